/*
 * Runs the launch screen: after privacy consent it drives a chain of startup requests and SDK
 * setup, each step started by an EventBus event handled on the main thread, and ends in a splash
 * ad, a second splash ad, or a jump to MainActivity. Each step handler has its own boolean flag,
 * so a repeated event starts that step's work only once. clearSplashInit resets most flags so
 * shieldCloseAd can rerun the chain. In parallel, a Timer posts one shared SplashProgressEvent
 * every 50 ms, and progressChange turns it into the progress bar until it reaches 95.
 */
package com.lansato.lxhmjk.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.leon.core.ad.AdKaiPingSecondUtils;
import com.leon.core.ad.AdKaiPingUtils;
import com.leon.core.event.AdConfigEvent;
import com.leon.core.event.GromoreInitEvent;
import com.leon.core.event.ProxyEvent;
import com.leon.core.event.SaveUserInfoEvent;
import com.leon.core.event.SplashAdEvent;
import com.leon.core.event.SplashAppInterfaceEvent;
import com.leon.core.event.SplashProgressEvent;
import com.leon.core.event.SplashVpnEvent;
import com.leon.core.listener.OnAdKaiPingSecondListener;
import com.leon.core.shield.ShieldUtils;
import com.leon.core.utils.AppUtils;
import com.leon.core.utils.HttpUtils;
import com.leon.core.utils.SPUtils;
import com.leon.core.widget.HorizontalProgressBar;
import com.leon.test.activity.WebActivity;
import com.lansato.lxhmjk.AppApplication;
import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.base.MActivity;
import com.lansato.lxhmjk.event.SplashPrivacyEvent;
import com.lansato.lxhmjk.widget.dialog.PrivacyProtocolDialog;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends MActivity {

    private final String TAG = "splash_aty";
    @BindView(R.id.fl_content)
    FrameLayout ad_layout;
    @BindView(R.id.h_pb)
    HorizontalProgressBar h_pb;

    /**
     * Once-only guards for step 3, step 4, step 5, step 6 and the ad-close step; each is set
     * before its step's work so a second copy of the same event is ignored.
     */
    private boolean isSaveUserInfo;
    private boolean isVpn;
    private boolean isAdConfig;
    private boolean isGromore;
    private boolean isAdClose;

    /**
     * Guards the saveAppInfo request but is not cleared by clearSplashInit, so after a rerun the
     * appInterface callback skips saveAppInfo and posts SaveUserInfoEvent itself.
     */
    private boolean isAppInterface;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        // 注册网络状态广播接收器
        AppApplication.getInstance().registerNetworkReceiver();
        // Stays false while the splash is alive; onDestroy sets it back to true.
        SPUtils.getInstance(this).setWelcomePageFinish(false);
        isAgreePrivacyProtocol();
        // Progress values above 100 are clamped in progressChange, so the bar never overflows this
        // maximum.
        h_pb.setMaxProgress(100);
    }

    @Override
    protected void shieldCloseAd() {
        Log.d(TAG, "shieldCloseAd");
        // Hides the ad container and restarts the whole chain from appInterface with fresh flags;
        // taskCount is not reset, so the bar resumes from its current value instead of starting
        // over.
        ad_layout.setVisibility(View.GONE);
        clearSplashInit();
        splashInit();
        startTimerTask();
    }

    protected void clearSplashInit() {
        isSaveUserInfo = false;
        isVpn = false;
        isAdConfig = false;
        isGromore = false;
        isAdClose = false;
    }

    protected void splashInit() {
        // 初始化OAID
        AppApplication.getInstance().initOAID();
        Log.e(TAG, "1 appInterface");
        HttpUtils.getInstance().appInterface(this);
    }

    private void isAgreePrivacyProtocol() {
        // When consent is already stored, the chain and the timer start at once with no dialog.
        if (SPUtils.getInstance(this).getUserAgree()) {
            splashInit();
            startTimerTask();
        } else {
            new PrivacyProtocolDialog.Builder(getContext())
                    .setListener((dialog, agree) -> {
                        if (agree) {
                            // Persisting consent here means later launches take the branch above
                            // and skip the dialog.
                            SPUtils.getInstance(this).setUserAgree(true);
                            splashInit();
                            dialog.dismiss();
                            startTimerTask();
                        } else {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // Declining closes the splash before any startup request or progress
                            // timer has started.
                            finish();
                        }
                    })
                    .show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splashPrivacyEvent(SplashPrivacyEvent event) {
        Log.d("proxy_event", "SplashPrivacyEvent " + event.getType());
        // Types 1 and 2 each call a different AppUtils method with this activity; any other type
        // is ignored.
        switch (event.getType()) {
            case 1:
                AppUtils.getInstance().yongHuXieYi(this);
                break;
            case 2:
                AppUtils.getInstance().yinSiZhengCe(this);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void proxyEvent(ProxyEvent event) {
        Log.d("proxy_event", event.getTitle() + " , " + event.getUrl());
        // Opens WebActivity, passing the event's title and url as the "title" and "url" extras.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", event.getTitle());
        intent.putExtra("url", event.getUrl());
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splashAppInterfaceEvent(SplashAppInterfaceEvent event) {
        // 本地有保存，读取本地的缓存；没有，获取OAID
        if (TextUtils.isEmpty(SPUtils.getInstance(this).getOaid())) {
            // Fetched only when no OAID is stored; if the lookup yields an empty string, the next
            // callback tries again.
            String oaid = DeviceIdentifier.getOAID(this);
            SPUtils.getInstance(this).setOaid(oaid);
            Log.d(TAG, "appInterface 回调，本地获取的oaid " + SPUtils.getInstance(this).getOaid());
        }

        if (!isAppInterface) {
            isAppInterface = true;
            Log.e(TAG, "2-1 saveAppInfo");
            HttpUtils.getInstance().saveAppInfo(this);
        } else {
            Log.e(TAG, "2-2 saveAppInfo 不作二次请求，直接跳到下一步");
            EventBus.getDefault().post(new SaveUserInfoEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveUserInfoEvent(SaveUserInfoEvent event) {
        if (!isSaveUserInfo) {
            // Step 3 runs shield detection and starts several AppUtils and HttpUtils calls
            // together; none of them are awaited here.
            ShieldUtils.getInstance().detectShield(this);
            isSaveUserInfo = true;
            Log.e(TAG, "3 appShield、shuangDianVpn 及 getFeatureList");
            HttpUtils.getInstance().getFeatureList(this);
            AppUtils.getInstance().appShield(this);
            AppUtils.getInstance().shuangDianVpn(this);
            HttpUtils.getInstance().wechatConfig(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splashVpnEvent(SplashVpnEvent event) {
        if (!isVpn) {
            isVpn = true;
            Log.e(TAG, "4 adConfig 及 sceneConfig");
            HttpUtils.getInstance().adConfig(this);
            HttpUtils.getInstance().sceneConfig(this);
            HttpUtils.getInstance().scenePraise(this);
            HttpUtils.getInstance().expireStatus(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splashAdConfigEvent(AdConfigEvent event) {
        if (!isAdConfig) {
            isAdConfig = true;
            Log.e(TAG, "5 initGromore " + SPUtils.getInstance(this).getAdSDKInit());
            // 广告sdk初始化
            if (SPUtils.getInstance(this).getAdSDKInit()) {
                // When the ad SDK is disabled, the chain stops at step 5 and goes home without any
                // ad.
                AppApplication.getInstance().initGromore();
            } else {
                Log.e(TAG, "10 进入首页");
                goHome();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gromoreInitEvent(GromoreInitEvent event) {
        if (!isGromore) {
            isGromore = true;
            Log.e(TAG, "6 开屏 " + SPUtils.getInstance(this).getSplashAdShow());
            // 开屏广告
            if (SPUtils.getInstance(this).getSplashAdShow()) {
                AdKaiPingUtils.getInstance().showAd(
                        this,
                        SPUtils.getInstance(this).getSplashAdId(),
                        SPUtils.getInstance(this).getSplashAdSpaceType(),
                        ad_layout);
            } else {
                Log.e(TAG, "7 二次开屏 " + SPUtils.getInstance(this).getSplashSecondAdShow());
                if (SPUtils.getInstance(this).getSplashSecondAdShow()) {
                    // 二次开屏
                    AdKaiPingSecondUtils.getInstance(new OnAdKaiPingSecondListener() {
                        @Override
                        public void onAdClose() {
                            goHome();
                        }
                    }).showAd(
                            this,
                            SPUtils.getInstance(this).getSplashSecondAdId(),
                            SPUtils.getInstance(this).getSplashSecondAdSpaceType(),
                            ad_layout);
                } else {
                    Log.e(TAG, "10 进入首页");
                    goHome();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splashAdCloseEvent(SplashAdEvent event) {
        if (!isAdClose) {
            isAdClose = true;
            // 移除旧广告，再开始二次开屏广告投放
            ad_layout.removeAllViews();
            Log.e(TAG, "8 二次开屏 " + SPUtils.getInstance(this).getSplashSecondAdShow());
            // If no second ad is configured, closing the first ad goes straight home.
            if (SPUtils.getInstance(this).getSplashSecondAdShow()) {
                AdKaiPingSecondUtils.getInstance(new OnAdKaiPingSecondListener() {
                    @Override
                    public void onAdClose() {
                        goHome();
                    }
                }).showAd(
                        this,
                        SPUtils.getInstance(this).getSplashSecondAdId(),
                        SPUtils.getInstance(this).getSplashSecondAdSpaceType(),
                        ad_layout);
            } else {
                Log.e(TAG, "10 进入首页");
                goHome();
            }
        }
    }

    /**
     * Called from several handlers; finish removes the splash so Back from MainActivity does not
     * return to it.
     */
    protected void goHome() {
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer posts progress events after the activity is gone.
        stopTimerTask();
        SPUtils.getInstance(this).setWelcomePageFinish(true);
    }

    private int taskCount;
    private TimerTask task;
    private Timer timer;
    private SplashProgressEvent event;

    private void startTimerTask() {
        // A cancelled Timer or TimerTask cannot be scheduled again, so stopping first nulls both
        // and forces new instances, and also ends any timer that is already running.
        stopTimerTask();
        if (event == null) {
            // One event object is reused for every tick and across restarts; only its progress
            // value changes.
            event = new SplashProgressEvent();
        }
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    taskCount++;
                    event.setProgress(Math.max(taskCount, 5));
                    EventBus.getDefault().post(event);
                }
            };
        }
        // First tick runs immediately, then every 50 ms on the Timer's own thread; the MAIN thread
        // mode moves progressChange onto the UI thread.
        timer.schedule(task, 0, 50);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void progressChange(SplashProgressEvent event) {
        h_pb.setProgress(Math.min(100, event.getProgress()));
        // Worked example: progress is 5 for the first five ticks and then equals the tick count,
        // so it reaches 95 on the 95th tick, about 4.7 s after start, and the timer stops there.
        if (event.getProgress() >= 95) {
            stopTimerTask();
        }
    }

    private void stopTimerTask() {
        // Does nothing when no timer is running, so startTimerTask and onDestroy can both call it
        // unconditionally.
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
