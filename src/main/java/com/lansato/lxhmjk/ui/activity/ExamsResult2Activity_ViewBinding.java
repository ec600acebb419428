/*
 * Connects ExamsResult2Activity's annotated fields and click methods to views in its layout with
 * ButterKnife's Utils. The constructor looks up each id in the given root view and fails if a
 * required view is missing. It keeps the two clickable views so that unbind can later detach their
 * listeners. unbind nulls every bound field and throws if it is called a second time.
 */
package com.lansato.lxhmjk.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.widget.DecibelArcView;

public class ExamsResult2Activity_ViewBinding implements Unbinder {
  private ExamsResult2Activity target;

  /**
   * Kept only so unbind can remove the retake button's listener.
   */
  private View view7f090570;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view7f0900a2;

  /**
   * Uses the window's decor view as the root, so an id anywhere in the activity's window can be
   * found.
   */
  public ExamsResult2Activity_ViewBinding(ExamsResult2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamsResult2Activity_ViewBinding(final ExamsResult2Activity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error message raised when the view is missing or
    // of the wrong type.
    target.score_tv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'score_tv'", TextView.class);
    target.tv_not_answer = Utils.findRequiredViewAsType(source, R.id.tv_not_answer, "field 'tv_not_answer'", TextView.class);
    target.score_remark_tv = Utils.findRequiredViewAsType(source, R.id.score_remark_tv, "field 'score_remark_tv'", TextView.class);
    target.duration_tv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'duration_tv'", TextView.class);
    target.arc_view = Utils.findRequiredViewAsType(source, R.id.arc_view, "field 'arc_view'", DecibelArcView.class);
    target.tv_wrong = Utils.findRequiredViewAsType(source, R.id.tv_wrong, "field 'tv_wrong'", TextView.class);
    target.progress_layout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progress_layout'", LinearLayout.class);
    target.progress_tv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progress_tv'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.tv_current_num = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tv_current_num'", TextView.class);
    target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
    target.tv_right_num = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'tv_right_num'", TextView.class);
    target.tv_wrong_num = Utils.findRequiredViewAsType(source, R.id.tv_wrong_num, "field 'tv_wrong_num'", TextView.class);
    target.tv_weida_num = Utils.findRequiredViewAsType(source, R.id.tv_weida_num, "field 'tv_weida_num'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.total_tv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'total_tv'", TextView.class);
    target.date_time_tv = Utils.findRequiredViewAsType(source, R.id.date_time_tv, "field 'date_time_tv'", TextView.class);
    target.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_exams_tv, "method 'reExamsClick'");
    view7f090570 = view;
    // DebouncingOnClickListener filters out quick repeated taps, so a double tap does not launch
    // the exam twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reExamsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExamsResult2Activity target = this.target;
    // A null target marks the binding as already released, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.score_tv = null;
    target.tv_not_answer = null;
    target.score_remark_tv = null;
    target.duration_tv = null;
    target.arc_view = null;
    target.tv_wrong = null;
    target.progress_layout = null;
    target.progress_tv = null;
    target.progress_bar = null;
    target.tv_current_num = null;
    target.tv_total_num = null;
    target.tv_right_num = null;
    target.tv_wrong_num = null;
    target.tv_weida_num = null;
    target.recycler_view = null;
    target.total_tv = null;
    target.date_time_tv = null;
    target.type_tv = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view7f090570.setOnClickListener(null);
    view7f090570 = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
  }
}
