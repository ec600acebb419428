package com.leon.core.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.leon.core.event.MarketCommentEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The "comment to remove ads" flow: opening the store page and asking again later.
 */
public class MarketCommentUtils {

    private static final MarketCommentUtils instance = new MarketCommentUtils();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SPUtils sp;
    private final Runnable looperTask = () -> {
        if (!sp.getMarketCommented()) {
            EventBus.getDefault().post(new MarketCommentEvent());
        }
    };

    public static MarketCommentUtils getInstance() {
        return instance;
    }

    /**
     * Records the jump time and opens this app's page in the store (request 1001), or on the web
     * when no store app is there (1002).
     */
    public void marketComment(Activity activity) {
        SPUtils.getInstance(activity).setMarketCommentJumpTime(System.currentTimeMillis());
        String packageName = activity.getPackageName();
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)), 1001);
        } catch (ActivityNotFoundException e) {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://app.mi.com/details?id=" + packageName)), 1002);
        }
    }

    /**
     * Asks for a comment once the configured delay has passed, unless the user has commented.
     */
    public void marketCommentLooperTask(Activity activity) {
        handler.removeCallbacks(looperTask);
        sp = SPUtils.getInstance(activity);
        if (!sp.getMarketCommented() && sp.getMarketCommentLooperSeconds() > 0) {
            handler.postDelayed(looperTask, sp.getMarketCommentLooperSeconds() * 1000L);
        }
    }
}
