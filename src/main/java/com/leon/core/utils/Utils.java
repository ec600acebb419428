/*
 * Reads the app's version name and store channel from PackageManager, copies text to the clipboard
 * with a confirming toast, and opens the record lookup site. Each method is stateless and is
 * reached through one shared instance.
 */
package com.leon.core.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

/**
 * App facts and small system actions.
 */
public class Utils {

    private static final Utils instance = new Utils();

    public static Utils getInstance() {
        return instance;
    }

    public String getVersion(Context context) {
        try {
            // Flag 0 asks for no extra package data; only versionName is needed.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Own package lookups are not expected to fail, but if one does the caller gets ""
            // rather than an exception.
            return "";
        }
    }

    /**
     * The store channel, from the manifest's UMENG_CHANNEL meta-data.
     */
    public String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all, and getString's
            // default covers a missing UMENG_CHANNEL key; both cases give "".
            return info.metaData == null ? "" : info.metaData.getString("UMENG_CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public void copy(String text, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The "text" label is only the clip's description; the toast after it tells the user the
        // copy happened.
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the site where the record number can be looked up.
     */
    public void beiAnHaoJump(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/"));
        // NEW_TASK lets this start from a non-activity context, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
