/*
 * Connects RePassWordActivity to its layout. Every field is looked up by id under a source view
 * and cast to its expected type, and the completeBtn click is routed to the activity's complete
 * method. unbind clears those fields and the listener. A second call to unbind throws.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.EditView;
import com.tallanex.kaola.widget.SKeyboardView;
import com.tallanex.kaola.widget.TopBarView;

public class RePassWordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private RePassWordActivity target;

  /**
   * Holds the completeBtn view only so unbind can remove its listener.
   */
  private View view2131296486;

  public RePassWordActivity_ViewBinding(RePassWordActivity target) {
    // The decor view is the search root, so the layout must already be set; each required lookup
    // throws if its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public RePassWordActivity_ViewBinding(final RePassWordActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mNewpassword = Utils.findRequiredViewAsType(source, R.id.user_newpassword, "field 'mNewpassword'", EditView.class);
    target.mrepassword = Utils.findRequiredViewAsType(source, R.id.user_repassword, "field 'mrepassword'", EditView.class);
    target.llKeyboard1 = Utils.findRequiredViewAsType(source, R.id.ll_keyboard1, "field 'llKeyboard1'", LinearLayout.class);
    target.keyboardView1 = Utils.findRequiredViewAsType(source, R.id.keyboard_view1, "field 'keyboardView1'", SKeyboardView.class);
    target.llKeyboard2 = Utils.findRequiredViewAsType(source, R.id.ll_keyboard2, "field 'llKeyboard2'", LinearLayout.class);
    target.keyboardView2 = Utils.findRequiredViewAsType(source, R.id.keyboard_view2, "field 'keyboardView2'", SKeyboardView.class);
    target.llGuan = Utils.findRequiredViewAsType(source, R.id.ll_guan, "field 'llGuan'", LinearLayout.class);
    // completeBtn gets no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.completeBtn, "method 'complete'");
    view2131296486 = view;
    // The debouncing listener drops a click that arrives while a previous bound click is still
    // being handled, so a quick double tap does not call complete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind() {
    RePassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mNewpassword = null;
    target.mrepassword = null;
    target.llKeyboard1 = null;
    target.keyboardView1 = null;
    target.llKeyboard2 = null;
    target.keyboardView2 = null;
    target.llGuan = null;

    // Removing the listener drops its reference to the activity.
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
  }
}
