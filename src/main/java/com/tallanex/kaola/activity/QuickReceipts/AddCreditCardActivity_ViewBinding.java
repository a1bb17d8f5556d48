/*
 * Connects AddCreditCardActivity to its layout by looking up each view by resource ID and
 * assigning it to the matching field. It also wires three clicks: the verify button calls
 * onLoginClicked, the take-photo image calls takePicEight, and the submit button calls submitBtn.
 * unbind reverses all of this, once only.
 */
package com.tallanex.kaola.activity.QuickReceipts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class AddCreditCardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind can be detected.
   */
  private AddCreditCardActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View view2131298497;

  private View view2131297958;

  private View view2131297937;

  public AddCreditCardActivity_ViewBinding(AddCreditCardActivity target) {
    // Uses the window's decor view as the root for all lookups, so the layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddCreditCardActivity_ViewBinding(final AddCreditCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the ID is missing from the layout or the view is not of the
    // given type; the string names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvUserName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'tvUserId'", TextView.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'etCardNum'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhone'", EditText.class);
    target.etIdentifyCode = Utils.findRequiredViewAsType(source, R.id.et_identify_code, "field 'etIdentifyCode'", EditText.class);
    target.etCvn2 = Utils.findRequiredViewAsType(source, R.id.et_cvn2, "field 'etCvn2'", EditText.class);
    target.et_term = Utils.findRequiredViewAsType(source, R.id.et_term, "field 'et_term'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verifiedBtn, "field 'mVerifiedBtn' and method 'onLoginClicked'");
    target.mVerifiedBtn = Utils.castView(view, R.id.verifiedBtn, "field 'mVerifiedBtn'", Button.class);
    view2131298497 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
    // The ImageView with ID photo_eight is the preview that onActivityResult fills.
    target.mphoto_five = Utils.findRequiredViewAsType(source, R.id.photo_eight, "field 'mphoto_five'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.takePhotoEight, "field 'mTakePhotoFive' and method 'takePicEight'");
    target.mTakePhotoFive = Utils.castView(view, R.id.takePhotoEight, "field 'mTakePhotoFive'", ImageView.class);
    view2131297958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicEight();
      }
    });
    // The submit button is bound only for its click, so it has no field in the activity.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'submitBtn'");
    view2131297937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitBtn();
      }
    });
  }

  @Override
  public void unbind() {
    AddCreditCardActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.etCardNum = null;
    target.etPhone = null;
    target.etIdentifyCode = null;
    target.etCvn2 = null;
    target.et_term = null;
    target.mVerifiedBtn = null;
    target.mphoto_five = null;
    target.mTakePhotoFive = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    view2131298497.setOnClickListener(null);
    view2131298497 = null;
    view2131297958.setOnClickListener(null);
    view2131297958 = null;
    view2131297937.setOnClickListener(null);
    view2131297937 = null;
  }
}
