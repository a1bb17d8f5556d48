/*
 * Shows a fixed list of five knowledge topics and opens a detail screen when a row is tapped.
 * onCreateView inflates the layout, binds views through ButterKnife and then calls initData.
 * initData builds the item list, wraps it in a CommonAdapter and sets it on the bound ListView. A
 * row's click opens VideoActivity for the fifth item and BusinessSchoolPicActivity for the other
 * four, passing the item's title text either way. The binding made in onCreateView is released in
 * onDestroy.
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
import com.tallanex.kaola.activity.VideoActivity;
import com.tallanex.kaola.adapter.CommonAdapter;
import com.tallanex.kaola.adapter.ViewHolder;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.IconItem;

import java.util.ArrayList;

/**
 * 合伙人界面--基础知识
 */
public class BaseKnowledgeFragment extends BaseFragment  {
    ListView commonListViewShow;
    private Unbinder mUnbinder;
    private View orderView;
    private CommonAdapter<IconItem> adapter;
    private InitApplication initApp;
    private ArrayList<IconItem> mDates=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        orderView = inflater.inflate(R.layout.fragment_base_knowlege, container, false);
        initApp=InitApplication.getInstance();
        // Must come before initData, because the binding is what fills commonListViewShow, the
        // ListView that initData sets the adapter on.
        mUnbinder = ButterKnife.bind(this, orderView);
        initData();

        return orderView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding sets commonListViewShow back to null, and the binding throws
        // IllegalStateException if unbind is called a second time.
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

    private void initData() {
        // The list is rebuilt on each call, so a recreated view starts again from exactly these
        // five rows.
        mDates = new ArrayList<>();
        mDates.add(new IconItem(R.drawable.icon_left, R.string.bs_1_1, "1-1"));
        mDates.add(new IconItem(R.drawable.icon_left, R.string.bs_1_2, "1-2"));
        mDates.add(new IconItem(R.drawable.icon_left, R.string.bs_1_3, "1-3"));
        mDates.add(new IconItem(R.drawable.icon_left, R.string.bs_1_4, "1-4"));
        mDates.add(new IconItem(R.drawable.icon_carma, R.string.bs_1_5,"1-5"));
        adapter = new CommonAdapter<IconItem>(getActivity(), mDates, R.layout.adapter_bussiness_school) {
            @Override
            public void convert(ViewHolder holder, IconItem iconItem, final int position) {
               holder.setImageResource(R.id.iv_icon,iconItem.getIamgeId());
               holder.setText(R.id.tv_name,getResources().getString(iconItem.getNameId()));
                LinearLayout ll_change_banks = (LinearLayout) holder.getView(R.id.ll_change_bank);
                ll_change_banks.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        // Position 4 is the fifth row (icon_carma, bs_1_5) and goes to the video
                        // screen with only a title. Rows 0 to 3 go to the picture screen and also
                        // carry the item's itemType as the "data" extra.
                        if (position == 4){
                            intent.setClass(getActivity(),VideoActivity.class);
                            // The title and itemType are looked up in mDates by position when the
                            // row is tapped, not taken from the iconItem that was used to draw the
                            // row.
                            intent.putExtra("title",getResources().getString(mDates.get(position).getNameId()));
                        }else{
                            intent.setClass(getActivity(), BusinessSchoolPicActivity.class);
                            intent.putExtra("data",mDates.get(position).itemType);
                            intent.putExtra("title",getResources().getString(mDates.get(position).getNameId()));
                        }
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
    protected void reuseView(boolean reuseView) {
        super.reuseView(reuseView);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
