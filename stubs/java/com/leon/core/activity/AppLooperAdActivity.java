package com.leon.core.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lansato.lxhmjk.AppApplication;

/**
 * Stand-in for the ad SDK's ad screen (the ad SDKs are not available here): it shows no ad and
 * closes at once, registered with AppApplication while it lives.
 */
public class AppLooperAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppApplication.getInstance().addAppLooperAdActivity(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        AppApplication.getInstance().removeAppLooperAdActivity();
        super.onDestroy();
    }
}
