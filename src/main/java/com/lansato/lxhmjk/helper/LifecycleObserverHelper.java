package com.lansato.lxhmjk.helper;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.leon.core.activity.MediationForegroundActivity;
import com.leon.core.shield.ShieldUtils;
import com.leon.core.utils.SPUtils;
import com.lansato.lxhmjk.AppApplication;

/**
 * Watches the whole app going to the background and back; on the way back to the front it opens
 * the foreground ad, unless the user has commented, is in free-ad time, ads are shielded or the
 * app asked not to show it.
 */
public class LifecycleObserverHelper implements DefaultLifecycleObserver {

    private boolean isBackground;

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        AppApplication app = AppApplication.getInstance();
        SPUtils sp = SPUtils.getInstance(app);
        if (isBackground && sp.getWelcomePageFinish() && !sp.getMarketCommented() && !app.getFreeAdTime()
                && !ShieldUtils.getInstance().getShieldCloseAd() && !app.getUnShowBackAd()) {
            app.startActivity(new Intent(app, MediationForegroundActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        isBackground = false;
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        isBackground = true;
    }
}
