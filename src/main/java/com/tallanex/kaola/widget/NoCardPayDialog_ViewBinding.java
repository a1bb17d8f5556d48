/*
 * Wires a NoCardPayDialog to its layout. The title and the three radio buttons are stored in the
 * dialog's fields, while the three option rows and the confirm button only get click handlers that
 * call wechat(), alipay(), quick() and sure(). Those four clickable views are kept in fields so
 * that unbind() can remove their listeners; unbind() also nulls the dialog's fields and throws if
 * it is run twice.
 */
package com.tallanex.kaola.widget;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;

public class NoCardPayDialog_ViewBinding implements Unbinder {
  private NoCardPayDialog target;

  private View view2131297835;

  private View view2131297798;

  private View view2131297824;

  private View view2131296416;

  public NoCardPayDialog_ViewBinding(NoCardPayDialog target) {
    // Binding against the decor view needs the dialog content already set, as it is in onCreate
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public NoCardPayDialog_ViewBinding(final NoCardPayDialog target, View source) {
    this.target = target;

    View view;
    target.mtv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mtv_title'", TextView.class);
    target.mRbWeChat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'mRbWeChat'", RadioButton.class);
    target.mRbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'mRbAlipay'", RadioButton.class);
    target.mRbQuick = Utils.findRequiredViewAsType(source, R.id.rb_quick_receipts, "field 'mRbQuick'", RadioButton.class);
    // Clicks are taken on the row view rl_wechat rather than on the radio button itself, and the
    // row handler then sets the buttons' checked states.
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'wechat'");
    view2131297835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'alipay'");
    view2131297798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.alipay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_quick_receipts, "method 'quick'");
    view2131297824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.quick();
      }
    });
    // The confirm button calls sure(), which reads whichever radio button is checked at that
    // moment.
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'sure'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    NoCardPayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtv_title = null;
    target.mRbWeChat = null;
    target.mRbAlipay = null;
    target.mRbQuick = null;

    // Each clickable view loses its listener before its reference is dropped.
    view2131297835.setOnClickListener(null);
    view2131297835 = null;
    view2131297798.setOnClickListener(null);
    view2131297798 = null;
    view2131297824.setOnClickListener(null);
    view2131297824 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
