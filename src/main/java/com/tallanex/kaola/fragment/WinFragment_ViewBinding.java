/*
 * The constructor looks up R.id.common_listview_show in the given view as a ListView and stores it
 * in the target's commonListViewShow; unbind clears both that field and the stored target.
 */
package com.tallanex.kaola.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;

/*
 * @ butterknife 自动生成
 */
public class WinFragment_ViewBinding implements Unbinder {
    private WinFragment target;

    public WinFragment_ViewBinding(WinFragment target, View source) {
        this.target = target;

        // If the id is missing or is not a ListView, this throws, and the message names the field.
        target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListViewShow'", ListView.class);
    }

    @Override
    public void unbind() {
        WinFragment target = this.target;
        // target is nulled on the first unbind, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonListViewShow = null;
    }
}
