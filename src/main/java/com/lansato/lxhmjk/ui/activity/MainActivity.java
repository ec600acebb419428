/*
 * Runs the app's main screen: a two-page ViewPager kept in step with a bottom menu, plus an ad
 * container and two draggable floating menus whose visibility follows flags from SPUtils, the
 * application's free-ad state and ShieldUtils. initView builds the pages, may show a launch
 * interstitial and wires both floats, while EventBus subscribers handle menu switching, foreground
 * ads, review results and free-time toasts. The review float sets a jumping flag and opens the
 * review flow; onResume or onActivityResult then reaches marketCommentCallback and sceneSave,
 * whose network reply is passed through MyHandler to sceneSaveSuccess or sceneSaveError. The back
 * key shows an exit ad or goes straight to the home screen instead of finishing the activity.
 */
package com.lansato.lxhmjk.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.leon.core.activity.MarketCommentActivity;
import com.leon.core.ad.AdAppLooperUtils;
import com.leon.core.ad.AdChaPingUtils;
import com.leon.core.ad.AdKaiPingExitAppUtils;
import com.leon.core.ad.AdSparkUtils;
import com.leon.core.ad.IncentiveAdUtils;
import com.leon.core.adapter.ViewPagerAdapter;
import com.leon.core.event.FreeTimeAdEvent;
import com.leon.core.event.MarketCommentAdConfigEvent;
import com.leon.core.event.MarketCommentEvent;
import com.leon.core.event.MarketCommentRemoveAdEvent;
import com.leon.core.event.MediationForegroundCloseEvent;
import com.leon.core.listener.OnAdKaiPingExitAppListener;
import com.leon.core.listener.OnHttpListener;
import com.leon.core.listener.OnIncentiveAdListener;
import com.leon.core.result.BaseResult;
import com.leon.core.shield.ShieldUtils;
import com.leon.core.utils.AppUtils;
import com.leon.core.utils.GsonUtil;
import com.leon.core.utils.HttpUtils;
import com.leon.core.utils.MarketCommentUtils;
import com.leon.core.utils.SPUtils;
import com.leon.core.utils.Utils;
import com.leon.core.widget.DragMenuView;
import com.leon.test.widget.MyToast;
import com.lansato.lxhmjk.AppApplication;
import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.base.MActivity;
import com.lansato.lxhmjk.event.FixedCommentEvent;
import com.lansato.lxhmjk.event.HideAdEvent;
import com.lansato.lxhmjk.event.MainBottomMenuEvent;
import com.lansato.lxhmjk.ui.fragment.AboutFragment;
import com.lansato.lxhmjk.ui.fragment.BeiKaoFragment;
import com.lansato.lxhmjk.widget.MainBottomMenuView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MActivity {
    @BindView(R.id.view_pager)
    ViewPager view_pager;//viewPager
    @BindView(R.id.bottom_menu_view)
    MainBottomMenuView bottom_menu_view;//菜单
    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;//广告容器
    @BindView(R.id.float_menu)
    DragMenuView float_menu;//评价去广告浮框
    @BindView(R.id.obtain_time_menu)
    DragMenuView obtain_time_menu;//获取时长
    @BindView(R.id.obtain_time_close_iv)
    ImageView obtain_time_close_iv;
    private ViewPagerAdapter adapter;
    /**
     * Page order is fixed here: index 0 is BeiKaoFragment and index 1 is AboutFragment, and both
     * onPageSelected and mainBottomMenuEvent use these indexes.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Kept as a field so the hide methods can reach the About page's ads; it is assigned in
     * initView and the hide paths rely on it being set.
     */
    private AboutFragment aboutFragment;
    /**
     * Built when the activity object is created on the main thread, so its Handler binds to the
     * main Looper; sceneSave's callbacks post their results here so the toast and view changes run
     * on that thread.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Static nested class holding only a weak reference, so a queued message does not keep a
     * destroyed activity alive.
     */
    private static class MyHandler extends Handler {
        WeakReference<MainActivity> weakReference;

        /**
         * 使用弱引用，避免Handler引起内存泄露
         */
        public MyHandler(MainActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        public void handleMessage(Message msg) {
            MainActivity mainActivity = weakReference.get();
            // If the activity has already been collected the message is dropped, and no UI update
            // happens.
            if (mainActivity == null) {
                return;
            }
            // what 0 carries the error text in obj and shows it; what 1 has no payload and runs
            // the success path.
            switch (msg.what) {
                case 0:
                    mainActivity.sceneSaveError((String) msg.obj);
                    break;
                case 1:
                    mainActivity.sceneSaveSuccess();
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();

        //SDK
        AdSparkUtils.getInstance().initAdSpark(this);
        MarketCommentUtils.getInstance().marketCommentLooperTask(this);

        //Fragment
        fragmentList.add(new BeiKaoFragment());
        aboutFragment = new AboutFragment();
        fragmentList.add(aboutFragment);
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        view_pager.setAdapter(adapter);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom menu highlight matched when the user swipes; taps on the menu
                // come back through mainBottomMenuEvent.
                bottom_menu_view.menuStatusChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //开屏广告（非退出应用）
        if (SPUtils.getInstance(MainActivity.this).getHomeFlashAdShow()) {//首页启动开关开启状态
            // The interstitial needs the launch switch on and all three of: not reviewed, not in a
            // free-ad period, ads not shield-closed. The same three-way gate is repeated in
            // mediationForegroundCloseEvent and exitAppAd.
            if (!SPUtils.getInstance(MainActivity.this).getMarketCommented() && !AppApplication.getInstance().getFreeAdTime() && !ShieldUtils.getInstance().getShieldCloseAd()) {//用户未好评，不在免广告时段，马甲包未隐藏广告
                AdChaPingUtils.getInstance().showAD(MainActivity.this, SPUtils.getInstance(this).getHomeFlashAdId(), SPUtils.getInstance(this).getHomeFlashAdSpaceType());
            }
        }

        //Trigger Ad
        AdAppLooperUtils.getInstance(MainActivity.this).appLooperAd();

        //float menu
        float_menu.setOnClickListener(new DragMenuView.OnClickListener() {
            @Override
            public void onClick(int x, int y) {
                marketComment();
            }
        });
        //float menu status
        float_menu.setVisibility(SPUtils.getInstance(this).getAdSceneFloatStatus() == 1 && !SPUtils.getInstance(this).getMarketCommented() ? View.VISIBLE : View.GONE);

        //激励广告开关判断、是否好评过
        if (SPUtils.getInstance(MainActivity.this).getJiLiAdShow() && !SPUtils.getInstance(this).getMarketCommented()) {
            obtain_time_menu.setVisibility(View.VISIBLE);
        } else {
            obtain_time_menu.setVisibility(View.GONE);
        }

        obtain_time_menu.setOnClickListener(new DragMenuView.OnClickListener() {
            @Override
            public void onClick(int x, int y) {
                //判断点击区域
                int[] location = new int[2];
                obtain_time_close_iv.getLocationOnScreen(location);
                int left = location[0], top = location[1];
                int right = left + obtain_time_close_iv.getWidth(); // 右边界
                int bottom = top + obtain_time_close_iv.getHeight(); // 下边界
                boolean isClose = x >= left && y >= top && x <= right && y <= bottom;
                Log.e("free_time_ad", "obtain_time_menu isClose " + isClose);
                if (isClose) {//点击关闭按钮，隐藏激励
                    obtain_time_menu.setVisibility(View.GONE);
                } else {//点击播放按钮，跳转直接广告
                    IncentiveAdUtils.getInstance().incentiveAd(MainActivity.this, SPUtils.getInstance(MainActivity.this).getJiLiAdId(), SPUtils.getInstance(MainActivity.this).getJiLiAdSpaceType(), new OnIncentiveAdListener() {
                        @Override
                        public void onIncentiveAdClose(boolean isWin) {
                            Log.d("free_time_ad", "是否赢得奖励 " + isWin);
                            // Nothing changes unless the reward was earned. On a win the free-ad
                            // flag is set, ads are hidden, the local reward count goes up by one
                            // and the server is told using the free-time id.
                            if (isWin) {
                                MyToast.show(MainActivity.this, "领取奖励成功");
                                AppApplication.getInstance().setFreeAdTime(true);
                                hideAd();

                                SPUtils.getInstance(MainActivity.this).setCurrentJiLiCount(SPUtils.getInstance(MainActivity.this).getCurrentJiLiCount() + 1);
                                HttpUtils.getInstance().freeTimeAdvert(MainActivity.this, SPUtils.getInstance(MainActivity.this).getJiLiAdFreeTimeId());
                            }
                        }
                    });
                }
            }
        });


    }

    /**
     * 免广告时长增加提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freeTimeAdEvent(FreeTimeAdEvent freeTimeAdEvent) {
        // The hours come from stored config, so a value of 2 shows "增加2小时免广告".
        MyToast.show(this, "增加" + SPUtils.getInstance(this).getJiLiAdFreeTime() + "小时免广告");
    }

    @Override
    protected void shieldCloseAd() {
        // Unlike hideSceneAd, this also hides the reward float, so every ad surface on this screen
        // is gone.
        float_menu.setVisibility(View.GONE);
        ad_layout.setVisibility(View.GONE);
        obtain_time_menu.setVisibility(View.GONE);
        aboutFragment.hideAd();
    }

    /**
     * 评价事件，打开评价页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentEvent(MarketCommentEvent marketCommentEvent) {
        startActivity(MarketCommentActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断Float对不对
        if (SPUtils.getInstance(MainActivity.this).getAdSceneFloatStatus() == 1 && SPUtils.getInstance(this).getMarketCommentFloatJumping()) {
            marketCommentCallback();
        }
        // A review or VIP status hides the banner, the review float and the About page ad on each
        // resume; the reward float is left as it is.
        if (SPUtils.getInstance(MainActivity.this).getMarketCommented() || SPUtils.getInstance(MainActivity.this).getVip()) {//用户评价论完成或VIP
            ad_layout.setVisibility(View.GONE);
            float_menu.setVisibility(View.GONE);
            aboutFragment.hideAd();
        }

        AppUtils.getInstance().shuangDianVpn(MainActivity.this);
    }


    /**
     * 底部按钮切换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainBottomMenuEvent(MainBottomMenuEvent mainBottomMenuEvent) {
        // The position is a page index matching the fragmentList order, so 0 selects
        // BeiKaoFragment and 1 selects AboutFragment.
        view_pager.setCurrentItem(mainBottomMenuEvent.getPosition());
    }

    /**
     * 前后台切换广告
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mediationForegroundCloseEvent(MediationForegroundCloseEvent mediationForegroundCloseEvent) {
        // Unlike the launch ad, no on/off switch is checked here; only the three-way gate decides
        // whether the background interstitial is shown.
        if (!SPUtils.getInstance(MainActivity.this).getMarketCommented() && !AppApplication.getInstance().getFreeAdTime() && !ShieldUtils.getInstance().getShieldCloseAd()) {//用户未好评 &不在免广告时段 &未通过马甲包隐藏广告
            AdChaPingUtils.getInstance().showAD(this, SPUtils.getInstance(MainActivity.this).getBackgroundFlashAdId(), SPUtils.getInstance(this).getBackgroundFlashAdSpaceType());
        }
    }

    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the press, so the default back handling never runs and the
        // activity stays alive behind the home screen. Other keys return false without calling
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitAppAd();
            return true;
        }
        return false;
    }

    /**
     * 退出APP广告
     */
    private void exitAppAd() {
        if (SPUtils.getInstance(MainActivity.this).getExitAppAdShow()) {//退出程序开屏广告开关状态
            if (!SPUtils.getInstance(MainActivity.this).getMarketCommented() && !AppApplication.getInstance().getFreeAdTime() && !ShieldUtils.getInstance().getShieldCloseAd()) {//用户未好评，不在免广告时段，马甲包未隐藏广告
                // The exit ad is drawn inside ad_layout, and on this branch onAdClose is the only
                // route to backToDesktop.
                AdKaiPingExitAppUtils.getInstance(new OnAdKaiPingExitAppListener() {
                    @Override
                    public void onAdClose() {
                        backToDesktop();
                    }
                }).showAd(this, SPUtils.getInstance(MainActivity.this).getExitAppAdId(), SPUtils.getInstance(this).getExitAppAdSpaceType(), ad_layout);
            } else {
                backToDesktop();
            }
        } else {
            backToDesktop();
        }
    }

    private void backToDesktop() {
        // Removing the exit ad's views first means the container is empty when the user comes
        // back.
        ad_layout.removeAllViews();
        // Sends the user to the launcher with a home-category intent; MainActivity is not finished
        // and stays in its task.
        Intent startMain = new Intent();
        startMain.setAction(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    /**
     * 评价
     */
    private void marketComment() {
        // When a suggested praise text is configured it is copied to the clipboard first; a null
        // or empty text skips the copy and the toast.
        if (!TextUtils.isEmpty(SPUtils.getInstance(this).getMarketCommentPraise())) {
            Utils.getInstance().copy(SPUtils.getInstance(this).getMarketCommentPraise(), MainActivity.this);
            MyToast.show(MainActivity.this, "已为您复制简便评论，粘贴即可使用");
        }

        // The flag is set before the review flow opens so that onResume and onActivityResult can
        // tell that the user left through the float.
        SPUtils.getInstance(this).setMarketCommentFloatJumping(true);
        MarketCommentUtils.getInstance().marketComment(MainActivity.this);
    }

    /**
     * 评论去广告后广告配置更新完成，通知去除广告
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentAdConfigEvent(MarketCommentAdConfigEvent marketCommentAdConfigEvent) {
        Log.d("market_comment_aty", "评论去广告成功，再次请求广告配置成功，关闭页面");
        // Passes the refreshed-config signal on as MarketCommentRemoveAdEvent and clears the
        // showing flag, so other listeners can drop their ads.
        EventBus.getDefault().post(new MarketCommentRemoveAdEvent());
        SPUtils.getInstance(this).setMarketCommentShowing(false);
    }


    /**
     * 跳转回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("market_comment_aty", "onActivityResult requestCode " + requestCode + " , float status " + SPUtils.getInstance(this).getAdSceneFloatStatus());
        // Only these two request codes, and only with float status 1, lead to the reward check;
        // any other result is just logged.
        if ((requestCode == 1001 || requestCode == 1002) && SPUtils.getInstance(this).getAdSceneFloatStatus() == 1) {
            marketCommentCallback();
        }
    }

    private void marketCommentCallback() {
        if (SPUtils.getInstance(this).getMarketCommentFloatJumping()) {
            // Cleared before any check, so each jump is judged at most once, even when the brand
            // check fails and shows the "not reviewed yet" toast.
            SPUtils.getInstance(this).setMarketCommentFloatJumping(false);
            //时间控制
            String brand = Build.BRAND.toLowerCase(Locale.ROOT);
            Log.d("market_comment_aty", "brand " + brand);
            // The brand is lowercased with Locale.ROOT, so "Redmi" becomes "redmi" and matches.
            // For the four listed brands the reward also needs getMarketCommentTime to be true;
            // every other brand goes to sceneSave with no time check.
            if (brand.equals("xiaomi") || brand.equals("redmi") || brand.equals("huawei") || brand.equals("honor")) {//这些品牌需满足评论时长才判定好评成功
                Log.d("market_comment_aty", "time " + SPUtils.getInstance(this).getMarketCommentTime());
                if (SPUtils.getInstance(this).getMarketCommentTime()) {
                    MyToast.show(this, "领取成功，已为您去除广告" + SPUtils.getInstance(this).getMarketCommentBenefit() + "小时~");
                    sceneSave();
                } else {
                    MyToast.show(this, "还没有给好评哦!");
                }
            } else {
                sceneSave();
            }
        }
    }

    /**
     * 场景保存
     */
    private void sceneSave() {
        // Reports the float's scene id to the server; the reply is parsed into BaseResult, and
        // every outcome is handed to myHandler as a message.
        HttpUtils.getInstance().sceneSave(this, SPUtils.getInstance(this).getAdSceneFloatId(), new OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (baseResult != null) {
                    // Code 0 means success: the review flag is saved, the ad config is requested
                    // again, and message 1 runs the UI part. Any other code sends the server's msg
                    // as the error text.
                    if (baseResult.getCode() == 0) {
                        SPUtils.getInstance(MainActivity.this).setMarketCommented(true);//用户已为好评用户
                        //重新请求配置广告配置，更新页面
                        HttpUtils.getInstance().adConfig(MainActivity.this);
                        // The review flag is saved before this message, so even if the message is
                        // dropped, later onResume calls still hide the ads.
                        myHandler.obtainMessage(1).sendToTarget();
                    } else {
                        Message message = myHandler.obtainMessage(0);
                        message.obj = baseResult.getMsg();
                        message.sendToTarget();
                    }
                } else {
                    // A reply that cannot be parsed gets a fixed server-error text, and a network
                    // failure below sends throwable.toString().
                    Message message = myHandler.obtainMessage(0);
                    message.obj = "服务器错误";
                    message.sendToTarget();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Message message = myHandler.obtainMessage(0);
                message.obj = throwable.toString();
                message.sendToTarget();
            }
        });
    }

    private void sceneSaveSuccess() {
        // Posts HideAdEvent to other screens, destroys the interstitial, finishes ad activities
        // through the application and hides this screen's scene ads.
        EventBus.getDefault().post(new HideAdEvent());
        AdChaPingUtils.getInstance().destoryAd();
        AppApplication.getInstance().finishAdActivity();
        hideSceneAd();
    }

    private void sceneSaveError(String result) {
        MyToast.show(this, result);
    }

    /**
     * 隐藏场景广告
     */
    public void hideSceneAd() {
        // Hides the banner, the review float and the About page ad, but leaves the reward float as
        // it is.
        ad_layout.setVisibility(View.GONE);
        float_menu.setVisibility(View.GONE);
        aboutFragment.hideAd();
    }


    /**
     * Used after a reward win: hides the banner and the About page ad but keeps the review float,
     * since a reward does not count as a review.
     */
    public void hideAd() {
        ad_layout.setVisibility(View.GONE);
        //关于页面隐藏
        aboutFragment.hideAd();
    }

    /**
     * 固定评论事件，隐藏广告与Float
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fixedCommentEvent(FixedCommentEvent fixedCommentEvent) {
        // Hides only the banner and the review float; the About page ad and the reward float are
        // left unchanged.
        ad_layout.setVisibility(View.GONE);
        float_menu.setVisibility(View.GONE);
    }
}
