/*
 * Connects PayByAccountActivity's view fields to the views found under a root view, and hooks two
 * buttons to activity methods through debounced click listeners. The constructor with only the
 * target uses the window's decor view as the root, so the content view must already be set.
 * unbind() reverses every step. It may run only once per binding.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class PayByAccountActivity_ViewBinding implements Unbinder {
    private PayByAccountActivity target;

    private View view7f0900e7;
    private View view7f0908c1;

    /**
     * Looks views up in the whole window, which covers the layout passed to setContentView.
     */
    public PayByAccountActivity_ViewBinding(PayByAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PayByAccountActivity_ViewBinding(final PayByAccountActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, so a
        // layout change that drops one of these ids makes binding fail at once.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
        target.mtv_paymoney = Utils.findRequiredViewAsType(source, R.id.tv_paymoney, "field 'mtv_paymoney'", TextView.class);
        target.muserPassword = Utils.findRequiredViewAsType(source, R.id.userPassword, "field 'muserPassword'", EditText.class);
        target.mLlVerified = Utils.findRequiredViewAsType(source, R.id.ll_verified, "field 'mLlVerified'", LinearLayout.class);
        target.mverifiedEdit = Utils.findRequiredViewAsType(source, R.id.verifiedEdit, "field 'mverifiedEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.verifiedBtn, "field 'mverifiedBtn' and method 'onLoginClicked'");
        target.mverifiedBtn = Utils.castView(view, R.id.verifiedBtn, "field 'mverifiedBtn'", Button.class);
        // The button is also kept in its own field, so unbind can detach its listener after the
        // activity's field has been cleared.
        view7f0908c1 = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread
        // re-enables it, so a quick double tap calls onLoginClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'mconfirmBt' and method 'confirm'");
        target.mconfirmBt = Utils.castView(view, R.id.confirmBtn, "field 'mconfirmBt'", Button.class);
        view7f0900e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing this.target before anything else lets a second unbind call reach the exception
        // instead of running twice.
        PayByAccountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopBar = null;
        target.mtv_paymoney = null;
        target.muserPassword = null;
        target.mLlVerified = null;
        target.mverifiedEdit = null;
        target.mverifiedBtn = null;
        target.mconfirmBt = null;

        // Removing the listeners means the views no longer hold the anonymous classes, and through
        // them the activity.
        view7f0908c1.setOnClickListener(null);
        view7f0908c1 = null;
        view7f0900e7.setOnClickListener(null);
        view7f0900e7 = null;
    }
}
