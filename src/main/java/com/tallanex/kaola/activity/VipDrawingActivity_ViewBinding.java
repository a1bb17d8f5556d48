/*
 * ButterKnife binding for VipDrawingActivity: it fills the top bar and three text views from the
 * layout and wires the confirm_draw button to confirm_draw. Each lookup throws if its view is
 * missing or of the wrong type. unbind nulls the fields, removes the click listener and throws if
 * called a second time.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class VipDrawingActivity_ViewBinding implements Unbinder {
    private VipDrawingActivity target ;

    /**
     * Held only so that unbind can detach the listener.
     */
    private View confirmDraw;
    public VipDrawingActivity_ViewBinding(VipDrawingActivity target) {
        // The decor view is the search root, so lookups cover the whole window.
        this(target,target.getWindow().getDecorView());
    }
    public VipDrawingActivity_ViewBinding(final VipDrawingActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
        target.tvbank = Utils.findRequiredViewAsType(source, R.id.draw_bank, "field 'tvbank'", TextView.class);
        target.tvDrawmMoney = Utils.findRequiredViewAsType(source,R.id.draw_money,"field 'tvDrawmMoney'",TextView.class);
        target.tvDrawAmount = Utils.findRequiredViewAsType(source,R.id.draw_amount,"field 'tvDrawAmount'",TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.confirm_draw,"method 'confirm_draw'");
        confirmDraw = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
        // thread, has run. A double tap therefore opens one confirm screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.confirm_draw();
            }
        });
    }

    @Override
    public void unbind() {
        VipDrawingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.tvbank = null;
        target.tvDrawmMoney = null;
        target.tvDrawAmount = null;

        // Removing the listener releases its captured reference to the activity.
        confirmDraw.setOnClickListener(null);
        confirmDraw = null;

    }
}
