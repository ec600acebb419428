/*
 * Shows practice entry points for one examination type and question type, read from the fragment
 * arguments (default "k1" and "1"). initData registers with EventBus, routes seven views to
 * onClick and may load a feed ad into the banner container. Each onResume computes a pass rate
 * from stored exam records and asks the server for the question total, then shows the local
 * subject count over that total. Clicks start the train, exam or question screens with a mode
 * code. The banner is hidden on two EventBus events, on becoming visible and when the
 * market-commented flag is set; onDestroy unregisters from EventBus.
 */
package com.lansato.lxhmjk.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.db.DbHelper;
import com.leon.core.ad.AdXinXiLiuUtils;
import com.leon.core.listener.OnHttpListener;
import com.leon.core.result.SubjectResult;
import com.leon.core.shield.ShieldCloseAdEvent;
import com.leon.core.shield.ShieldUtils;
import com.leon.core.utils.GsonUtil;
import com.leon.core.utils.HttpUtils;
import com.leon.core.utils.SPUtils;
import com.lansato.lxhmjk.AppApplication;
import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.aop.SingleClick;
import com.lansato.lxhmjk.base.MActivity;
import com.lansato.lxhmjk.base.TitleBarFragment;
import com.lansato.lxhmjk.entity.ExamsEntity;
import com.lansato.lxhmjk.entity.SubjectEntity;
import com.lansato.lxhmjk.event.HideAdEvent;
import com.lansato.lxhmjk.helper.DoubleUtils;
import com.lansato.lxhmjk.ui.activity.ExamsActivity;
import com.lansato.lxhmjk.ui.activity.QuestionsActivity;
import com.lansato.lxhmjk.ui.activity.TrainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *    desc   : 背题
 */
public class SubjectFragment extends TitleBarFragment<MActivity> {


    /**
     * Filled by SubjectFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.rl_sxlx)
    RelativeLayout rl_sxlx;
    @BindView(R.id.rl_mlks)
    RelativeLayout rl_mlks;
    @BindView(R.id.cv_study)
    CardView cv_study;
    @BindView(R.id.cv_yctj)
    CardView cv_yctj;
    @BindView(R.id.cv_ywsxzx)
    CardView cv_ywsxzx;
    @BindView(R.id.cv_sjjq)
    CardView cv_sjjq;
    @BindView(R.id.cv_xgjq)
    CardView cv_xgjq;


    @BindView(R.id.tv_sxlx)
    TextView tv_sxlx;
    @BindView(R.id.tv_mlks)
    TextView tv_mlks;
    @BindView(R.id.banner_container)
    FrameLayout mBannerContainer;


    /**
     * The handler holds the fragment only through a WeakReference, so messages still queued from
     * getTotal do not keep a finished fragment reachable.
     */
    private MyHandler myHandler = new MyHandler(this);

    private static class MyHandler extends Handler {
        WeakReference<SubjectFragment> weakReference;

        public MyHandler(SubjectFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    /**
     * The first two are read from arguments in initData. totalNum stays null until getTotal's
     * first successful response, so a tap on rl_sxlx before then passes null to
     * TrainActivity.start.
     */
    String examinationType;
    String questType;
    String totalNum;

    /**
     * initData reads both values back under these same keys, so a renamed key falls back to the
     * defaults there.
     */
    public static SubjectFragment newInstance(String examinationType, String questType) {
        SubjectFragment fragment = new SubjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("examinationType", examinationType);
        bundle.putString("questType", questType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subject;
    }

    @Override
    protected void initData() {
        //备注：为了防止重复注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The defaults apply when the fragment was created without newInstance or a key is absent.
        examinationType = getBundle().getString("examinationType", "k1");
        questType = getBundle().getString("questType", "1");

        // These seven views are the ones onClick compares against; a view not listed here reaches
        // none of its branches.
        setOnClickListener(rl_sxlx, rl_mlks, cv_study, cv_yctj, cv_ywsxzx, cv_sjjq, cv_xgjq);


        // The ad loads only when the feed-ad setting is on and none of market-commented, free-ad
        // time or shield-close is true; the empty branch means any one of them suppresses it.
        if (SPUtils.getInstance(getContext()).getXinXiLiuAdShow()) {
            if (SPUtils.getInstance(getContext()).getMarketCommented()
                    || AppApplication.getInstance().getFreeAdTime()
                    ||ShieldUtils.getInstance().getShieldCloseAd()) {

            } else {
                AdXinXiLiuUtils.getInstance().showAd(getActivity(),
                        SPUtils.getInstance(getContext()).getXinXiLiuAdId(),
                        SPUtils.getInstance(getContext()).getXinXiLiuAdSpaceType(),
                        mBannerContainer);
            }
        }

    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where changing view visibility is
     * allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldCloseAdEvent(ShieldCloseAdEvent shieldCloseAdEvent) {
        mBannerContainer.setVisibility(View.GONE);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Each branch starts one screen and returns. The mode codes are: "1" for TrainActivity
        // together with totalNum, "2" for ExamsActivity, and "3" to "7" for QuestionsActivity.
        if (view == rl_sxlx) {//顺序练习
            TrainActivity.start(getContext(), examinationType, "1", totalNum);
            return;
        }
        if (view == rl_mlks) {//模拟考试
            ExamsActivity.start(getContext(), examinationType, "2");
            return;
        }
        if (view == cv_study) {//学习模式
            QuestionsActivity.start(getContext(), examinationType, "7");
            return;
        }
        if (view == cv_yctj) {//易错题集
            QuestionsActivity.start(getContext(), examinationType, "3");
            return;
        }
        if (view == cv_xgjq) {
            QuestionsActivity.start(getContext(), examinationType, "4");
            return;
        }
        if (view == cv_sjjq) {
            QuestionsActivity.start(getContext(), examinationType, "5");
            return;
        }
        if (view == cv_ywsxzx) {
            QuestionsActivity.start(getContext(), examinationType, "6");
            return;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the banner is hidden even if initData already loaded an ad
        // before the flag was set.
        if (SPUtils.getInstance(getContext()).getMarketCommented()) {
            mBannerContainer.setVisibility(View.GONE);
        }

        List<ExamsEntity> allList = getExamsType();
        List<SubjectEntity> trainList = getSubject();
        List<ExamsEntity> successList = getExams(allList, true, examinationType);

        // The empty check avoids dividing by zero; with no records, tv_mlks keeps its previous
        // text. For example, 3 eligible out of 8 records gives a ratio of 0.375, which times 100.0
        // is 37.5 in the label.
        if (!allList.isEmpty()) {//通过率
            double passRatio = DoubleUtils.divide((double) successList.size(), (double) allList.size());
            double passRate = DoubleUtils.mul(passRatio, 100.0, 2);
            tv_mlks.setText("通过率" + passRate + "%");
        }
        // The local subject count goes in as the numerator of the "num/total" label that getTotal
        // writes.
        getTotal(trainList.size());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs whenever a pager marks this page visible, before or after the view exists, which is
        // why hideAd checks for null.
        if (isVisibleToUser) {
            hideAd();
        }
    }

    public void hideAd() {
        // The null check covers calls that arrive before binding or after unbind, such as a
        // visibility hint or a HideAdEvent.
        if (mBannerContainer != null && mBannerContainer.getVisibility() != View.GONE) {
            mBannerContainer.setVisibility(View.GONE);
        }
    }


    private void getTotal(int num) {
        // Integer.parseInt throws NumberFormatException if questType is not numeric. On status 0
        // the label becomes, for example, "12/500". A non-zero status posts the server's message
        // to myHandler with what 0; a response that fails to parse, or an error, posts fixed text
        // instead.
        HttpUtils.getInstance().jiaZhaoTiKu(Integer.parseInt(questType), examinationType,  new OnHttpListener() {
            @Override
            public void onSuccess(String data) {
                SubjectResult result = GsonUtil.stringToObject(data, SubjectResult.class);
                if (result != null) {
                    if (result.getStatus() == 0) {
                        // totalNum is "0" when the response has no result; otherwise it is the
                        // size of the returned list.
                        totalNum = result.getResult() == null ? "0" : String.valueOf(result.getResult().getList().size());
                        tv_sxlx.setText(num + "/" + totalNum);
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
            public void onError(Throwable throwable) {
                Message message = myHandler.obtainMessage(0);
                message.obj = "服务器错误";
                message.sendToTarget();
            }
        });
    }

    /**
     * Keeps only stored subject rows of the current examination type. equals is called on the
     * row's own type, so a row whose type is null throws NullPointerException here.
     */
    private List<SubjectEntity> getSubject() {
        List<SubjectEntity> listAll = DbHelper.getInstance().getSubjectDbManager().loadAll();
        List<SubjectEntity> dataList = new ArrayList<>();
        if (!listAll.isEmpty()) {
            for (int i = 0; i < listAll.size(); i++) {
                SubjectEntity subjectsEntity = listAll.get(i);
                if (subjectsEntity.getExaminationType().equals(examinationType)) {
                    dataList.add(subjectsEntity);
                }
            }
        }
        return dataList;
    }

    /**
     * equals is called on examinationType rather than on the row, so rows with a null type are
     * skipped instead of throwing.
     */
    private List<ExamsEntity> getExamsType() {
        List<ExamsEntity> dataList = new ArrayList<>();
        List<ExamsEntity> listAll = DbHelper.getInstance().getExamsDbManager().loadAll();
        if (!listAll.isEmpty()) {
            for (int i = 0; i < listAll.size(); i++) {
                ExamsEntity examsEntity = listAll.get(i);
                if (examinationType.equals(examsEntity.getExaminationType())) {
                    dataList.add(examsEntity);
                }
            }
        }
        return dataList;
    }

    /**
     * Keeps records whose eligibility matches isEligible and whose type matches. onResume passes a
     * list already filtered by type, so there the type check always passes.
     */
    private List<ExamsEntity> getExams(List<ExamsEntity> list, boolean isEligible, String examinationType) {
        List<ExamsEntity> listAll = new ArrayList<>();
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                ExamsEntity examsEntity = list.get(i);
                if (isEligible == examsEntity.getIsEligible()) {
                    if (examinationType.equals(examsEntity.getExaminationType())) {
                        listAll.add(examsEntity);
                    }
                }

            }
        }
        return listAll;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideAdEvent(HideAdEvent hideAdEvent) {
        hideAd();
    }

    /**
     * Paired with the registration in initData; events keep arriving until this runs, even after
     * the view is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
