/*
 * Shows practice statistics for one examination type and opens the practice, wrong-question and
 * PDF screens. initViews reads the intent extras and may place a feed ad in ad_layout. onResume
 * then fills in the done, wrong, correct-rate and not-done counts. getSubject loads every stored
 * SubjectEntity and keeps the ones for the current examinationType. getWrongSubject narrows that
 * list to wrong answers, and setExaminationData turns both lists into the displayed numbers. The
 * click handlers pass examinationType and questType on to DriveExamsActivity or QuestionsActivity.
 */
package com.lansato.lxhmjk.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.db.DbHelper;
import com.leon.core.ad.AdXinXiLiuUtils;
import com.leon.core.base.BaseActivity;
import com.leon.core.shield.ShieldUtils;
import com.leon.core.utils.SPUtils;
import com.lansato.lxhmjk.AppApplication;
import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.entity.SubjectEntity;
import com.lansato.lxhmjk.helper.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionPracticeActivity extends BaseActivity {
    @BindView(R.id.tv_completed)
    TextView tv_completed;
    @BindView(R.id.tv_wrong)
    TextView tv_wrong;
    @BindView(R.id.tv_correct)
    TextView tv_correct;
    @BindView(R.id.tv_weizuo)
    TextView tv_weizuo;
    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;

    /**
     * Set only from the intent in initViews; totalNum stays a string and is parsed only when the
     * not-done count is computed.
     */
    private String questType;
    private String examinationType;
    private String totalNum;

    @Override
    protected int getViewId() {
        return R.layout.activity_question_practice;
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    protected void initViews() {
        examinationType = getIntent().getStringExtra("examinationType");
        questType = getIntent().getStringExtra("questType");
        totalNum = getIntent().getStringExtra("totalNum");
        Log.d("question_practice", "totalNum " + totalNum);
        //信息流
        if (SPUtils.getInstance(this).getXinXiLiuAdShow() && !SPUtils.getInstance(this).getMarketCommented() && !AppApplication.getInstance().getFreeAdTime() && !ShieldUtils.getInstance().getShieldCloseAd()) {
            // The ad is requested only when all four conditions hold: the feed-ad flag is on, the
            // market-comment flag is off, the free-ad time is off and ShieldUtils does not report
            // ad closing.
            AdXinXiLiuUtils.getInstance().showAd(this, SPUtils.getInstance(this).getXinXiLiuAdId(), SPUtils.getInstance(this).getXinXiLiuAdSpaceType(), ad_layout);
        }
    }

    @Override
    protected void shieldCloseAd() {
        ad_layout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume, so counts change after the user returns from a practice
        // screen that has written new answers to the database.
        setExaminationData(totalNum);
        if (SPUtils.getInstance(this).getMarketCommented()) {//屏蔽广告
            ad_layout.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.back_iv)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.ti_sheng_tv)
    public void tiShengClick() {
        // Opens QuestionsActivity with questType "7", which QuestionsActivity maps to one of its
        // fixed titles.
        QuestionsActivity.start(QuestionPracticeActivity.this, examinationType, "7");
    }

    @OnClick(R.id.tv_go_start)
    public void goPracticeClick() {
        List<SubjectEntity> subject = getSubject(examinationType);
        int size = subject.size();
        // Passes the last index of the answered list, or 0 when nothing has been answered; for
        // example, 12 answered questions give 11.
        DriveExamsActivity.start(QuestionPracticeActivity.this, examinationType, questType, 1, size > 0 ? (size - 1) : 0);
    }

    @OnClick(R.id.tv_go_wrong)
    public void goWrongClick() {
        DriveExamsActivity.start(QuestionPracticeActivity.this, examinationType, questType, 2, 0);
    }

    //获取已做过的题目
    private List<SubjectEntity> getSubject(String examinationType) {
        // Reads the whole table and filters in memory. An entry matches only when its stored type
        // equals the argument, so a null argument matches nothing.
        List<SubjectEntity> subjectEntitys = DbHelper.getInstance().getSubjectDbManager().loadAll();
        List<SubjectEntity> localSubjectEntitys = new ArrayList<>();
        if (!subjectEntitys.isEmpty()) {
            for (int k = 0; k < subjectEntitys.size(); k++) {
                SubjectEntity questionEntity = subjectEntitys.get(k);
                if (questionEntity.getExaminationType().equals(examinationType)) {
                    localSubjectEntitys.add(questionEntity);
                }
            }
        }
        return localSubjectEntitys;
    }

    //展示已做、做错、正确率和未做的统计
    private void setExaminationData(String totalNum) {
        List<SubjectEntity> localSubjectEntitys = getSubject(examinationType);
        int yiZuo = (localSubjectEntitys == null) ? 0 : localSubjectEntitys.size();
        tv_completed.setText(String.valueOf(yiZuo));
        List<SubjectEntity> subjectEntitys = getWrongSubject(localSubjectEntitys);
        int zuoCuo = subjectEntitys == null ? 0 : subjectEntitys.size();
        tv_wrong.setText(String.valueOf(zuoCuo));
        if (!localSubjectEntitys.isEmpty()) {
            // Correct rate is (done − wrong) / done × 100; for 20 done and 5 wrong that is 15 / 20
            // × 100 = 75. When nothing is done this branch is skipped, so tv_correct keeps its
            // earlier text.
            double rateValue = DoubleUtils.mul(DoubleUtils.divide(Double.valueOf(localSubjectEntitys.size() - subjectEntitys.size()), Double.valueOf(localSubjectEntitys.size())), 100.0, 2);
            tv_correct.setText(rateValue + "");
        }
        Log.d("question_practice_aty", "total " + totalNum + " , yiZuo " + yiZuo + " , zuoCuo " + zuoCuo);
        int weiZuo = 0;
        // A null or non-numeric totalNum makes parseInt throw, leaving weiZuo at 0; for example,
        // "100" with 30 done shows 70.
        try {
            weiZuo = Integer.parseInt(totalNum) - yiZuo;
        } catch (Exception e) {

        }
        tv_weizuo.setText(String.valueOf(weiZuo));
    }

    //获取错题
    private List<SubjectEntity> getWrongSubject(List<SubjectEntity> localSubjectEntitys) {
        // Returns a new list, empty when the input is empty, so the caller can take its size
        // without a null check.
        List<SubjectEntity> wrongEntitys = new ArrayList<>();
        if (!localSubjectEntitys.isEmpty()) {
            for (int k = 0; k < localSubjectEntitys.size(); k++) {
                SubjectEntity subjectEntity = localSubjectEntitys.get(k);
                if (subjectEntity.getIsWrongSubject()) {
                    wrongEntitys.add(subjectEntity);
                }
            }
        }
        return wrongEntitys;
    }
}
