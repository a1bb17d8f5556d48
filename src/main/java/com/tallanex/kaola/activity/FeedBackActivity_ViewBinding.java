/*
 * Binds FeedBackActivity's top bar, text box, log checkbox and send button by id and wires three
 * clicks. The checkbox calls isSendLog, sendBtn calls send with the clicked view, and tv_send_log
 * calls sendLog. Each clickable view is kept in a field named after its id so that unbind can
 * remove its listener. unbind then nulls the activity's fields and throws if it is called a second
 * time.
 */
package com.tallanex.kaola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class FeedBackActivity_ViewBinding implements Unbinder {

    private FeedBackActivity target;

    private View view2131296454;
    private View view2131297883;
    private View view2131298402;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // Searches from the window's decor view, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
        target.mFeedbacEdit = Utils.findRequiredViewAsType(source, R.id.feedbackEdit, "field 'mFeedbacEdit'", EditText.class);
        // A CheckBox toggles before its click listener runs, so isSendLog already sees the new
        // checked state.
        view = Utils.findRequiredView(source, R.id.cb_log, "field 'mCbLog' and method 'isSendLog'");
        target.mCbLog = Utils.castView(view, R.id.cb_log, "field 'mCbLog'", CheckBox.class);
        view2131296454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.isSendLog();
            }
        });
        view = Utils.findRequiredView(source, R.id.sendBtn, "field 'mSendBtn' and method 'send'");
        target.mSendBtn = Utils.castView(view, R.id.sendBtn, "field 'mSendBtn'", Button.class);
        view2131297883 = view;
        // Passes the clicked view through because send takes a View parameter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.send(p0);
            }
        });
        // tv_send_log has no field on the activity; only its listener is kept, for unbind.
        view = Utils.findRequiredView(source, R.id.tv_send_log, "method 'sendLog'");
        view2131298402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendLog();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the cleared view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mFeedbacEdit = null;
        target.mCbLog = null;
        target.mSendBtn = null;

        view2131296454.setOnClickListener(null);
        view2131296454 = null;
        view2131297883.setOnClickListener(null);
        view2131297883 = null;
        view2131298402.setOnClickListener(null);
        view2131298402 = null;
    }
}
