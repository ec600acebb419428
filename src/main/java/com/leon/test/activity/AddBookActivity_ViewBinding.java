/*
 * Binds AddBookActivity's header and recycler views in ButterKnife's style: each view is looked up
 * by id under the given root and assigned to the activity's field, and unbind sets both fields
 * back to null.
 */
package com.leon.test.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leon.test.widget.HeaderView;
import com.lansato.lxhmjk.R;

public class AddBookActivity_ViewBinding implements Unbinder {
  private AddBookActivity target;

  public AddBookActivity_ViewBinding(AddBookActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddBookActivity_ViewBinding(AddBookActivity target, View source) {
    this.target = target;

    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", HeaderView.class);
    // This throws if the layout has no view with this id or the view is not a RecyclerView.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddBookActivity target = this.target;
    // Calling unbind a second time throws, because the target reference is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_view = null;
    target.recycler_view = null;
  }
}
