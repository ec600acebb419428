/*
 * Shows the app's version in a text view under a header whose back action closes the screen.
 */
package com.leon.test.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.leon.core.base.BaseActivity;
import com.leon.core.utils.Utils;
import com.leon.test.listener.OnHeaderViewListener;
import com.leon.test.widget.HeaderView;
import com.lansato.lxhmjk.R;

public class AboutActivity extends BaseActivity implements OnHeaderViewListener {

    @BindView(R.id.header_view)
    HeaderView header_view;
    @BindView(R.id.version_tv)
    TextView version_tv;

    @Override
    protected int getViewId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        header_view.setOnHeaderViewListener(this);
        version_tv.setText(Utils.getInstance().getVersion(this));
    }

    @Override
    public void onBack() {
        finish();
    }

    /**
     * The header's right action does nothing on this screen.
     */
    @Override
    public void onRight() {

    }
}
