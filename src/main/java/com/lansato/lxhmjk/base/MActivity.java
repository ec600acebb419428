package com.lansato.lxhmjk.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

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
 * Base screen of the app: sets the layout, binds its views, keeps the screen on EventBus while it
 * lives, routes clicks to onClick and offers a loading dialog and toasts.
 */
public abstract class MActivity extends AppCompatActivity implements View.OnClickListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Unbinder unbinder;
    private ProgressDialog dialog;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected abstract void initData();

    /**
     * Called when the shield rules close ads, and after set-up on a screen opened while they do;
     * screens with ads hide them here.
     */
    protected void shieldCloseAd() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        if (ShieldUtils.getInstance().getShieldCloseAd()) {
            shieldCloseAd();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShieldCloseAdEvent(ShieldCloseAdEvent event) {
        shieldCloseAd();
    }

    @Override
    public void onClick(View view) {
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    public Context getContext() {
        return this;
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public ImmersionBar getStatusBarConfig() {
        return ImmersionBar.with(this);
    }

    /**
     * Shows a loading dialog with the message; safe from any thread.
     */
    public void showDialog(String message) {
        runOnUiThread(() -> {
            if (dialog == null) {
                dialog = new ProgressDialog(this);
                dialog.setCancelable(false);
            }
            dialog.setMessage(message);
            dialog.show();
        });
    }

    public void hideDialog() {
        runOnUiThread(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    public void toast(CharSequence text) {
        runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_SHORT).show());
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        hideDialog();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }
}
