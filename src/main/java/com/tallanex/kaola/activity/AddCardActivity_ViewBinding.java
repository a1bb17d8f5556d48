/*
 * Binds the AddCardActivity form's views into its fields and wires four clickable views to its
 * handlers: the search label to lianhangNum, the area row to area, the bank row to cardNameList
 * and the save button to save. Each lookup fails at once, with a message naming the field, if the
 * id is missing or the view has another type. Clicks pass through debouncing listeners. unbind
 * nulls every field and detaches all four listeners, so it must run exactly once, and afterwards
 * the activity's view fields are null.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class AddCardActivity_ViewBinding implements Unbinder {
    private AddCardActivity target;

    /**
     * References to the clickable views, kept separately because unbind nulls the target's fields
     * before it detaches the listeners.
     */
    private View lianhangClickView;
    private View areaClickView;
    private View cardNameClickView;
    private View saveClickView;

    public AddCardActivity_ViewBinding(AddCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for each id; the one-argument constructor passes the window's
     * decor view.
     */
    public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
        target.mtv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mtv_name'", TextView.class);
        target.mbank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mbank_name'", TextView.class);
        target.mcardNumOne = Utils.findRequiredViewAsType(source, R.id.cardNumOne, "field 'mcardNumOne'", EditText.class);
        target.mBankKey = Utils.findRequiredViewAsType(source, R.id.bank_key, "field 'mBankKey'", EditText.class);
        target.mcardNumTwo = Utils.findRequiredViewAsType(source, R.id.cardNumTwo, "field 'mcardNumTwo'", EditText.class);
        target.marea_province = Utils.findRequiredViewAsType(source, R.id.area_province, "field 'marea_province'", TextView.class);
        target.marea_city = Utils.findRequiredViewAsType(source, R.id.area_city, "field 'marea_city'", TextView.class);
        View view;
        // The same view serves as both field and click source, so findRequiredView is followed by
        // castView, which checks its type against the field.
        view = Utils.findRequiredView(source, R.id.search_lianhang, "field 'tv_SearchLisnahng' and method 'lianhangNum'");
        target.tv_SearchLisnahng = Utils.castView(view, R.id.search_lianhang, "field 'tv_SearchLisnahng'", TextView.class);
        lianhangClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lianhangNum();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_area, "field 'mlayout_area' and method 'area'");
        target.mlayout_area = Utils.castView(view, R.id.layout_area, "field 'mlayout_area'", RelativeLayout.class);
        areaClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.area();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_cardname, "field 'mlayout_cardname' and method 'cardNameList'");
        target.mlayout_cardname = Utils.castView(view, R.id.layout_cardname, "field 'mlayout_cardname'", RelativeLayout.class);
        cardNameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cardNameList();
            }
        });
        view = Utils.findRequiredView(source, R.id.saveBtn, "field 'msaveBtn' and method 'save'");
        target.msaveBtn = Utils.castView(view, R.id.saveBtn, "field 'msaveBtn'", Button.class);
        saveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override
    public void unbind() {
        AddCardActivity target = this.target;
        // Throws if called a second time, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mtv_name = null;
        target.mbank_name = null;
        target.mcardNumOne = null;
        target.mBankKey = null;
        target.mcardNumTwo = null;
        target.marea_province = null;
        target.marea_city = null;
        target.tv_SearchLisnahng = null;
        target.mlayout_area = null;
        target.mlayout_cardname = null;
        target.msaveBtn = null;

        lianhangClickView.setOnClickListener(null);
        lianhangClickView = null;
        areaClickView.setOnClickListener(null);
        areaClickView = null;
        cardNameClickView.setOnClickListener(null);
        cardNameClickView = null;
        saveClickView.setOnClickListener(null);
        saveClickView = null;
    }
}
