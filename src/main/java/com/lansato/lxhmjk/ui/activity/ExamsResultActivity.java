/*
 * Simpler result screen driven by six Intent extras that start packs and initData reads back.
 * initData sets light status bar text, then picks the pass or fail image and message from
 * scoreNum. It also shows the score, unanswered and wrong counts and feeds the score to the
 * circular progress bar. The go-start button launches DriveExamsActivity with the same exam and
 * question types and closes this screen.
 */
package com.lansato.lxhmjk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.aop.SingleClick;
import com.lansato.lxhmjk.base.MActivity;
import com.lansato.lxhmjk.widget.CircularProgressBar;

/**
 * 考试结果页
 */
public class ExamsResultActivity extends MActivity {

    @BindView(R.id.cp_bar)
    CircularProgressBar cp_bar;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_not_answer)
    TextView tv_not_answer;
    @BindView(R.id.tv_wrong)
    TextView tv_wrong;
    @BindView(R.id.tv_go_start)
    TextView tv_go_start;

    /**
     * Filled from the extras in initData and used for display; examinationType and questType are
     * also reused when a new exam is started.
     */
    private int scoreNum;
    private int notAnswerNum, wrongNum;
    String examinationType;
    String questType;
    private String duration;

    public static void start(Context context,int scoreNum, int notAnswerNum,int wrongNum,
                             String examinationType,String questType,String duration) {
        Intent intent = new Intent(context, ExamsResultActivity.class);
        intent.putExtra("scoreNum", scoreNum);
        intent.putExtra("notAnswerNum",notAnswerNum);
        intent.putExtra("wrongNum",wrongNum);
        intent.putExtra("examinationType",examinationType);
        intent.putExtra("questType",questType);
        intent.putExtra("duration",duration);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exams_result;
    }

    @Override
    protected void initData() {
        // Passing false to statusBarDarkFont requests light status bar icons and text over this
        // page's background.
        getStatusBarConfig()
                .statusBarDarkFont(false)
                .init();

        examinationType = getIntent().getStringExtra("examinationType");
        questType = getIntent().getStringExtra("questType");
        scoreNum = getIntent().getIntExtra("scoreNum", 0);
        notAnswerNum = getIntent().getIntExtra("notAnswerNum",0);
        wrongNum = getIntent().getIntExtra("wrongNum",0);
        duration = getIntent().getStringExtra("duration");

        // Registers tv_go_start so that its clicks reach onClick below.
        setOnClickListener(tv_go_start);

        // A score of 90 or more counts as a pass; for example, 89 shows the fail image and
        // message.
        if (scoreNum >= 90) {
            iv_image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_trian_bg));
            tv_tips.setText("恭喜您，成绩合格！");
        } else {
            iv_image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_right_bg));
            tv_tips.setText("很遗憾，成绩不合格");
        }

        tv_progress.setText(scoreNum+"");
        tv_not_answer.setText(notAnswerNum+"");
        tv_wrong.setText(wrongNum+"");

        // The circular bar is given the raw score, so a score of 95 sets its progress to 95.
        cp_bar.setProgress(scoreNum);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == tv_go_start) {
            // This screen finishes after launching so Back from the new exam does not return to
            // this result.
            DriveExamsActivity.start(getContext(), examinationType, questType, 3, 0);
            finish();
        }
    }
}
