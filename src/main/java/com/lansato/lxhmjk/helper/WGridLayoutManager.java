/*
 * Adds nothing to GridLayoutManager; the constructor passes the context and span count straight
 * through.
 */
package com.lansato.lxhmjk.helper;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid of span columns.
 */
public class WGridLayoutManager extends GridLayoutManager {

    public WGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
