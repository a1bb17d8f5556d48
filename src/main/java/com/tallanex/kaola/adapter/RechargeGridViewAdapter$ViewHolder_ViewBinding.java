/*
 * Lets ButterKnife.bind, called in the RechargeGridViewAdapter.ViewHolder constructor, fill that
 * holder's two TextViews from a row view, and sets them back to null on unbind.
 */
package com.tallanex.kaola.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;

public class RechargeGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RechargeGridViewAdapter.ViewHolder target;

    public RechargeGridViewAdapter$ViewHolder_ViewBinding(RechargeGridViewAdapter.ViewHolder target,
                                                          View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the
        // quoted field name goes into that error message.
        target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.gridview_tv_recharge, "field 'tvRecharge'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.gridview_tv_price, "field 'tvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        RechargeGridViewAdapter.ViewHolder target = this.target;
        // A second unbind fails here because the target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRecharge = null;
        target.tvPrice = null;
    }
}
