/*
 * Fills ten view fields of a SubjectFragment from its inflated root by id and type, and nulls them
 * again in unbind. It attaches no click listeners; SubjectFragment routes its own clicks in
 * initData.
 */
package com.lansato.lxhmjk.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansato.lxhmjk.R;

public class SubjectFragment_ViewBinding implements Unbinder {
  private SubjectFragment target;

  /**
   * Each lookup throws if its id is missing or has the wrong class, so the layout must contain all
   * ten ids with matching view types.
   */
  public SubjectFragment_ViewBinding(SubjectFragment target, View source) {
    this.target = target;

    target.rl_sxlx = Utils.findRequiredViewAsType(source, R.id.rl_sxlx, "field 'rl_sxlx'", RelativeLayout.class);
    target.rl_mlks = Utils.findRequiredViewAsType(source, R.id.rl_mlks, "field 'rl_mlks'", RelativeLayout.class);
    target.cv_study = Utils.findRequiredViewAsType(source, R.id.cv_study, "field 'cv_study'", CardView.class);
    target.cv_yctj = Utils.findRequiredViewAsType(source, R.id.cv_yctj, "field 'cv_yctj'", CardView.class);
    target.cv_sjjq = Utils.findRequiredViewAsType(source, R.id.cv_sjjq, "field 'cv_sjjq'", CardView.class);
    target.cv_xgjq = Utils.findRequiredViewAsType(source, R.id.cv_xgjq, "field 'cv_xgjq'", CardView.class);
    target.cv_ywsxzx = Utils.findRequiredViewAsType(source, R.id.cv_ywsxzx, "field 'cv_ywsxzx'", CardView.class);
    target.tv_sxlx = Utils.findRequiredViewAsType(source, R.id.tv_sxlx, "field 'tv_sxlx'", TextView.class);
    target.tv_mlks = Utils.findRequiredViewAsType(source, R.id.tv_mlks, "field 'tv_mlks'", TextView.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second unbind throw IllegalStateException.
    SubjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's fields are null, so any code that later reads them must check
    // for null.
    target.rl_sxlx = null;
    target.rl_mlks = null;
    target.cv_study = null;
    target.cv_yctj = null;
    target.cv_sjjq = null;
    target.cv_xgjq = null;
    target.cv_ywsxzx = null;
    target.tv_sxlx = null;
    target.tv_mlks = null;
    target.mBannerContainer = null;
  }
}
