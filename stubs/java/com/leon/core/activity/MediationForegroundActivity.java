package com.leon.core.activity;

import android.app.Activity;
import android.os.Bundle;

import com.leon.core.event.MediationForegroundCloseEvent;
import com.lansato.lxhmjk.AppApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the ad SDK's back-to-front ad screen (the ad SDKs are not available here): it shows
 * no ad, reports the ad closed with MediationForegroundCloseEvent and closes at once.
 */
public class MediationForegroundActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppApplication.getInstance().addMediationForegroundActivity(this);
        EventBus.getDefault().post(new MediationForegroundCloseEvent());
        finish();
    }

    @Override
    protected void onDestroy() {
        AppApplication.getInstance().removeMediationForegroundActivity();
        super.onDestroy();
    }
}
