/*
 * Adds nothing to LinearLayoutManager; the constructor passes the context, orientation and reverse
 * flag straight through.
 */
package com.lansato.lxhmjk.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A list in the given orientation.
 */
public class WLinearLayoutManager extends LinearLayoutManager {

    public WLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
