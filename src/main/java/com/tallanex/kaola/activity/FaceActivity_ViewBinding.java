/*
 * Wires FaceActivity's views and clicks by resource id: the topBar view; person_info_image, which
 * is stored as mphoto_one and also starts takePhoto; and tv_sure, which calls submitInfo. The
 * constructor must run before those fields are used. unbind clears the fields and listeners once,
 * and a second call throws IllegalStateException.
 */
package com.tallanex.kaola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class FaceActivity_ViewBinding implements Unbinder {
    private FaceActivity target;

    /**
     * These two views are kept only so unbind can remove their click listeners.
     */
    private View view2131297651;
    private View view2131298417;

    @UiThread
    public FaceActivity_ViewBinding(FaceActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaceActivity_ViewBinding(final FaceActivity target, View source) {
        this.target = target;

        View view;
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBarView'", TopBarView.class);
        view = Utils.findRequiredView(source, R.id.person_info_image, "field 'mphoto_one' and method 'takePhoto'");
        target.mphoto_one = Utils.castView(view, R.id.person_info_image, "field 'mphoto_one'", ImageView.class);
        view2131297651 = view;
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a quick
        // double tap opens the camera once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.takePhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'submitInfo'");
        view2131298417 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitInfo();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FaceActivity target = this.target;
        // The check makes a second unbind fail at once instead of touching fields that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarView = null;
        target.mphoto_one = null;

        view2131297651.setOnClickListener(null);
        view2131297651 = null;
        view2131298417.setOnClickListener(null);
        view2131298417 = null;
    }
}
