/*
 * Connects NewLoanActivity's view fields and click methods to the views in its layout, and undoes
 * that link in unbind. The constructor looks each view up by id and writes it into the activity's
 * package-private fields. For each clickable row it also keeps the view and sets a debouncing
 * listener that calls the matching activity method. unbind reverses both steps, clearing the
 * activity's fields and detaching each listener, and it can succeed only once per binding.
 */
package com.tallanex.kaola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class NewLoanActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value marks this binding as
   * already released.
   */
  private NewLoanActivity target;

  /**
   * Each clickable row view is kept here so unbind can detach its listener; the activity has no
   * field of its own for these rows.
   */
  private View viewPaipai;

  private View viewQuickPay;

  private View viewNiwodai;

  private View viewStudent;

  private View viewWhiteCollar;

  private View viewPingan;

  private View viewUzu;

  private View viewPhone;

  private View viewQianmi;

  private View viewMore;

  @UiThread
  public NewLoanActivity_ViewBinding(NewLoanActivity target) {
    // Searches from the window's decor view, so the activity must have called setContentView first
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoanActivity_ViewBinding(final NewLoanActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws when the id is absent or the view has another type. The
    // quoted text names the field in that error, so a layout mismatch shows up at bind time
    // instead of as a later null.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_loan, "field 'vpPager'", ViewPager.class);
    target.ll_dot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'll_dot'", LinearLayout.class);
    target.mIvNiwodai = Utils.findRequiredViewAsType(source, R.id.niwodai_new, "field 'mIvNiwodai'", ImageView.class);
    target.mIvStudent = Utils.findRequiredViewAsType(source, R.id.student_new, "field 'mIvStudent'", ImageView.class);
    target.mIvWhiteCollar = Utils.findRequiredViewAsType(source, R.id.white_collar_new, "field 'mIvWhiteCollar'", ImageView.class);
    target.mIvUzu = Utils.findRequiredViewAsType(source, R.id.uzu_new, "field 'mIvUzu'", ImageView.class);
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.phone_new, "field 'mIvPhone'", ImageView.class);
    target.mIvQianmi = Utils.findRequiredViewAsType(source, R.id.qianmi_new, "field 'mIvQianmi'", ImageView.class);
    // The local view is reused for every row; the dedicated field keeps the reference that unbind
    // needs.
    view = Utils.findRequiredView(source, R.id.paipai, "method 'paiPai'");
    viewPaipai = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paiPai();
      }
    });
    view = Utils.findRequiredView(source, R.id.quick_pay, "method 'quickPay'");
    viewQuickPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quickPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.niwodai, "method 'niwodai'");
    viewNiwodai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.niwodai();
      }
    });
    // Here the row id and the method name differ (rl_student calls student()); the quoted string
    // names the method in the lookup error.
    view = Utils.findRequiredView(source, R.id.rl_student, "method 'student'");
    viewStudent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.student();
      }
    });
    view = Utils.findRequiredView(source, R.id.white_collar, "method 'whiteCollar'");
    viewWhiteCollar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whiteCollar();
      }
    });
    view = Utils.findRequiredView(source, R.id.pingan, "method 'pingan'");
    viewPingan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pingan();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_uzu, "method 'uzu'");
    viewUzu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uzu();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'phone'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phone();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qianmi, "method 'qianmi'");
    viewQianmi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qianmi();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more, "method 'more'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLoanActivity target = this.target;
    // A second call fails immediately instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any use of them after unbind throws a
    // NullPointerException.
    target.mTopBar = null;
    target.vpPager = null;
    target.ll_dot = null;
    target.mIvNiwodai = null;
    target.mIvStudent = null;
    target.mIvWhiteCollar = null;
    target.mIvUzu = null;
    target.mIvPhone = null;
    target.mIvQianmi = null;

    // Each listener captures target, so removing it before dropping the view keeps the views from
    // holding the activity reachable.
    viewPaipai.setOnClickListener(null);
    viewPaipai = null;
    viewQuickPay.setOnClickListener(null);
    viewQuickPay = null;
    viewNiwodai.setOnClickListener(null);
    viewNiwodai = null;
    viewStudent.setOnClickListener(null);
    viewStudent = null;
    viewWhiteCollar.setOnClickListener(null);
    viewWhiteCollar = null;
    viewPingan.setOnClickListener(null);
    viewPingan = null;
    viewUzu.setOnClickListener(null);
    viewUzu = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewQianmi.setOnClickListener(null);
    viewQianmi = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
