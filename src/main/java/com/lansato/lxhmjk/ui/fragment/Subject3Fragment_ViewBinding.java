/*
 * Connects Subject3Fragment to its inflated layout. The constructor looks up the three views the
 * fragment reads and assigns them to its fields. It also finds the eight clickable views and gives
 * each a listener that calls the matching fragment method. Each clickable view is kept in its own
 * field so that unbind can detach the listeners later. unbind may be called once after
 * construction; it clears the fragment's view fields and the listeners, so the old view hierarchy
 * is no longer reachable through them.
 */
package com.lansato.lxhmjk.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.widget.ProgressBarView;

public class Subject3Fragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings are already
     * cleared.
     */
    private Subject3Fragment target;

    private View view83d8;
    private View view8354;
    private View view82e0;
    private View view8304;
    private View view82f7;
    private View view82fd;
    private View view8330;
    private View view8394;

    public Subject3Fragment_ViewBinding(final Subject3Fragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.tv_sxlx = Utils.findRequiredViewAsType(source, R.id.tv_sxlx, "field 'tv_sxlx'", TextView.class);
        target.sxlx_pb = Utils.findRequiredViewAsType(source, R.id.sxlx_pb, "field 'sxlx_pb'", ProgressBarView.class);
        target.mnks_pb = Utils.findRequiredViewAsType(source, R.id.mnks_pb, "field 'mnks_pb'", ProgressBarView.class);
        view = Utils.findRequiredView(source, R.id.sxlx_layout, "method 'tklxClick'");
        view83d8 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tklxClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mnks_layout, "method 'kcmnClick'");
        view8354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.kcmnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.jj500t_tv, "method 'jj500tClick'");
        view82e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jj500tClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.jxtv_tv, "method 'jxtkClick'");
        view8304 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jxtkClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.kqmj_tv, "method 'kqmjClick'");
        view82f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.kqmjClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.zxxf_tv, "method 'zxxfClick'");
        view82fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.zxxfClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.yctj_tv, "method 'ctscClick'");
        view8330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ctscClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tbjq_tv, "method 'tbjqClick'");
        view8394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tbjqClick();
            }
        });
    }

    @Override
    public void unbind() {
        Subject3Fragment target = this.target;
        // A second unbind call throws here rather than running on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_sxlx = null;
        target.sxlx_pb = null;
        target.mnks_pb = null;

        // Removing each listener drops the reference to target that the anonymous listener
        // captured.
        view83d8.setOnClickListener(null);
        view83d8 = null;
        view8354.setOnClickListener(null);
        view8354 = null;
        view82e0.setOnClickListener(null);
        view82e0 = null;
        view8304.setOnClickListener(null);
        view8304 = null;
        view82f7.setOnClickListener(null);
        view82f7 = null;
        view82fd.setOnClickListener(null);
        view82fd = null;
        view8330.setOnClickListener(null);
        view8330 = null;
        view8394.setOnClickListener(null);
        view8394 = null;
    }
}
