/*
 * Fills `TrainActivity`'s `@BindView` fields by looking up each view id under a root view. It also
 * attaches a debouncing click listener to `ti_sheng_tv` that forwards to `tiShengClick`. The
 * one-argument constructor uses the window's decor view as that root. Each required lookup throws
 * if the id is absent or has another type. `unbind` nulls every bound field and detaches the
 * listener, and it may run only once per binding.
 */
package com.lansato.lxhmjk.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansato.lxhmjk.R;

public class TrainActivity_ViewBinding implements Unbinder {
  private TrainActivity target;

  /**
   * Held only so `unbind` can remove the click listener it set.
   */
  private View tiShengView;

  public TrainActivity_ViewBinding(TrainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainActivity_ViewBinding(final TrainActivity target, View source) {
    this.target = target;

    View view;
    target.tv_completed = Utils.findRequiredViewAsType(source, R.id.tv_completed, "field 'tv_completed'", TextView.class);
    target.tv_wrong = Utils.findRequiredViewAsType(source, R.id.tv_wrong, "field 'tv_wrong'", TextView.class);
    target.tv_correct = Utils.findRequiredViewAsType(source, R.id.tv_correct, "field 'tv_correct'", TextView.class);
    target.tv_go_start = Utils.findRequiredViewAsType(source, R.id.tv_go_start, "field 'tv_go_start'", TextView.class);
    target.tv_go_wrong = Utils.findRequiredViewAsType(source, R.id.tv_go_wrong, "field 'tv_go_wrong'", TextView.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
    target.progress_layout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progress_layout'", LinearLayout.class);
    target.progress_tv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progress_tv'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    // This view is not stored in a target field; it exists just to receive the debounced click for
    // `tiShengClick`.
    view = Utils.findRequiredView(source, R.id.ti_sheng_tv, "method 'tiShengClick'");
    tiShengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tiShengClick();
      }
    });
  }

  @Override
  public void unbind() {
    TrainActivity target = this.target;
    // Clearing `target` first makes a second `unbind` fail fast instead of touching already-nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_completed = null;
    target.tv_wrong = null;
    target.tv_correct = null;
    target.tv_go_start = null;
    target.tv_go_wrong = null;
    target.mBannerContainer = null;
    target.progress_layout = null;
    target.progress_tv = null;
    target.progress_bar = null;

    // Detaching the anonymous listener drops the view's last reference back to the activity
    // through this binding.
    tiShengView.setOnClickListener(null);
    tiShengView = null;
  }
}
