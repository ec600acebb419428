/*
 * Connects a DriveExamsActivity to its layout. The constructor looks up each field's view by id
 * under the source root and fails with the quoted field or method text when a required view is
 * missing or has the wrong type. It also attaches debounced click listeners that call
 * collectClick, preClick and nextClick on the activity. The clicked views are kept in the view7f
 * fields so unbind can detach their listeners. unbind may run once; after that every bound field
 * of the activity is null.
 */
package com.lansato.lxhmjk.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansato.lxhmjk.R;
import com.youth.banner.Banner;

/**
 * Binds DriveExamsActivity fields and click handlers to views under one root and clears them
 * again in unbind.
 */
public class DriveExamsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so a non-null value means the bindings are live.
   */
  private DriveExamsActivity target;
  /**
   * These three fields hold collect_layout, pre_layout and next_layout, in that order, so unbind
   * can remove their click listeners.
   */
  private View view7f090780;
  private View view7f090782;
  private View view7f090788;

  public DriveExamsActivity_ViewBinding(DriveExamsActivity target) {
    // The window's decor view is the root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DriveExamsActivity_ViewBinding(final DriveExamsActivity target, View source) {
    this.target = target;

    View view;
    target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", Banner.class);
    target.number_layout = Utils.findRequiredViewAsType(source, R.id.number_layout, "field 'number_layout'", LinearLayout.class);
    target.collect_iv = Utils.findRequiredViewAsType(source, R.id.collect_iv, "field 'collect_iv'", ImageView.class);
    // collect_layout is both a field and a click target, so it is found once as a plain View, cast
    // for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.collect_layout, "field 'collect_layout' and method 'collectClick'");
    target.collect_layout = Utils.castView(view, R.id.collect_layout, "field 'collect_layout'", LinearLayout.class);
    view7f090780 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has moved past
    // the click just handled, so a fast double tap calls collectClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClick();
      }
    });
    target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
    target.tv_current_num = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tv_current_num'", TextView.class);
    target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
    target.tv_right_num = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'tv_right_num'", TextView.class);
    target.tv_wrong_num = Utils.findRequiredViewAsType(source, R.id.tv_wrong_num, "field 'tv_wrong_num'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.rl_jj_sc = Utils.findRequiredViewAsType(source, R.id.rl_jj_sc, "field 'rl_jj_sc'", FrameLayout.class);
    target.tv_jj = Utils.findRequiredViewAsType(source, R.id.tv_jj, "field 'tv_jj'", TextView.class);
    target.tv_remove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'tv_remove'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
    // pre_layout and next_layout are bound only for their clicks; the activity holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.pre_layout, "method 'preClick'");
    view7f090782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_layout, "method 'nextClick'");
    view7f090788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
  }

  @Override
  public void unbind() {
    DriveExamsActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.banner_view = null;
    target.number_layout = null;
    target.collect_iv = null;
    target.collect_layout = null;
    target.tv_countdown = null;
    target.tv_current_num = null;
    target.tv_total_num = null;
    target.tv_right_num = null;
    target.tv_wrong_num = null;
    target.rl_back = null;
    target.rl_jj_sc = null;
    target.tv_jj = null;
    target.tv_remove = null;
    target.ll_bottom = null;
    target.mBannerContainer = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    view7f090780.setOnClickListener(null);
    view7f090780 = null;
    view7f090782.setOnClickListener(null);
    view7f090782 = null;
    view7f090788.setOnClickListener(null);
    view7f090788 = null;
  }
}
