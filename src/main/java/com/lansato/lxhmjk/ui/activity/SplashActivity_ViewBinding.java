/*
 * Connects SplashActivity's ad container and progress bar fields to their views by id, and clears
 * those fields again on unbind.
 */
package com.lansato.lxhmjk.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leon.core.widget.HorizontalProgressBar;
import com.lansato.lxhmjk.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Without an explicit source view, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has a different type.
    target.ad_layout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'ad_layout'", FrameLayout.class);
    target.h_pb = Utils.findRequiredViewAsType(source, R.id.h_pb, "field 'h_pb'", HorizontalProgressBar.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ad_layout = null;
    target.h_pb = null;
  }
}
