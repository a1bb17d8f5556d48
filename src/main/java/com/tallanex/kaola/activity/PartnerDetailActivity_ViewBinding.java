/*
 * Connects PartnerDetailActivity's view fields and click handlers to its layout and undoes that on
 * unbind. The one-argument constructor searches the activity's decor view; the two-argument one
 * looks up each required view by id, casts it into the activity field, and for the two tabs and
 * the back button keeps the view and sets a debounced listener that calls realNameAlready,
 * realNameNot or topBack. unbind nulls the activity fields and clears the three listeners; it may
 * run once, and a second call throws IllegalStateException.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;

public class PartnerDetailActivity_ViewBinding implements Unbinder {
    private PartnerDetailActivity target;

    /**
     * Views carrying click listeners, kept so unbind can remove them.
     */
    private View view2131298387;
    private View view2131298388;
    private View view2131298036;

    public PartnerDetailActivity_ViewBinding(PartnerDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PartnerDetailActivity_ViewBinding(final PartnerDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_realname_already, "field 'tv_realName_already' and method 'realNameAlready'");
        target.tv_realName_already = Utils.castView(view, R.id.tv_realname_already, "field 'tv_realName_already'", TextView.class);
        view2131298387 = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables on the next
        // main-thread pass, so a quick double tap fires one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.realNameAlready(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_realname_not, "field 'tv_realName_not' and method 'realNameNot'");
        target.tv_realName_not = Utils.castView(view, R.id.tv_realname_not, "field 'tv_realName_not'", TextView.class);
        view2131298388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.realNameNot(p0);
            }
        });
        target.top_back_tv = Utils.findRequiredViewAsType(source, R.id.top_back_tv, "field 'top_back_tv'", TextView.class);
        target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListViewShow'", ListView.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
        // The back button is only a click target; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'topBack'");
        view2131298036 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topBack();
            }
        });
    }

    @Override
    public void unbind() {
        PartnerDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_realName_already = null;
        target.tv_realName_not = null;
        target.top_back_tv = null;
        target.commonListViewShow = null;
        target.rl_empty = null;

        // Clearing the listeners releases the anonymous classes that hold the activity through
        // target.
        view2131298387.setOnClickListener(null);
        view2131298387 = null;
        view2131298388.setOnClickListener(null);
        view2131298388 = null;
        view2131298036.setOnClickListener(null);
        view2131298036 = null;
    }
}
