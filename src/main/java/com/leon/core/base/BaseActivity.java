package com.leon.core.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.leon.core.shield.ShieldCloseAdEvent;
import com.leon.core.shield.ShieldUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen of the core library: sets the layout, binds its views, styles the status bar and
 * keeps the screen on EventBus while it lives.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    protected abstract int getViewId();

    protected abstract void initViews();

    /**
     * Dark status bar text by default, for light screens.
     */
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    /**
     * Called when the shield rules close ads, and after set-up on a screen opened while they do;
     * screens with ads hide them here.
     */
    protected void shieldCloseAd() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getViewId());
        ImmersionBar.with(this).statusBarDarkFont(isStatusBarDarkFont()).init();
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
        if (ShieldUtils.getInstance().getShieldCloseAd()) {
            shieldCloseAd();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShieldCloseAdEvent(ShieldCloseAdEvent event) {
        shieldCloseAd();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }
}
