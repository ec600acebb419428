package com.leon.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

import com.lansato.lxhmjk.R;

/**
 * Tells the user when the network connection is lost, before Android N (no default-network
 * callback there).
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // From Android N on, AppApplication's default-network callback tells of the loss instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && (info == null || !info.isConnected())) {
            Toast.makeText(context, R.string.common_network_error, Toast.LENGTH_SHORT).show();
        }
    }
}
