/*
 * Shows a fixed list of five partner-skill topics, and a tap on a row opens
 * BusinessSchoolPicActivity for that topic. onCreateView inflates the shared knowledge layout,
 * binds commonListViewShow through ButterKnife and then fills the list in initData. onDestroy
 * releases the binding, and the remaining lifecycle overrides only call super.
 */
package com.tallanex.kaola.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tallanex.kaola.R;
import com.tallanex.kaola.activity.BusinessSchoolPicActivity;
import com.tallanex.kaola.adapter.CommonAdapter;
import com.tallanex.kaola.adapter.ViewHolder;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.IconItem;

import java.util.ArrayList;

/**
*合伙人技能
 */
public class PartnerSkillFragment extends BaseFragment {
    private View orderView;
    private InitApplication initApp;
    private Unbinder mUnbinder;
    /**
     * Package-private so PartnerSkillFragment_ViewBinding can assign it; until bind runs it is
     * null.
     */
    ListView commonListViewShow;

    private CommonAdapter<IconItem> adapter;
    /**
     * initData swaps in a new list, so the empty list made here is never shown.
     */
    private ArrayList<IconItem> mDates = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        orderView = inflater.inflate(R.layout.fragment_base_knowlege, container,
                false);
        initApp = InitApplication.getInstance();
        // The binding has to run before initData, because initData sets the adapter on
        // commonListViewShow.
        mUnbinder = ButterKnife.bind(this, orderView);
        initData();
        return orderView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound list view field; a second unbind on the same binder throws.
        mUnbinder.unbind();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initData(){
        mDates=new ArrayList<>();
        // All items share one icon and differ by topic name and itemType key, "2-1" through "2-5";
        // the key is forwarded to the detail screen.
        mDates.add(new IconItem(R.drawable.icon_left,R.string.bs_2_1,"2-1"));
        mDates.add(new IconItem(R.drawable.icon_left,R.string.bs_2_2,"2-2"));
        mDates.add(new IconItem(R.drawable.icon_left,R.string.bs_2_3,"2-3"));
        mDates.add(new IconItem(R.drawable.icon_left,R.string.bs_2_4,"2-4"));
        mDates.add(new IconItem(R.drawable.icon_left,R.string.bs_2_5,"2-5"));
        adapter = new CommonAdapter<IconItem>(getActivity(), mDates,R.layout.adapter_bussiness_school){
            @Override
            public void convert(ViewHolder holder, IconItem item, final int position) {
                // Recycled rows get a fresh click listener on every bind, so each listener
                // captures the row's current position.
                holder.setImageResource(R.id.iv_icon, item.getIamgeId());//图片
                holder.setText(R.id.tv_name, getResources().getString(item.getNameId()));
                LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_change_bank);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), BusinessSchoolPicActivity.class);
                        // Passes the item's itemType as "data" and its resolved name as "title";
                        // position indexes mDates, which is the list the adapter displays.
                        intent.putExtra("data",mDates.get(position).itemType);
                        intent.putExtra("title",getResources().getString(mDates.get(position).getNameId()));
                        getActivity().startActivity(intent);
                    }
                });
            }
        };
        commonListViewShow.setAdapter(adapter);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void reuseView(boolean isUiVisible) {
        super.reuseView(isUiVisible);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
