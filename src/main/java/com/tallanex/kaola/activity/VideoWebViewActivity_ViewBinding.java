/*
 * ButterKnife binding for VideoWebViewActivity: it fills mTopBar from the layout's topbar view and
 * clears it on unbind.
 */
package com.tallanex.kaola.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class VideoWebViewActivity_ViewBinding implements Unbinder {
    private VideoWebViewActivity target;
    public VideoWebViewActivity_ViewBinding(VideoWebViewActivity target) {
        this(target,target.getWindow().getDecorView());
    }
    public VideoWebViewActivity_ViewBinding(VideoWebViewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks topbar or the view is not a
        // TopBarView, naming the field in the message.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    }
    @Override
    public void unbind() {
        VideoWebViewActivity target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
    }

}
