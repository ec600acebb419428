package com.leon.core.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.base.https.Logger;
import com.leon.core.event.ProxyEvent;
import com.leon.core.event.SplashVpnEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The agreement pages, the shield lists and the VPN check.
 */
public class AppUtils {

    private static final AppUtils instance = new AppUtils();

    public static AppUtils getInstance() {
        return instance;
    }

    public void yongHuXieYi(Context context) {
        whenStored(context, SPUtils.getInstance(context).getUserAgreementUrl(),
                () -> EventBus.getDefault().post(new ProxyEvent("用户协议", SPUtils.getInstance(context).getUserAgreementUrl())));
    }

    public void yinSiZhengCe(Context context) {
        whenStored(context, SPUtils.getInstance(context).getPrivacyPolicyUrl(),
                () -> EventBus.getDefault().post(new ProxyEvent("隐私政策", SPUtils.getInstance(context).getPrivacyPolicyUrl())));
    }

    /**
     * Runs post at once when the page URL is stored; before the first agreement it is not yet, so
     * the app config is fetched first (without starting the splash chain).
     */
    private void whenStored(Context context, String url, Runnable post) {
        if (TextUtils.isEmpty(url)) {
            HttpUtils.getInstance().appInterface(context, post);
        } else {
            post.run();
        }
    }

    public void sdkList(Context context) {
        EventBus.getDefault().post(new ProxyEvent("第三方SDK目录", SPUtils.getInstance(context).getSdkListUrl()));
    }

    public void gongXiangQingDan(Context context) {
        EventBus.getDefault().post(new ProxyEvent("个人信息共享清单", SPUtils.getInstance(context).getShareListUrl()));
    }

    /**
     * Fetches the per-channel versions whose ads are closed and stores them for ShieldUtils.
     */
    public void appShield(Activity activity) {
        HttpUtils.getInstance().get("api/app/shield", null, new HttpUtils.Step(null) {
            @Override
            void save(String json) {
                if (HttpUtils.data(json) != null) {
                    SPUtils.getInstance(activity).setAppShield(HttpUtils.data(json).toString());
                }
            }
        });
    }

    /**
     * Checks whether traffic goes through a VPN, then lets the start-up go on.
     */
    public void shuangDianVpn(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo vpn = manager == null ? null : manager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        Logger.d("vpn " + (vpn != null && vpn.isConnected()));
        EventBus.getDefault().post(new SplashVpnEvent());
    }
}
