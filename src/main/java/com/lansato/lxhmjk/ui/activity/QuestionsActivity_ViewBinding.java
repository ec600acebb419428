/*
 * Binds QuestionsActivity's PDFView and TitleBar from the activity's view tree, and clears both
 * fields on unbind. There are no click listeners, so unbind only nulls fields, and it may run once
 * per binding.
 */
package com.lansato.lxhmjk.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.widget.pdfview.PDFView;
import com.lansato.lxhmjk.widget.titlbar.TitleBar;

public class QuestionsActivity_ViewBinding implements Unbinder {
    private QuestionsActivity target;

    public QuestionsActivity_ViewBinding(QuestionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionsActivity_ViewBinding(QuestionsActivity target, View source) {
        this.target = target;

        // The required lookup throws if either id is missing or has another type, so initData can
        // use both fields without null checks.
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pd_view, "field 'pdfView'", PDFView.class);
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        QuestionsActivity target = this.target;
        // The first unbind clears target, so a repeated call throws instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pdfView = null;
        target.titlebar = null;
    }
}
