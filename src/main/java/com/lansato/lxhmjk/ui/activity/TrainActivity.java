/*
 * Shows practice statistics for one exam type and launches the practice screens. `start` packs
 * three string extras, and `initData` reads them back, wires the two button clicks and may load a
 * feed ad into the banner container. `onResume` recomputes the statistics on every resume: it
 * loads all stored `SubjectEntity` rows, keeps those matching `examinationType`, counts the ones
 * flagged wrong, and shows the completed count, the wrong count and the correct percentage. The
 * banner is hidden through `shieldCloseAd`, a `HideAdEvent` delivered on the main thread, or the
 * market-commented preference checked in `onResume`.
 */
package com.lansato.lxhmjk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.db.DbHelper;
import com.leon.core.ad.AdXinXiLiuUtils;
import com.leon.core.shield.ShieldUtils;
import com.leon.core.utils.SPUtils;
import com.lansato.lxhmjk.AppApplication;
import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.aop.SingleClick;
import com.lansato.lxhmjk.base.MActivity;
import com.lansato.lxhmjk.entity.SubjectEntity;
import com.lansato.lxhmjk.event.HideAdEvent;
import com.lansato.lxhmjk.helper.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainActivity extends MActivity {

    @BindView(R.id.tv_completed)
    TextView tv_completed;

    @BindView(R.id.tv_wrong)
    TextView tv_wrong;

    @BindView(R.id.tv_correct)
    TextView tv_correct;

    @BindView(R.id.tv_go_start)
    TextView tv_go_start;

    @BindView(R.id.tv_go_wrong)
    TextView tv_go_wrong;

    @BindView(R.id.banner_container)
    FrameLayout mBannerContainer;

    @BindView(R.id.progress_layout)
    LinearLayout progress_layout;

    @BindView(R.id.progress_tv)
    TextView progress_tv;

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;


    /**
     * Set from the intent extras in `initData`; `examinationType` is the key every statistic and
     * the start index are filtered by.
     */
    String examinationType;
    String questType;
    private String totalNum;

    public static void start(Context context, String examinationType, String questType, String totalNum) {
        Intent intent = new Intent(context, TrainActivity.class);
        intent.putExtra("examinationType", examinationType);
        intent.putExtra("questType", questType);
        intent.putExtra("totalNum", totalNum);

        // 非 Activity 的 Context 启动 Activity 时需要新建任务栈
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train;
    }

    @Override
    protected void initData() {
        getStatusBarConfig()
                .statusBarDarkFont(false)
                .init();

        examinationType = getIntent().getStringExtra("examinationType");
        totalNum = getIntent().getStringExtra("totalNum");
        questType = getIntent().getStringExtra("questType");
        Log.d("train_aty", "examinationType " + examinationType + " , questType " + questType);
        setOnClickListener(tv_go_start, tv_go_wrong);

        // The ad loads only when all four checks pass: the feed ad is enabled, market comment is
        // not recorded, no free-ad time is active, and the shield does not close ads.
        if (SPUtils.getInstance(this).getXinXiLiuAdShow() && !SPUtils.getInstance(this).getMarketCommented() && !AppApplication.getInstance().getFreeAdTime() && !ShieldUtils.getInstance().getShieldCloseAd()) {
            AdXinXiLiuUtils.getInstance().showAd(this,
                    SPUtils.getInstance(this).getXinXiLiuAdId(),
                    SPUtils.getInstance(this).getXinXiLiuAdSpaceType(),
                    mBannerContainer);
        }
    }

    @Override
    protected void shieldCloseAd() {
        mBannerContainer.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideAdEvent(HideAdEvent event) {
        // The binding's `unbind` sets `mBannerContainer` to null, so the null check keeps a late
        // event from throwing.
        if (mBannerContainer != null && mBannerContainer.getVisibility() != View.GONE) {
            mBannerContainer.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ti_sheng_tv})
    public void tiShengClick() {
        Log.d("train_aty", "tiShengClick");
        QuestionsActivity.start(getContext(), examinationType, "7");
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        if (v == tv_go_start) {
            // Start position is the number of stored subjects for this exam type minus one, for
            // example 5 answered gives 4; with none it falls back to 0 instead of -1.
            int size = getSubject(examinationType).size();
            DriveExamsActivity.start(getContext(), examinationType, questType, 1, size > 0 ? size - 1 : 0);
        } else if (v == tv_go_wrong) {
            // The second button always opens at position 0 with the value 2 in place of 1.
            DriveExamsActivity.start(getContext(), examinationType, questType, 2, 0);
        }
    }

    /**
     * 界面resume
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the banner stays hidden once the market comment
        // is recorded, and the counts reflect answers saved in the meantime.
        if (SPUtils.getInstance(this).getMarketCommented()) {
            mBannerContainer.setVisibility(View.GONE);
        }
        setExaminationData(totalNum);
    }

    private void setExaminationData(String totalNum) {
        List<SubjectEntity> subject = getSubject(examinationType);
        tv_completed.setText(String.valueOf(subject.size()));
        List<SubjectEntity> wrongSubject = getWrongSubject(subject);
        tv_wrong.setText(String.valueOf(wrongSubject.size()));
        // With no subjects the percentage is skipped to avoid dividing by zero, and `tv_correct`
        // keeps whatever text it had. For example, 8 completed and 2 wrong gives (8 - 2) / 8 =
        // 0.75, then times 100, shown as 75.0.
        if (!subject.isEmpty()) {
            double correctNum = DoubleUtils.mul(DoubleUtils.divide((double) (subject.size() - wrongSubject.size()), (double) subject.size()), 100.0, 2);
            tv_correct.setText(correctNum + "");
        }
    }

    private List<SubjectEntity> getSubject(String examinationType) {
        // Every stored subject is loaded and filtered in memory, so the cost grows with the whole
        // table, not with one exam type.
        List<SubjectEntity> list = DbHelper.getInstance().getSubjectDbManager().loadAll();
        List<SubjectEntity> result = new ArrayList<>();
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                SubjectEntity entity = list.get(i);
                if (entity.getExaminationType().equals(examinationType)) {
                    result.add(entity);
                }
            }
        }
        return result;
    }

    private List<SubjectEntity> getWrongSubject(List<SubjectEntity> list) {
        List<SubjectEntity> result = new ArrayList<>();
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                SubjectEntity entity = list.get(i);
                // An entity counts as wrong only when its stored wrong flag is set; the result is
                // a subset of the list passed in.
                if (entity.getIsWrongSubject()) {
                    result.add(entity);
                }
            }
        }
        return result;
    }
}
