/*
 * Runs the about/settings screen: it shows the app version, the stored email and the getBeiAnHao
 * text, keeps an icon in step with a stored switch, and opens other screens or documents on tap.
 * It also drives a rate-to-remove-ads flow. pjyxClick sets isJumpMarketComment and opens the store
 * comment page. When the user comes back, onResume or onActivityResult calls
 * marketCommentCallback, which may call sceneSave. The server reply is passed through MyHandler
 * into sceneSaveSuccess or sceneSaveError. Ad views are hidden whenever the stored commented flag
 * is set or a HideAdEvent arrives.
 */
package com.lansato.lxhmjk.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leon.core.ad.AdChaPingUtils;
import com.leon.core.ad.AdXinXiLiuUtils;
import com.leon.core.base.BaseFragment;
import com.leon.core.event.MarketCommentAdConfigEvent;
import com.leon.core.event.MarketCommentRemoveAdEvent;
import com.leon.core.event.ProxyEvent;
import com.leon.core.listener.OnHttpListener;
import com.leon.core.result.BaseResult;
import com.leon.core.shield.ShieldUtils;
import com.leon.core.utils.AppUtils;
import com.leon.core.utils.GsonUtil;
import com.leon.core.utils.HttpUtils;
import com.leon.core.utils.MarketCommentUtils;
import com.leon.core.utils.SPUtils;
import com.leon.core.utils.Utils;
import com.leon.test.activity.WebActivity;
import com.leon.test.widget.MyToast;
import com.lansato.lxhmjk.AppApplication;
import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.event.FixedCommentEvent;
import com.lansato.lxhmjk.event.HideAdEvent;
import com.lansato.lxhmjk.ui.activity.CollectionActivity;
import com.lansato.lxhmjk.ui.activity.DriveExamsActivity;
import com.lansato.lxhmjk.ui.activity.NewFeedbackActivity;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutFragment extends BaseFragment {

    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;
    @BindView(R.id.email_tv)
    TextView email_tv;
    @BindView(R.id.bah_tv)
    TextView bah_tv;
    @BindView(R.id.gxhts_switch_iv)
    ImageView gxhts_switch_iv;
    @BindView(R.id.version_tv)
    TextView version_tv;
    @BindView(R.id.pjyx_layout)
    LinearLayout pjyx_layout;
    @BindView(R.id.pjyx_line)
    View pjyx_line;

    /**
     * The handler is built with the no-argument Handler constructor at field initialisation, so
     * its messages run on the looper of the thread that constructs the fragment.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Holds the fragment only through a WeakReference, so queued messages do not keep it alive.
     * what 0 passes msg.obj, cast to String, to sceneSaveError. what 1 calls sceneSaveSuccess. Any
     * other code is ignored.
     */
    private static class MyHandler extends Handler {
        WeakReference<AboutFragment> weakReference;

        public MyHandler(AboutFragment fragment) {
            weakReference = new WeakReference<AboutFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            AboutFragment fragment = weakReference.get();
            // If the fragment has already been collected when the message runs, the message is
            // dropped with no effect.
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    fragment.sceneSaveError((String) msg.obj);
                    break;
                case 1:
                    fragment.sceneSaveSuccess();
                    break;
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_about;
    }

    /**
     * The feed ad is requested only when four conditions all hold: the feed ad is enabled, no
     * market comment has been recorded, the app is not in free-ad time, and shield-close-ad is
     * off. For example, if the ad is enabled but the commented flag is true, showAd is never
     * called and ad_layout keeps its layout state.
     */
    @Override
    protected void initViews() {
        /** 版本号 */
        version_tv.setText("版本：V" + Utils.getInstance().getVersion(getContext()));

        /** 开关状态 */
        gxhtsSwitchStatus();

        /** 邮箱地址 */
        email_tv.setText(SPUtils.getInstance(getContext()).getEmail());
        bah_tv.setText(SPUtils.getInstance(getContext()).getBeiAnHao());

        Log.d("about_frg","bannerAdShow "+(SPUtils.getInstance(getContext()).getXinXiLiuAdShow() && !SPUtils.getInstance(getContext()).getMarketCommented()));
        /** 未评论、非免广告时段且未屏蔽广告时显示信息流广告 */
        if (SPUtils.getInstance(getContext()).getXinXiLiuAdShow() && !SPUtils.getInstance(getContext()).getMarketCommented() &&
                (!AppApplication.getInstance().getFreeAdTime()) && (!ShieldUtils.getInstance().getShieldCloseAd())) {
            AdXinXiLiuUtils.getInstance().showAd(getActivity(), SPUtils.getInstance(getContext()).getXinXiLiuAdId(), SPUtils.getInstance(getContext()).getXinXiLiuAdSpaceType(), ad_layout);
        }
    }

    /**
     * Hides the rating row, its divider and the ad container without null checks, so it relies on
     * the views still being bound.
     */
    @Override
    protected void shieldCloseAd() {
        pjyx_layout.setVisibility(View.GONE);
        pjyx_line.setVisibility(View.GONE);
        ad_layout.setVisibility(View.GONE);
    }

    /**
     * Each view is null-checked because unbind sets the fields to null, and this method is also
     * reached from the EventBus handler. A view is only changed if it is not already GONE.
     */
    public void hideAd() {
        Log.d("about_frg","hideAd()");
        if (null != pjyx_layout && pjyx_layout.getVisibility() != View.GONE) {
            pjyx_layout.setVisibility(View.GONE);
        }

        if (null != pjyx_line && pjyx_line.getVisibility() != View.GONE) {
            pjyx_line.setVisibility(View.GONE);
        }

        if (null != ad_layout && ad_layout.getVisibility() != View.GONE) {
            ad_layout.setVisibility(View.GONE);
        }
    }

    /**
     * The steps run in this order. First, ads are hidden if the commented flag is set. Next, the
     * rating row is shown only if the flag is not set and the fixed status is non-zero. Last, a
     * status of exactly 1 runs marketCommentCallback. For example, not commented with status 2
     * shows the row but skips the callback, while status 1 shows the row and runs the callback.
     * The callback does nothing unless pjyxClick set isJumpMarketComment.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("about_frg","getMarketCommented "+ SPUtils.getInstance(getContext()).getMarketCommented());
        /** 已评论则隐藏广告 */
        if (SPUtils.getInstance(getContext()).getMarketCommented()) {
            hideAd();
        }

        /**
         * adSceneFixedStatus
         * 广告场景固定状态 0-不显示，1-显示
         */
        Log.d("about_market_comment", "onResume " + (SPUtils.getInstance(getContext()).getMarketCommented() || SPUtils.getInstance(getContext()).getAdSceneFixedStatus() == 0));
        if (!SPUtils.getInstance(getContext()).getMarketCommented() && SPUtils.getInstance(getContext()).getAdSceneFixedStatus() != 0) {
            pjyx_layout.setVisibility(View.VISIBLE);
            pjyx_line.setVisibility(View.VISIBLE);
        } else {
            pjyx_layout.setVisibility(View.GONE);
            pjyx_line.setVisibility(View.GONE);
        }

        if (SPUtils.getInstance(getContext()).getAdSceneFixedStatus() == 1) {
            marketCommentCallback();
        }
    }

    /**
     * 我的错题
     */
    @OnClick(R.id.wdct_cv)
    public void wdctClick() {
        DriveExamsActivity.start(getContext(), AppApplication.getInstance().getCurrentExaminationType(), AppApplication.getInstance().getCurrentQuestionType(), 2, 0);
    }

    /**
     * 我的收藏
     */
    @OnClick(R.id.wdsc_cv)
    public void wdscClick() {
        startActivity(CollectionActivity.class);
    }

    /**
     * 隐私政策
     */
    @OnClick(R.id.yszc_layout)
    public void yszcClick() {
        AppUtils.getInstance().yinSiZhengCe(getContext());
    }

    /**
     * 用户协议
     */
    @OnClick(R.id.yhxy_layout)
    public void yhxyClick() {
        AppUtils.getInstance().yongHuXieYi(getContext());
    }

    /**
     * SDK列表
     */
    @OnClick(R.id.sdk_layout)
    public void sdkClick() {
        AppUtils.getInstance().sdkList(getContext());
    }

    /**
     * 共享清单
     */
    @OnClick(R.id.xxsj_layout)
    public void xxsjClick() {
        AppUtils.getInstance().gongXiangQingDan(getContext());
    }

    /**
     * 联系我们
     */
    @OnClick(R.id.lxwm_layout)
    public void lxwmClick() {
        // The contact entry reuses the email composer rather than opening a separate screen.
        emailClick();
    }

    /**
     * 备案号
     */
    @OnClick(R.id.bah_layout)
    public void bahClick() {
        Utils.getInstance().beiAnHaoJump(getContext());
    }

    /**
     * 邮箱
     */
    private void emailClick() {
        // ACTION_SENDTO with a mailto: URI built from the stored address asks only mail apps to
        // handle it. The subject carries the app name and version. If no app can take the intent,
        // the ActivityNotFoundException is caught and a toast is shown instead.
        Intent data = new Intent(Intent.ACTION_SENDTO);
        data.setData(Uri.parse("mailto:" + SPUtils.getInstance(getContext()).getEmail()));
        data.putExtra(Intent.EXTRA_SUBJECT, "用户反馈 - " + this.getResources().getString(R.string.app_name) + " - v " + Utils.getInstance().getVersion(getContext()));
        data.putExtra(Intent.EXTRA_TEXT, this.getResources().getString(R.string.email_content));
        try {
            startActivity(data);
        } catch (ActivityNotFoundException e) {
            MyToast.show(getContext(), "尚未安装邮件应用，无法发送邮件");
        }
    }

    /**
     * 自定义web跳转
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void proxyEvent(ProxyEvent proxyEvent) {
        // Opens WebActivity with the title and url carried by the event. The NEW_TASK flag is set
        // on the intent.
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", proxyEvent.getTitle());
        intent.putExtra("url", proxyEvent.getUrl());
        startActivity(intent);
    }

    /**
     * 切换开关状态
     */
    @OnClick(R.id.gxhts_switch_iv)
    public void gxhtsSwitchClick() {
        // Flips the stored value and then redraws the icon from storage, so the icon always
        // reflects the persisted state rather than a local field.
        SPUtils.getInstance(getContext()).setSwitchOpen(!SPUtils.getInstance(getContext()).getSwitchOpen());
        gxhtsSwitchStatus();
    }

    /**
     * 显示开关状态
     */
    private void gxhtsSwitchStatus() {
        // Chooses the open or closed icon from the current stored switch value each time it is
        // called.
        gxhts_switch_iv.setImageDrawable(getContext().getResources().getDrawable(SPUtils.getInstance(getContext()).getSwitchOpen() ? R.mipmap.icon_switch_open : R.mipmap.icon_switch_close));
    }

    /**
     * 意见反馈
     */
    @OnClick(R.id.yjfk_layout)
    public void yjfkClick() {
        // Started through getContext() with the NEW_TASK flag, not through the fragment's own
        // startActivity.
        Intent intent = new Intent(getContext(), NewFeedbackActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * 评价优秀》给个好评
     */
    @OnClick(R.id.pjyx_layout)
    public void pjyxClick() {
        /** 复制简便评论 */
        if (!TextUtils.isEmpty(SPUtils.getInstance(getContext()).getMarketCommentPraise())) {
            Utils.getInstance().copy(SPUtils.getInstance(getContext()).getMarketCommentPraise(), getContext());
            MyToast.show(getContext(), "已为您复制简便评论，粘贴即可使用");
        }

        isJumpMarketComment = true;
        MarketCommentUtils.getInstance().marketComment(getActivity());
    }

    /**
     * 跳转至应用市场
     */
    private void goMarket(String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (Exception e) {
            //没安装应用市场跳转失败进入这里
            MyToast.show(getContext(), "尚未安装应用市场，无法评分");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentAdConfigEvent(MarketCommentAdConfigEvent event) {
        // Posts MarketCommentRemoveAdEvent and then clears the stored showing flag.
        Log.d("about_market_comment", "评论去广告成功，再次请求广告配置成功，关闭页面");
        EventBus.getDefault().post(new MarketCommentRemoveAdEvent());
        SPUtils.getInstance(getContext()).setMarketCommentShowing(false);
    }

    /**
     * True only between a pjyxClick and the next marketCommentCallback. As a plain field it is not
     * persisted, so it starts false again in a new fragment instance.
     */
    private boolean isJumpMarketComment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("about_market_comment", "onActivityResult requestCode " + requestCode);
        // Only request codes 1001 or 1002, combined with a fixed status of 1, lead to the
        // callback.
        if (requestCode == 1001 || requestCode == 1002) {
            if (SPUtils.getInstance(getContext()).getAdSceneFixedStatus() == 1) {
                marketCommentCallback();
            }
        }
    }

    private void marketCommentCallback() {
        // The flag is cleared before any other work. Because both onResume and onActivityResult
        // can call this method after one store visit, clearing it first lets only the first call
        // act.
        if (isJumpMarketComment) {
            isJumpMarketComment = false;
            // Lowercasing with Locale.ROOT keeps the brand comparison independent of the device's
            // default locale.
            String brand = Build.BRAND.toLowerCase(Locale.ROOT);
            Log.d("about_market_comment", "brand " + brand);
            // For the four listed brands, sceneSave runs only if getMarketCommentTime is true;
            // otherwise a not-yet-reviewed toast is shown. Every other brand goes straight to
            // sceneSave with no check.
            if (brand.equals("xiaomi") || brand.equals("redmi") || brand.equals("huawei") || brand.equals("honor")) {
                Log.d("about_market_comment", "time " + SPUtils.getInstance(getContext()).getMarketCommentTime());
                if (SPUtils.getInstance(getContext()).getMarketCommentTime()) {
                    MyToast.show(getContext(), "领取成功，已为您去除广告" + SPUtils.getInstance(getContext()).getMarketCommentBenefit() + "小时~");
                    sceneSave();
                } else {
                    MyToast.show(getContext(), "还没有给好评哦!");
                }
            } else {
                sceneSave();
            }
        }
    }

    private void sceneSave() {
        // Sends the stored fixed scene id. Reply code 0 sets the commented flag, requests ad
        // config again and posts message 1. A non-zero code posts message 0 with the server's msg.
        // An unparsable reply posts message 0 with a fixed error text. A network error posts
        // message 0 with t.toString(). All UI work is deferred to MyHandler.
        HttpUtils.getInstance().sceneSave(getContext(), SPUtils.getInstance(getContext()).getAdSceneFixedId(), new OnHttpListener() {
            @Override
            public void onSuccess(String json) {
                BaseResult result = GsonUtil.stringToObject(json, BaseResult.class);
                if (result != null) {
                    if (result.getCode() == 0) {
                        SPUtils.getInstance(getContext()).setMarketCommented(true);
                        HttpUtils.getInstance().adConfig(getContext());
                        myHandler.obtainMessage(1).sendToTarget();
                    } else {
                        Message message = myHandler.obtainMessage(0);
                        message.obj = result.getMsg();
                        message.sendToTarget();
                    }
                } else {
                    Message message = myHandler.obtainMessage(0);
                    message.obj = "服务器错误";
                    message.sendToTarget();
                }
            }

            @Override
            public void onError(Throwable t) {
                Message message = myHandler.obtainMessage(0);
                message.obj = t.toString();
                message.sendToTarget();
            }
        });
    }

    private void sceneSaveSuccess() {
        // The HideAdEvent posted here also reaches this fragment's own hideAdEvent subscriber. The
        // check on pjyx_layout below returns early when the views have already been unbound.
        EventBus.getDefault().post(new HideAdEvent());
        EventBus.getDefault().post(new FixedCommentEvent());
        /** 隐藏插屏 */
        AdChaPingUtils.getInstance().destoryAd();
        /** 关闭所有广告页面 */
        AppApplication.getInstance().finishAdActivity();
        /** 隐藏本页面广告相关视图 */
        if (null == pjyx_layout)
            return;
        pjyx_layout.setVisibility(View.GONE);
        pjyx_line.setVisibility(View.GONE);
        ad_layout.setVisibility(View.GONE);
    }

    private void sceneSaveError(String msg) {
        MyToast.show(getContext(), msg);
    }

    /**
     * Runs on the main thread, so hideAd can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideAdEvent(HideAdEvent event) {
        hideAd();
    }
}
