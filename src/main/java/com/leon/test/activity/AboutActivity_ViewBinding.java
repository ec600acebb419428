/*
 * Binds AboutActivity's header and version views in ButterKnife's style: the constructors look up
 * each view by id under the given root, which defaults to the window's decor view, and assign it
 * to the activity's field. unbind clears those fields again.
 */
package com.leon.test.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leon.test.widget.HeaderView;
import com.lansato.lxhmjk.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is not found or the view is not of the
    // given type; the quoted text names the field in that error.
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", HeaderView.class);
    target.version_tv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second call to unbind fails here, because the target reference is dropped on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_view = null;
    target.version_tv = null;
  }
}
