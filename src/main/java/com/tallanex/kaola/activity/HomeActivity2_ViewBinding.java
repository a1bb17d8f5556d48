/*
 * Binds HomeActivity2's eleven view fields to their views by id and clears them again. The
 * one-argument constructor searches the activity's decor view, so it works only after
 * setContentView. Each lookup throws an exception naming the field when the id is missing or the
 * view has a different type.
 */
package com.tallanex.kaola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;

public class HomeActivity2_ViewBinding implements Unbinder {
  private HomeActivity2 target;

  @UiThread
  public HomeActivity2_ViewBinding(HomeActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity2_ViewBinding(HomeActivity2 target, View source) {
    this.target = target;

    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", RelativeLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
    target.layout_today = Utils.findRequiredViewAsType(source, R.id.layout_today, "field 'layout_today'", RelativeLayout.class);
    target.layout_machine = Utils.findRequiredViewAsType(source, R.id.layout_machine, "field 'layout_machine'", RelativeLayout.class);
    target.layout_personal = Utils.findRequiredViewAsType(source, R.id.layout_personal, "field 'layout_personal'", RelativeLayout.class);
    target.image_home = Utils.findRequiredViewAsType(source, R.id.image_home, "field 'image_home'", ImageView.class);
    target.image_machine = Utils.findRequiredViewAsType(source, R.id.image_machine, "field 'image_machine'", ImageView.class);
    target.image_person = Utils.findRequiredViewAsType(source, R.id.image_person, "field 'image_person'", ImageView.class);
    target.text_home = Utils.findRequiredViewAsType(source, R.id.text_home, "field 'text_home'", TextView.class);
    target.text_machine = Utils.findRequiredViewAsType(source, R.id.text_machine, "field 'text_machine'", TextView.class);
    target.text_personal = Utils.findRequiredViewAsType(source, R.id.text_personal, "field 'text_personal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity2 target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any HomeActivity2 code that reads these fields gets null.
    target.home = null;
    target.myViewPager = null;
    target.layout_today = null;
    target.layout_machine = null;
    target.layout_personal = null;
    target.image_home = null;
    target.image_machine = null;
    target.image_person = null;
    target.text_home = null;
    target.text_machine = null;
    target.text_personal = null;
  }
}
