/*
 * Looks up the seven result views of an ExamsResultActivity under a root view and stores them in
 * the activity's fields. It fails with the quoted field name when a view is missing or has the
 * wrong type. No click listeners are bound, so unbind only has to null the fields, and it throws
 * if called twice.
 */
package com.lansato.lxhmjk.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.widget.CircularProgressBar;

/**
 * Binds ExamsResultActivity fields to views under one root and clears them again in unbind.
 */
public class ExamsResultActivity_ViewBinding implements Unbinder {
  private ExamsResultActivity target;

  public ExamsResultActivity_ViewBinding(ExamsResultActivity target) {
    // The decor view is the default root, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ExamsResultActivity_ViewBinding(ExamsResultActivity target, View source) {
    this.target = target;

    target.cp_bar = Utils.findRequiredViewAsType(source, R.id.cp_bar, "field 'cp_bar'", CircularProgressBar.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_not_answer = Utils.findRequiredViewAsType(source, R.id.tv_not_answer, "field 'tv_not_answer'", TextView.class);
    target.tv_wrong = Utils.findRequiredViewAsType(source, R.id.tv_wrong, "field 'tv_wrong'", TextView.class);
    target.tv_go_start = Utils.findRequiredViewAsType(source, R.id.tv_go_start, "field 'tv_go_start'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamsResultActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cp_bar = null;
    target.iv_image = null;
    target.tv_tips = null;
    target.tv_progress = null;
    target.tv_not_answer = null;
    target.tv_wrong = null;
    target.tv_go_start = null;
  }
}
