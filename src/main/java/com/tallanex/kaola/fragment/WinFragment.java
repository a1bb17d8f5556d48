/*
 * Lists four fixed knowledge-base entries and opens BusinessSchoolPicActivity for the one tapped.
 * onCreateView binds views with ButterKnife, which sets commonListViewShow through
 * WinFragment_ViewBinding. Only after that does it call initData, which builds the IconItem rows
 * and sets the adapter on that list; calling initData first would dereference a null list view.
 * Each row click passes the item's type code as "data" and its resolved name as "title". The
 * remaining overrides only forward to the superclass.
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
import java.util.List;

/**
 * 知识库
 * 营业守则，股权配置，群英堂，培训视频
 */
public class WinFragment extends BaseFragment {

    private Unbinder mUnbinder;
    private View orderView;

    private List<String> list;

    private InitApplication initApp;
    ListView commonListViewShow;

    private CommonAdapter<IconItem> adapter;
    /**
     * Reassigned in initData; the adapter receives this list and the row listeners read the same
     * field when clicked.
     */
    private ArrayList<IconItem> mDates = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        orderView = inflater.inflate(R.layout.fragment_base_knowlege, container, false);
        initApp = InitApplication.getInstance();
        // Must run before initData, which uses the bound commonListViewShow.
        mUnbinder = ButterKnife.bind(this, orderView);
        initData();
        return orderView;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind nulls commonListViewShow; calling it twice throws IllegalStateException.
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
        list = new ArrayList<>();
        list.add("营业守则");
        list.add("股权配置");
        list.add("群英堂");
        list.add("培训视频");

        mDates = new ArrayList<>();
        // Each item pairs an icon, a name string resource and a type code such as "4-1", which
        // BusinessSchoolPicActivity receives as "data".
        mDates.add(new IconItem(R.drawable.icon_left, R.string.bs_4_1, "4-1"));
        mDates.add(new IconItem(R.drawable.icon_left, R.string.bs_4_2, "4-2"));
        mDates.add(new IconItem(R.drawable.icon_left, R.string.bs_4_3, "4-3"));
        mDates.add(new IconItem(R.drawable.icon_left, R.string.bs_4_4, "4-4"));

        adapter = new CommonAdapter<IconItem>(getActivity(), mDates, R.layout.adapter_bussiness_school) {
            @Override
            public void convert(ViewHolder holder, IconItem item, int position) {
                holder.setImageResource(R.id.iv_icon, item.getIamgeId());
                holder.setText(R.id.tv_name, getResources().getString(item.getNameId()));

                LinearLayout ll_change_bank = (LinearLayout) holder.getView(R.id.ll_change_bank);
                // A new listener is set each time convert binds the row, so a reused row view
                // always carries the position it currently shows.
                ll_change_bank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), BusinessSchoolPicActivity.class);
                        // mDates is read by position at click time; the third row, position 2,
                        // sends "4-3".
                        intent.putExtra("data", mDates.get(position).itemType);
                        intent.putExtra("title", getResources().getString(mDates.get(position).getNameId()));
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
    protected void reuseView(boolean b) {
        super.reuseView(b);

    }
    @Override
    public void onPause() {
        super.onPause();

    }
}
