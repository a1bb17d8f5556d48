/*
 * ButterKnife binding for VideoActivity: it finds the top bar view in the activity's layout and
 * stores it in mTopBar, and unbind clears it again.
 */
package com.tallanex.kaola.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class VideoActivity_ViewBinding implements Unbinder {

    private VideoActivity target;

    public VideoActivity_ViewBinding(VideoActivity target) {
        // Uses the window's decor view as the search root, so the whole layout is searched.
        this(target,target.getWindow().getDecorView());
    }
    public VideoActivity_ViewBinding(VideoActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    }
    @Override
    public void unbind() {
        VideoActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
    }
}
