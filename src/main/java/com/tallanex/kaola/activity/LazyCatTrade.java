/*
 * Shows the trade-record page with a type selector built from a ListPopupWindow. The label starts
 * at the first trade type. Tapping rl_SpinnerLayout turns the arrow 180 degrees and opens the
 * modal list anchored under it. Picking a row copies its text into the label and closes the list,
 * and every dismissal turns the arrow back.
 */
package com.tallanex.kaola.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.widget.TopBarView;

/**
 * 懒猫金服交易记录，点击类型栏弹出交易类型选择
 */
public class LazyCatTrade extends BaseActivity {
    /**
     * The popup adapter is built from this array, so a click position indexes it directly and the
     * label always matches the tapped row.
     */
    private static final String[] TRADE_TYPES = {"全部", "转入", "转出", "收益"};

    TopBarView mTopBar;
    ImageView ivSpinner;
    TextView tvSpinner;
    RelativeLayout rl_SpinnerLayout;

    private ListPopupWindow mPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lazy_cat_trade);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("交易记录");
        tvSpinner.setText(TRADE_TYPES[0]);

        mPopup = new ListPopupWindow(this);
        mPopup.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, TRADE_TYPES));
        mPopup.setAnchorView(rl_SpinnerLayout);
        // Modal, so the popup takes focus. Any dismissal, whether by selection or otherwise, runs
        // the dismiss listener that resets the arrow.
        mPopup.setModal(true);
        mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvSpinner.setText(TRADE_TYPES[position]);
                mPopup.dismiss();
            }
        });
        // 箭头随弹窗开合翻转
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivSpinner.setRotation(0);
            }
        });
        rl_SpinnerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivSpinner.setRotation(180);
                mPopup.show();
            }
        });
    }
}
