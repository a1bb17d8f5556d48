/*
 * ButterKnife binding for VipConfirmDrawActivity: it finds the top bar, amount text and password
 * field in the layout and wires the confirm button to confirm. unbind clears the three fields and
 * detaches the click listener, and a second unbind throws.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class VipConfirmDrawActivity_ViewBinding implements Unbinder {
    private VipConfirmDrawActivity target;

    /**
     * Kept so that unbind can remove the listener it sets.
     */
    private View confirmBtn;
    public VipConfirmDrawActivity_ViewBinding(VipConfirmDrawActivity target) {
        this(target,target.getWindow().getDecorView());
    }
    public VipConfirmDrawActivity_ViewBinding(final VipConfirmDrawActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
        target.tvpaymoney = Utils.findRequiredViewAsType(source, R.id.tv_paymoney, "field 'tvpaymoney'",TextView.class);
        target.etUserPassword = Utils.findRequiredViewAsType(source,R.id.userPassword,"field 'etUserPassword'",EditText.class);
        View view;
        // Throws if the layout has no confirmBtn, naming the confirm method in the message.
        view = Utils.findRequiredView(source, R.id.confirmBtn,"method 'confirm'");
        confirmBtn = view;
        // DebouncingOnClickListener drops further clicks until its re-enable, posted to the main
        // thread, has run. A fast double tap therefore calls confirm once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        VipConfirmDrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.tvpaymoney = null;
        target.etUserPassword = null;

        // Detaching the listener drops its captured reference to the activity.
        confirmBtn.setOnClickListener(null);
        confirmBtn = null;
    }
}
