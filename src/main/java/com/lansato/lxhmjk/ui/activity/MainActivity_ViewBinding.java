/*
 * Finds each @BindView field of MainActivity by its view id, checks the view's type and stores it
 * in the activity; unbind sets the same fields back to null and can run only once per binding.
 */
package com.lansato.lxhmjk.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leon.core.widget.DragMenuView;
import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.widget.MainBottomMenuView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must be set before
   * this constructor runs.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType fails if the id is missing or has another type, and the
    // string names the field in that error.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.bottom_menu_view = Utils.findRequiredViewAsType(source, R.id.bottom_menu_view, "field 'bottom_menu_view'", MainBottomMenuView.class);
    target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
    target.float_menu = Utils.findRequiredViewAsType(source, R.id.float_menu, "field 'float_menu'", DragMenuView.class);
    target.obtain_time_menu = Utils.findRequiredViewAsType(source, R.id.obtain_time_menu, "field 'obtain_time_menu'", DragMenuView.class);
    target.obtain_time_close_iv = Utils.findRequiredViewAsType(source, R.id.obtain_time_close_iv, "field 'obtain_time_close_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared below, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.bottom_menu_view = null;
    target.ad_layout = null;
    target.float_menu = null;
    target.obtain_time_menu = null;
    target.obtain_time_close_iv = null;
  }
}
