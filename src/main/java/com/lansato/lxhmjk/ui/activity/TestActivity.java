/*
 * A minimal screen that shows the activity_test layout and does no view setup.
 */
package com.lansato.lxhmjk.ui.activity;

import com.leon.core.base.BaseActivity;
import com.lansato.lxhmjk.R;

public class TestActivity extends BaseActivity {
    @Override
    protected int getViewId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initViews() {
    }
}
