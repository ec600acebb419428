/*
 * Connects a Subject4Fragment to the views of its inflated layout. The constructor fills nine
 * fragment fields with required views cast to TextView or ProgressBarView. It also gives twelve
 * views debounced click listeners that call the fragment's handler methods. Some handlers are
 * shared: sxlx_layout, qzt_tv and zt_view all call tklxClick, and mnks_layout and qcs_tv both call
 * kcmnClick. The constructor runs once with the inflated root before the fragment reads those
 * fields. unbind later clears the fields and detaches every listener, and it may be called only
 * once.
 */
package com.lansato.lxhmjk.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.widget.ProgressBarView;

public class Subject4Fragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the fragment's fields; setting it to null in unbind marks the bindings
   * as cleared.
   */
  private Subject4Fragment target;

  /**
   * Each of these twelve View fields holds one clickable view, found by the id in its matching
   * findRequiredView call, so that unbind can detach its listener later.
   */
  private View sxlxLayout;

  private View qztTv;

  private View ztView;

  private View mnksLayout;

  private View qcsTv;

  private View jj500tCv;

  private View jxtvTv;

  private View kqmjTv;

  private View zxxfIv;

  private View yctjTv;

  private View tbjqBtn;

  private View wdscTv;

  public Subject4Fragment_ViewBinding(final Subject4Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tv_sxlx = Utils.findRequiredViewAsType(source, R.id.tv_sxlx, "field 'tv_sxlx'", TextView.class);
    target.percent_tv = Utils.findRequiredViewAsType(source, R.id.percent_tv, "field 'percent_tv'", TextView.class);
    target.hgcs_tv = Utils.findRequiredViewAsType(source, R.id.hgcs_tv, "field 'hgcs_tv'", TextView.class);
    target.hgl_tv = Utils.findRequiredViewAsType(source, R.id.hgl_tv, "field 'hgl_tv'", TextView.class);
    target.yzts_tv = Utils.findRequiredViewAsType(source, R.id.yzts_tv, "field 'yzts_tv'", TextView.class);
    target.progress_bar_view = Utils.findRequiredViewAsType(source, R.id.progress_bar_view, "field 'progress_bar_view'", ProgressBarView.class);
    target.wei_zuo_tv = Utils.findRequiredViewAsType(source, R.id.wei_zuo_tv, "field 'wei_zuo_tv'", TextView.class);
    target.zuo_cuo_tv = Utils.findRequiredViewAsType(source, R.id.zuo_cuo_tv, "field 'zuo_cuo_tv'", TextView.class);
    target.progress_percent_tv = Utils.findRequiredViewAsType(source, R.id.progress_percent_tv, "field 'progress_percent_tv'", TextView.class);
    // view is reused as a scratch variable for each clickable target; the quoted text names the
    // handler method in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.sxlx_layout, "method 'tklxClick'");
    sxlxLayout = view;
    // The debouncing listener ignores rapid repeated clicks and calls doClick only for clicks it
    // lets through; p0 is not passed on, so the handler cannot tell which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tklxClick();
      }
    });
    // This view calls the same tklxClick as sxlx_layout above, so tapping either one does the same
    // thing.
    view = Utils.findRequiredView(source, R.id.qzt_tv, "method 'tklxClick'");
    qztTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tklxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zt_view, "method 'tklxClick'");
    ztView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tklxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mnks_layout, "method 'kcmnClick'");
    mnksLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kcmnClick();
      }
    });
    // Shares kcmnClick with mnks_layout, so both views lead to the same handler.
    view = Utils.findRequiredView(source, R.id.qcs_tv, "method 'kcmnClick'");
    qcsTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kcmnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.jj500t_cv, "method 'jj500tClick'");
    jj500tCv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jj500tClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.jxtv_tv, "method 'jxtkClick'");
    jxtvTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jxtkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.kqmj_tv, "method 'kqmjClick'");
    kqmjTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kqmjClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zxxf_iv, "method 'zxxfClick'");
    zxxfIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zxxfClick();
      }
    });
    // The handler is chosen by this id-to-method pairing, so yctj_tv runs ctscClick.
    view = Utils.findRequiredView(source, R.id.yctj_tv, "method 'ctscClick'");
    yctjTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ctscClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbjq_btn, "method 'tbjqClick'");
    tbjqBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tbjqClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wdsc_tv, "method 'wdscClick'");
    wdscTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wdscClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and then nulling the field means a second unbind sees null and
    // throws IllegalStateException instead of clearing twice.
    Subject4Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that reads these fields gets null rather than a view from the
    // released hierarchy.
    target.tv_sxlx = null;
    target.percent_tv = null;
    target.hgcs_tv = null;
    target.hgl_tv = null;
    target.yzts_tv = null;
    target.progress_bar_view = null;
    target.wei_zuo_tv = null;
    target.zuo_cuo_tv = null;
    target.progress_percent_tv = null;

    // Each listener is removed before its field is nulled, because the field is the only handle to
    // that view; reversing the two steps would throw NullPointerException.
    sxlxLayout.setOnClickListener(null);
    sxlxLayout = null;
    qztTv.setOnClickListener(null);
    qztTv = null;
    ztView.setOnClickListener(null);
    ztView = null;
    mnksLayout.setOnClickListener(null);
    mnksLayout = null;
    qcsTv.setOnClickListener(null);
    qcsTv = null;
    jj500tCv.setOnClickListener(null);
    jj500tCv = null;
    jxtvTv.setOnClickListener(null);
    jxtvTv = null;
    kqmjTv.setOnClickListener(null);
    kqmjTv = null;
    zxxfIv.setOnClickListener(null);
    zxxfIv = null;
    yctjTv.setOnClickListener(null);
    yctjTv = null;
    tbjqBtn.setOnClickListener(null);
    tbjqBtn = null;
    wdscTv.setOnClickListener(null);
    wdscTv = null;
  }
}
