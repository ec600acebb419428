/*
 * Connects the fragment's layout to its fields and click methods: each view is looked up by id in
 * the source view, cast where a typed field needs it, and given a DebouncingOnClickListener that
 * calls the matching fragment method. Views that receive a listener are kept in the view7f… fields
 * so unbind can detach them. unbind nulls the fragment's fields and removes every listener, and it
 * may be called only once.
 */
package com.lansato.lxhmjk.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansato.lxhmjk.R;

public class AboutFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private AboutFragment target;

    /**
     * Each of these fields keeps one clickable view solely so that unbind can remove its listener.
     */
    private View view7f0901ab;
    private View view7f090540;
    private View view7f090716;
    private View view7f090717;
    private View view7f090731;
    private View view7f09072b;
    private View view7f0905ce;
    private View view7f090729;
    private View view7f0904b3;
    private View view7f0900a7;
    private View view7f09072e;

    public AboutFragment_ViewBinding(AboutFragment target, View source) {
        this.target = target;

        View view;
        // The switch is both a field and a click target, so it is looked up once, cast to
        // ImageView, stored, and then given its listener.
        view = Utils.findRequiredView(source, R.id.gxhts_switch_iv, "field 'gxhts_switch_iv' and method 'gxhtsSwitchClick'");
        target.gxhts_switch_iv = Utils.castView(view, R.id.gxhts_switch_iv, "field 'gxhts_switch_iv'", ImageView.class);
        view7f0901ab = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // dispatched, so a rapid double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gxhtsSwitchClick();
            }
        });
        // ad_layout has no click method, so it is fetched and cast in a single typed lookup.
        target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.pjyx_layout, "field 'pjyx_layout' and method 'pjyxClick'");
        target.pjyx_layout = Utils.castView(view, R.id.pjyx_layout, "field 'pjyx_layout'", LinearLayout.class);
        view7f090540 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pjyxClick();
            }
        });
        // pjyx_line is a plain View field, so no cast is needed.
        target.pjyx_line = Utils.findRequiredView(source, R.id.pjyx_line, "field 'pjyx_line'");
        target.version_tv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version_tv'", TextView.class);
        target.email_tv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'email_tv'", TextView.class);
        target.bah_tv = Utils.findRequiredViewAsType(source, R.id.bah_tv, "field 'bah_tv'", TextView.class);
        // Click-only ids are not stored on the target; only the view is kept here for later
        // listener removal.
        view = Utils.findRequiredView(source, R.id.wdct_cv, "method 'wdctClick'");
        view7f090716 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wdctClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.wdsc_cv, "method 'wdscClick'");
        view7f090717 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wdscClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.yszc_layout, "method 'yszcClick'");
        view7f090731 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.yszcClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.yhxy_layout, "method 'yhxyClick'");
        view7f09072b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.yhxyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.sdk_layout, "method 'sdkClick'");
        view7f0905ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sdkClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.xxsj_layout, "method 'xxsjClick'");
        view7f090729 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.xxsjClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.lxwm_layout, "method 'lxwmClick'");
        view7f0904b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lxwmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bah_layout, "method 'bahClick'");
        view7f0900a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bahClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.yjfk_layout, "method 'yjfkClick'");
        view7f09072e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.yjfkClick();
            }
        });
    }

    /**
     * Calling unbind a second time throws IllegalStateException, because target is nulled on the
     * first call. After this runs, the fragment's bound fields are null, which is why hideAd and
     * sceneSaveSuccess check for null.
     */
    @Override
    public void unbind() {
        AboutFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.gxhts_switch_iv = null;
            target.ad_layout = null;
            target.pjyx_layout = null;
            target.pjyx_line = null;
            target.version_tv = null;
            target.email_tv = null;
            target.bah_tv = null;

            // Removing each listener drops the anonymous classes that reference target, so the
            // views no longer reach the fragment.
            view7f0901ab.setOnClickListener(null);
            view7f0901ab = null;
            view7f090540.setOnClickListener(null);
            view7f090540 = null;
            view7f090716.setOnClickListener(null);
            view7f090716 = null;
            view7f090717.setOnClickListener(null);
            view7f090717 = null;
            view7f090731.setOnClickListener(null);
            view7f090731 = null;
            view7f09072b.setOnClickListener(null);
            view7f09072b = null;
            view7f0905ce.setOnClickListener(null);
            view7f0905ce = null;
            view7f090729.setOnClickListener(null);
            view7f090729 = null;
            view7f0904b3.setOnClickListener(null);
            view7f0904b3 = null;
            view7f0900a7.setOnClickListener(null);
            view7f0900a7 = null;
            view7f09072e.setOnClickListener(null);
            view7f09072e = null;
        }
    }
}
