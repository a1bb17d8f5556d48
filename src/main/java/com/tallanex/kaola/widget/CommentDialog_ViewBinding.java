/*
 * Connects a CommentDialog to its layout: it looks up the negative button, the list and the title
 * text in a source view, stores them in the dialog's fields, and routes button clicks to
 * negative() and list item clicks to setOnItemClick with the same four arguments. The two views
 * that carry listeners are also held here so that unbind() can detach them later.
 */
package com.tallanex.kaola.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;

public class CommentDialog_ViewBinding implements Unbinder {
  private CommentDialog target;

  private View view2131297579;

  private View view2131297523;

  public CommentDialog_ViewBinding(CommentDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must be in place before
    // binding; a required id that is not found makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public CommentDialog_ViewBinding(final CommentDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.negative, "field 'mnegative' and method 'negative'");
    target.mnegative = Utils.castView(view, R.id.negative, "field 'mnegative'", Button.class);
    view2131297579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.negative();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv, "field 'mlv' and method 'setOnItemClick'");
    target.mlv = Utils.castView(view, R.id.lv, "field 'mlv'", ListView.class);
    view2131297523 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.setOnItemClick(parent, itemView, position, id);
      }
    });
    target.mtv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mtv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentDialog target = this.target;
    // A second unbind() fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mnegative = null;
    target.mlv = null;
    target.mtv_title = null;

    // Removing the listeners drops the views' references to the dialog.
    view2131297579.setOnClickListener(null);
    view2131297579 = null;
    ((AdapterView<?>) view2131297523).setOnItemClickListener(null);
    view2131297523 = null;
  }
}
