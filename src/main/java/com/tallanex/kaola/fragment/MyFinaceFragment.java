/*
 * Shows the financial overview screen and links its sections to other activities. onCreateView
 * finds the views by id, hides the kongkong layout and shows the financial one. It also sets
 * rl_demand to open FinanicalActivity and rl_regular to open FinanicalDetailActivity.
 * onViewCreated then adds the tv_licai_trade click that opens LazyCatTrade.
 */
package com.tallanex.kaola.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallanex.kaola.R;
import com.tallanex.kaola.activity.FinanicalActivity;
import com.tallanex.kaola.activity.FinanicalDetailActivity;
import com.tallanex.kaola.activity.LazyCatTrade;
import com.tallanex.kaola.adapter.LanMaoAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFinaceFragment extends Fragment {

    private ListView lvRegular;
    private ListView lvDemand;
    private LanMaoAdapter myAdapter;
    private List<String> dataList;
    private View myFinancialView;
    private RelativeLayout kkLayout;
    private Context mContext = getActivity();
    private TextView tvTrade;
    private LinearLayout ll_financial;
    private boolean isFrist = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myFinancialView = inflater.inflate(R.layout.fragment_my_financial, container, false);
        kkLayout = (RelativeLayout) myFinancialView.findViewById(R.id.kongkong);
        ll_financial = (LinearLayout) myFinancialView.findViewById(R.id.financial);
        lvRegular = (ListView) myFinancialView.findViewById(R.id.lv_regular);
        lvDemand = (ListView) myFinancialView.findViewById(R.id.lv_demand);
        dataList = new ArrayList<>();
        // Sets the visible state every time the view is created: the financial block is shown and
        // kongkong is hidden, and nothing here switches them back.
        kkLayout.setVisibility(View.GONE);
        ll_financial.setVisibility(View.VISIBLE);
        RelativeLayout rlDemand= (RelativeLayout) myFinancialView.findViewById(R.id.rl_demand);
        rlDemand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new activity with no extras, and getActivity is read at the
                // moment of the tap.
                Intent intent=new Intent(getActivity(),FinanicalActivity.class);
                startActivity(intent);
            }
        });
        RelativeLayout rlRegular= (RelativeLayout) myFinancialView.findViewById(R.id.rl_regular);
        rlRegular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as rl_demand, but this one opens the detail activity for the
                // regular section.
                Intent intent=new Intent(getActivity(),FinanicalDetailActivity.class);
                startActivity(intent);
            }
        });
        return myFinancialView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looks up the view through myFinancialView, which is the same view onCreateView returned,
        // because onViewCreated runs after that call finishes.
        tvTrade = (TextView) myFinancialView.findViewById(R.id.tv_licai_trade);
        tvTrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LazyCatTrade.class);
                startActivity(intent);
            }
        });
    }
}
