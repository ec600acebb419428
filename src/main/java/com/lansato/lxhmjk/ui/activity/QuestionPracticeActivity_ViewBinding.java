/*
 * Wires QuestionPracticeActivity to its layout in the ButterKnife Unbinder style. The constructor
 * assigns the four statistic TextViews and the ad FrameLayout. It then attaches click listeners on
 * four views that call the activity's click methods, and keeps those views in fields. unbind
 * reverses this: it clears the activity's view fields and removes each listener, and it may run
 * only once per binding.
 */
package com.lansato.lxhmjk.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansato.lxhmjk.R;

public class QuestionPracticeActivity_ViewBinding implements Unbinder {
    private QuestionPracticeActivity target;

    private View backView;
    private View tiShengView;
    private View goStartView;
    private View goWrongView;

    public QuestionPracticeActivity_ViewBinding(QuestionPracticeActivity target) {
        // Uses the window's decor view as the root, so every id below must be found in the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public QuestionPracticeActivity_ViewBinding(final QuestionPracticeActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookup throws when the id is absent or the view has a different
        // type, so a layout change shows up at bind time rather than later as a null.
        target.tv_completed = Utils.findRequiredViewAsType(source, R.id.tv_completed, "field 'tv_completed'", TextView.class);
        target.tv_wrong = Utils.findRequiredViewAsType(source, R.id.tv_wrong, "field 'tv_wrong'", TextView.class);
        target.tv_correct = Utils.findRequiredViewAsType(source, R.id.tv_correct, "field 'tv_correct'", TextView.class);
        target.tv_weizuo = Utils.findRequiredViewAsType(source, R.id.tv_weizuo, "field 'tv_weizuo'", TextView.class);
        target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
        // Kept so unbind can detach the listener later; the local variable is reused for each
        // clickable view.
        backView = view;
        // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the
        // first one is handled, so one tap opens at most one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ti_sheng_tv, "method 'tiShengClick'");
        tiShengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tiShengClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_start, "method 'goPracticeClick'");
        goStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goPracticeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_wrong, "method 'goWrongClick'");
        goWrongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goWrongClick();
            }
        });
    }

    @Override
    public void unbind() {
        QuestionPracticeActivity target = this.target;
        // target is cleared on the first call, so a second unbind fails here instead of touching
        // views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_completed = null;
        target.tv_wrong = null;
        target.tv_correct = null;
        target.tv_weizuo = null;
        target.ad_layout = null;

        // Removes each listener so that the retained views no longer reach the activity through
        // the anonymous classes that hold target.
        backView.setOnClickListener(null);
        backView = null;
        tiShengView.setOnClickListener(null);
        tiShengView = null;
        goStartView.setOnClickListener(null);
        goStartView = null;
        goWrongView.setOnClickListener(null);
        goWrongView = null;
    }
}
