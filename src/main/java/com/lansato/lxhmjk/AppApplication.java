/*
 * Sets up the process-wide application object. A static block registers default pull-to-refresh
 * header, footer and layout behaviour. onCreate then publishes the singleton, applies ad-SDK
 * privacy switches, opens the database and pre-initialises analytics. It finishes with initSdk,
 * which configures screen scaling, key-value storage, toasts, title bars, the HTTP client, logging
 * and a network-loss toast. Other code calls back in to finish ad, analytics and OAID setup, to
 * hold single references to ad and exam activities so they can be closed together, and to read or
 * write exam progress kept in a private SharedPreferences file through one lazily created editor.
 */
package com.lansato.lxhmjk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.base.https.EasyConfig;
import com.base.toast.ToastUtils;
import com.base.toast.style.BlackToastStyle;
import com.db.DbHelper;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.leon.core.activity.AppLooperAdActivity;
import com.leon.core.activity.MarketCommentActivity;
import com.leon.core.activity.MediationForeground2Activity;
import com.leon.core.activity.MediationForegroundActivity;
import com.leon.core.ad.GromoreUtils;
import com.leon.core.utils.NetworkChangeReceiver;
import com.leon.core.utils.SPUtils;
import com.leon.core.utils.Utils;
import com.lansato.lxhmjk.aop.DebugLog;
import com.lansato.lxhmjk.base.AppConfig;
import com.lansato.lxhmjk.base.Constant;
import com.lansato.lxhmjk.helper.ActivityManager;
import com.lansato.lxhmjk.helper.DebugLoggerTree;
import com.lansato.lxhmjk.helper.LifecycleObserverHelper;
import com.lansato.lxhmjk.helper.MMKVUtils;
import com.lansato.lxhmjk.helper.RequestHandler;
import com.lansato.lxhmjk.helper.RequestServer;
import com.lansato.lxhmjk.helper.Timber;
import com.lansato.lxhmjk.ui.activity.DriveExamsActivity;
import com.lansato.lxhmjk.widget.titlbar.TitleBar;
import com.lansato.lxhmjk.widget.titlbar.initializer.TransparentBarInitializer;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

import okhttp3.OkHttpClient;

import org.xutils.x;

public class AppApplication extends Application implements LifecycleOwner {

    /**
     * Assigned at the start of onCreate and null before then, so getInstance must not be relied on
     * from static initialisers or attachBaseContext.
     */
    private static AppApplication mInstance;

    public static AppApplication getInstance() {
        return mInstance;
    }

    /**
     * Registry created with this application as its owner and handed out by getLifecycle, which is
     * how the class satisfies LifecycleOwner.
     */
    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);

    /* 是否初始化OAID，防止重复初始化 */
    private boolean isInitOAID;

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    /**
     * Both are opened lazily by initSp, and the single editor is reused by every setter rather
     * than created per write.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    static {
        // 设置没有更多的文案
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";

        // 全局设置默认的 SmartRefreshLayout Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            // Registered in a static initializer, which runs when the class loads, before onCreate
            // and before any layout is inflated; each SmartRefreshLayout without its own footer
            // gets one of these.
            return new ClassicsFooter(context).setTextSizeTitle(12).setDrawableArrowSize(13).setDrawableProgressSize(13).setDrawableSize(13);
        });

        // 全局设置默认的 SmartRefreshLayout Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // 全局设置主题颜色
            return new ClassicsHeader(context).setAccentColorId(R.color.white).setTextSizeTitle(12).setDrawableArrowSize(13).setDrawableProgressSize(13).setEnableLastTime(false);
        });

        // Applied to every layout: the header stays still while content is pulled, and the footer
        // moves with the content and stays shown after no-more-data. Load-more fires only on a
        // user drag, never automatically and never when the list does not fill the screen.
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            // 刷新头部是否跟随内容偏移
            layout.setEnableHeaderTranslationContent(false)
                    .setEnableFooterTranslationContent(true)
                    .setEnableFooterFollowWhenNoMoreData(true)
                    .setEnableLoadMoreWhenContentNotFull(false)
                    .setEnableNestedScroll(true)
                    .setEnableAutoLoadMore(false)
                    .setEnableOverScrollDrag(false);
        });
    }

    @DebugLog("启动耗时")
    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first because getInstance() in the DbHelper call and the mInstance read inside
        // initSdk both depend on it.
        mInstance = this;

        x.Ext.init(this);

        // Ad-SDK privacy switches are applied before the database, analytics and the other SDK
        // setup below.
        settingGdt();

        // Opens the database named by the dbName string resource, using the application as
        // context.
        DbHelper.getInstance().init(getInstance(), getString(R.string.dbName));
        // 设置调试模式
        UMConfigure.setLogEnabled(AppConfig.isDebug());
        // Only pre-initialises analytics with the stored app id and agent id; the full
        // UMConfigure.init lives in initUmeng, which onCreate does not call.
        UMConfigure.preInit(this.getApplicationContext(), SPUtils.getInstance(this).getUmengAppId(), AppConfig.getAgentId());
        initSdk(this);
    }

    /**
     * 初始化广告相关
     */
    public void initGromore() {
        GromoreUtils.getInstance().initGromore(AppApplication.this);
    }

    /**
     * 初始化umeng相关
     */
    public void initUmeng() {
        // Second-stage analytics init using the same stored app id as preInit, plus the channel
        // name and a phone device type.
        UMConfigure.init(this, SPUtils.getInstance(this).getUmengAppId(),
                Utils.getInstance().getChannelName(this), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * 初始化OAID
     */
    public void initOAID() {
        // The flag is set before registering, so later calls return at once; it lives only in
        // memory, so a new process registers again.
        if (!isInitOAID) {
            isInitOAID = true;
            Log.e("splash_aty", "App initOAID");
            DeviceIdentifier.register(this);
        }
    }

    /**
     * 广点通配置项
     */
    private void settingGdt() {
        // Turns off install-status collection, then passes maps that set each listed device field
        // to false. The MobadsPermissionSettings calls below pass false for every switch they
        // name.
        GlobalSetting.setEnableCollectAppInstallStatus(false);

        Map<String, Boolean> map = new HashMap<>();
        map.put("cell_id",false);
        map.put("android_id",false);
        map.put("mipaddr",false);
        map.put("wipaddr",false);
        GlobalSetting.setAgreeReadPrivacyInfo(map);

        Map<String, Boolean> map2 = new HashMap<>();
        map2.put("soate",false);
        GlobalSetting.setConvOptimizeInfo(map2);

        MobadsPermissionSettings.setPermissionReadDeviceID(false);
        MobadsPermissionSettings.setPermissionLocation(false);
        MobadsPermissionSettings.setPermissionStorage(false);
        MobadsPermissionSettings.setPermissionAppList(false);
        MobadsPermissionSettings.setPermissionRunningApp(false);
        MobadsPermissionSettings.setPermissionOAID(false);
        MobadsPermissionSettings.setLimitPersonalAds(false);
        MobadsPermissionSettings.setPermissionAppUpdate(false);
        MobadsPermissionSettings.setPermissionDeviceInfo(false);


    }

    /**
     * Each call creates and registers a separate NetworkChangeReceiver for CONNECTIVITY_ACTION, so
     * calling it twice delivers every broadcast to both receivers.
     */
    public void registerNetworkReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
        registerReceiver(networkChangeReceiver, filter);
    }

    /**
     * Static, but it reads the mInstance field for the pad check, so onCreate must assign the
     * instance before calling it. MMKV is initialised before EasyConfig because the request
     * headers are read from MMKV.
     */
    public static void initSdk(Application application) {

        // 自动适应 DP 尺寸
        AutoSizeConfig.getInstance().setExcludeFontScale(true).setVertical(true).getUnitsManager().setSupportDP(true).setSupportSP(true).setSupportSubunits(Subunits.MM);

        // Pads scale from screen height and phones from width: setBaseOnWidth(false) makes
        // AutoSize derive density from the height.
        if (com.lansato.lxhmjk.helper.Utils.isPad(mInstance)) {
            AutoSizeConfig.getInstance().setBaseOnWidth(false);
        } else {
            AutoSizeConfig.getInstance().setBaseOnWidth(true);
        }

        // 初始化 MMKV 存储
        MMKVUtils.get().init(application);

        // 初始化吐司
        ToastUtils.init(application, new BlackToastStyle());

        // 标题栏默认属性初始化
        TitleBar.setDefaultInitializer(new TransparentBarInitializer() {

            // The background colour is resolved against the application, while the back icon is
            // resolved against the caller's context.
            @Override
            public Drawable getBackgroundDrawable(Context context) {
                return new ColorDrawable(ContextCompat.getColor(application, R.color.white));
            }

            @Override
            public Drawable getBackIcon(Context context) {
                return ContextCompat.getDrawable(context, R.drawable.arrows_left_ic);
            }

            @Override
            protected TextView createTextView(Context context) {
                return new AppCompatTextView(context);
            }
        });

        // Initialised here so the onLost callback below can ask it for the top activity.
        ActivityManager.getInstance().init(application);

        // App 全局配置信息
        EasyConfig.with(new OkHttpClient())
                // 是否打印日志
                .setLogEnabled(AppConfig.isLogEnable())
                // 设置服务器配置（必须设置）
                .setServer(new RequestServer())
                // 设置请求处理策略
                .setHandler(new RequestHandler(application))
                // 设置请求失败重试次数
                .setRetryCount(1)
                .setHeaders(new HashMap<String,String>(){{
                    // The token and access code are read from MMKV once, when this map is built
                    // during startup.
                    put("AccessToken",MMKVUtils.get().getString(Constant.UserToken, ""));
                    put("AccessCode",MMKVUtils.get().getString(Constant.AccessCode, ""));
                }})
                .into();

        // Without log output enabled, no tree is planted and Timber calls produce nothing.
        if (AppConfig.isLogEnable()) {
            Timber.plant(new DebugLoggerTree());
        }

        // 网络断开时提示
        ConnectivityManager connectivityManager = ContextCompat.getSystemService(application, ConnectivityManager.class);
        // registerDefaultNetworkCallback needs API 24 (N); on older devices no loss callback is
        // registered, so no toast appears.
        if (connectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onLost(Network network) {
                    // 当前必须处于正在使用状态
                    Activity activity = ActivityManager.getInstance().getTopActivity();
                    // The toast shows only when the top activity is a LifecycleOwner in the
                    // RESUMED state. Nothing appears while the app is in the background, and an
                    // activity that is not a LifecycleOwner gets no toast.
                    if (activity instanceof LifecycleOwner) {
                        if (((LifecycleOwner) activity).getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                            ToastUtils.show(R.string.common_network_error);
                        }
                    }
                }
            });
        }

        //监听APP前后台状态. 监听应用生命周期
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserverHelper());
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs after super so the base context is attached before the secondary
        // dex files are loaded.
        super.attachBaseContext(base);
        // 分包
        MultiDex.install(base);
    }

    /**
     * 适配 app 字体大小不会随系统字体改变而改变
     */
    public Resources getResources() {//还原字体大小，不随系统改变而改变
        // Every call applies a default Configuration, whose fontScale is 1, to the resources. With
        // a system font scale of 1.3, an sp size still renders at scale 1.0 and layouts keep their
        // designed size.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Kept only in memory, unlike the SharedPreferences values below, so it starts false in each
     * new process.
     */
    private boolean isUnShowBackAd;

    public void setUnShowBackAd(boolean unShowBackAd) {
        isUnShowBackAd = unShowBackAd;
    }

    public boolean getUnShowBackAd() {
        return isUnShowBackAd;
    }

    /**
     * One slot per ad activity type: add replaces any earlier reference, and remove clears it.
     */
    private AppLooperAdActivity appLooperAdActivity;

    public void addAppLooperAdActivity(AppLooperAdActivity activity) {
        this.appLooperAdActivity = activity;
    }

    public void removeAppLooperAdActivity() {
        this.appLooperAdActivity = null;
    }

    private MediationForegroundActivity mediationForegroundActivity;

    public void addMediationForegroundActivity(MediationForegroundActivity activity) {
        this.mediationForegroundActivity = activity;
    }

    public void removeMediationForegroundActivity() {
        this.mediationForegroundActivity = null;
    }

    private MediationForeground2Activity mediationForeground2Activity;

    public void addMediationForeground2Activity(MediationForeground2Activity activity) {
        this.mediationForeground2Activity = activity;
    }

    public void removeMediationForeground2Activity() {
        this.mediationForeground2Activity = null;
    }

    private MarketCommentActivity marketCommentActivity;

    public void addMarketCommentActivity(MarketCommentActivity activity) {
        this.marketCommentActivity = activity;
    }

    public void removeMarketCommentActivity() {
        this.marketCommentActivity = null;
    }

    /**
     * Finishes whichever of the four ad-related activities are currently held. The references stay
     * set after finish until each activity's remove method runs.
     */
    public void finishAdActivity() {
        if (appLooperAdActivity != null) {
            appLooperAdActivity.finish();
        }
        if (mediationForegroundActivity != null) {
            mediationForegroundActivity.finish();
        }
        if (mediationForeground2Activity != null) {
            mediationForeground2Activity.finish();
        }
        if (marketCommentActivity != null) {
            marketCommentActivity.finish();
        }
    }

    private DriveExamsActivity driveExamsActivity;

    public void addDriveExamsActivity(DriveExamsActivity activity) {
        this.driveExamsActivity = activity;
    }

    public void removeDriveExamsActivity() {
        this.driveExamsActivity = null;
    }

    /**
     * Same single-slot pattern for the exam screen: finishing does not clear driveExamsActivity,
     * only removeDriveExamsActivity does.
     */
    public void finishDriveExamsActivity() {
        if (driveExamsActivity != null) {
            driveExamsActivity.finish();
        }
    }

    /**
     * Opens the private preferences file and one editor on first use. Every getter and setter
     * calls this first, so they can be used in any order.
     */
    private void initSp(){
        if (sp == null){
            sp = getSharedPreferences("jia_kao_9_sp",MODE_PRIVATE);//第二个参数是权限，MODE_PRIVATE是获取私有权限
        }
        if (editor == null){
            editor = sp.edit();
        }
    }

    public void setTrainTotalNumber(String trainTotalNumber) {
        initSp();
        editor.putString("train_total_number", trainTotalNumber);
        // Each setter writes through the shared editor and commit(), which saves to disk
        // synchronously on the calling thread.
        editor.commit();
    }

    public String getTrainTotalNumber() {
        initSp();
        // Returns null when nothing was ever stored, as the other string getters do; the int and
        // long getters return 0 instead.
        return sp.getString("train_total_number", null);
    }

    public void setCurrentExaminationType(String currentExaminationType) {
        initSp();
        editor.putString("current_examination_type", currentExaminationType);
        editor.commit();
    }

    public String getCurrentExaminationType() {
        initSp();
        return sp.getString("current_examination_type", null);
    }

    public void setCurrentQuestionType(String currentQuestionType) {
        initSp();
        editor.putString("current_question_type", currentQuestionType);
        editor.commit();
    }

    public String getCurrentQuestionType() {
        initSp();
        return sp.getString("current_question_type", null);
    }

    public void setTrainDisTime(long trainDisTime) {
        initSp();
        editor.putLong("train_dis_time",trainDisTime);
        editor.commit();
    }

    public long getTrainDisTime() {
        initSp();
        return sp.getLong("train_dis_time",0L);
    }

    public void setKeMu1ZuoDuiCount(int keMu1ZuoDuiCount) {
        initSp();
        editor.putInt("ke_mu_1_zuo_dui_count",keMu1ZuoDuiCount);
        editor.commit();
    }

    public int getKeMu1ZuoDuiCount() {
        initSp();
        return sp.getInt("ke_mu_1_zuo_dui_count",0);
    }

    public void setKeMu1ZuoCuoCount(int keMu1ZuoCuoCount) {
        initSp();
        editor.putInt("ke_mu_1_zuo_cuo_count",keMu1ZuoCuoCount);
        editor.commit();
    }

    public int getKeMu1ZuoCuoCount() {
        initSp();
        return sp.getInt("ke_mu_1_zuo_cuo_count",0);
    }

    public void setKeMu1TotalCount(int keMu1TotalCount) {
        initSp();
        editor.putInt("ke_mu_1_total_count",keMu1TotalCount);
        editor.commit();
    }

    public int getKeMu1TotalCount() {
        initSp();
        return sp.getInt("ke_mu_1_total_count",0);
    }

    /**
     * The subject list is stored as one string value under a per-subject key.
     */
    public void setKeMu1SubjectEntities(String keMu1SubjectEntities) {
        initSp();
        editor.putString("ke_mu_1_subject_entities",keMu1SubjectEntities);
        editor.commit();
    }

    public String getKeMu1SubjectEntities() {
        initSp();
        return sp.getString("ke_mu_1_subject_entities",null);
    }

    /**
     * The KeMu4 methods mirror the KeMu1 ones with separate keys, so counts and lists for the two
     * subjects never overwrite each other.
     */
    public void setKeMu4ZuoDuiCount(int keMu4ZuoDuiCount) {
        initSp();
        editor.putInt("ke_mu_4_zuo_dui_count",keMu4ZuoDuiCount);
        editor.commit();
    }

    public int getKeMu4ZuoDuiCount() {
        initSp();
        return sp.getInt("ke_mu_4_zuo_dui_count",0);
    }

    public void setKeMu4ZuoCuoCount(int keMu4ZuoCuoCount) {
        initSp();
        editor.putInt("ke_mu_4_zuo_cuo_count",keMu4ZuoCuoCount);
        editor.commit();
    }

    public int getKeMu4ZuoCuoCount() {
        initSp();
        return sp.getInt("ke_mu_4_zuo_cuo_count",0);
    }

    public void setKeMu4TotalCount(int keMu4TotalCount) {
        initSp();
        editor.putInt("ke_mu_4_total_count",keMu4TotalCount);
        editor.commit();
    }

    public int getKeMu4TotalCount() {
        initSp();
        return sp.getInt("ke_mu_4_total_count",0);
    }

    public void setKeMu4SubjectEntities(String keMu4SubjectEntities) {
        initSp();
        editor.putString("ke_mu_4_subject_entities",keMu4SubjectEntities);
        editor.commit();
    }

    public String getKeMu4SubjectEntities() {
        initSp();
        return sp.getString("ke_mu_4_subject_entities",null);
    }

    /**
     * Like isUnShowBackAd, held only in memory and false in each new process.
     */
    private boolean isFreeAdTime;

    public void setFreeAdTime(boolean freeAdTime) {
        isFreeAdTime = freeAdTime;
    }

    public boolean getFreeAdTime() {
        return isFreeAdTime;
    }

    public void setFirstLoadKeMu1Data(boolean firstLoadKeMu1Data) {
        initSp();
        editor.putBoolean("first_load_ke_mu_1_data",firstLoadKeMu1Data);
        editor.commit();
    }

    public boolean getFirstLoadKeMu1Data() {
        initSp();
        // Defaults to true, so a fresh install reports a first load until
        // setFirstLoadKeMu1Data(false) is stored; the KeMu4 flag below behaves the same way.
        return sp.getBoolean("first_load_ke_mu_1_data",true);
    }

    public void setFirstLoadKeMu4Data(boolean firstLoadKeMu4Data) {
        initSp();
        editor.putBoolean("first_load_ke_mu_4_data",firstLoadKeMu4Data);
        editor.commit();
    }

    public boolean getFirstLoadKeMu4Data() {
        initSp();
        return sp.getBoolean("first_load_ke_mu_4_data",true);
    }
}
