/*
 * Shows the outcome of a practice run from the ints that start puts into the intent. It displays
 * the correct rate, the right, wrong and undone counts of the whole set, how far the user got, and
 * this session's right and wrong answers. initData reads each extra back with 0 as the default,
 * except driveType, which defaults to 1 and only chooses between the two titles.
 */
package com.lansato.lxhmjk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.base.MActivity;
import com.lansato.lxhmjk.widget.titlbar.TitleBar;

/**
 * Practice result: correct rate, right / wrong / not done of the whole set, the position reached
 * and what was answered in this session.
 */
public class TrainResultActivity extends MActivity {

    /**
     * rightNum / wrongNum: answers given in this session; right / wrong: the counts of the whole
     * set; current: the 1-based position reached; total: the number of questions.
     */
    public static void start(Context context, int rightNum, int wrongNum, int current, int right, int wrong,
                             int driveType, int total) {
        Intent intent = new Intent(context, TrainResultActivity.class);
        intent.putExtra("rightNum", rightNum);
        intent.putExtra("wrongNum", wrongNum);
        intent.putExtra("current", current);
        intent.putExtra("right", right);
        intent.putExtra("wrong", wrong);
        intent.putExtra("driveType", driveType);
        intent.putExtra("total", total);
        // A context that is not an Activity needs this flag, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_result;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        int rightNum = intent.getIntExtra("rightNum", 0);
        int wrongNum = intent.getIntExtra("wrongNum", 0);
        int current = intent.getIntExtra("current", 0);
        int right = intent.getIntExtra("right", 0);
        int wrong = intent.getIntExtra("wrong", 0);
        int driveType = intent.getIntExtra("driveType", 1);
        int total = intent.getIntExtra("total", 0);

        TitleBar titleBar = findViewById(R.id.title_bar);
        // driveType 2 gets the wrong-question practice title; every other value gets the plain
        // one.
        titleBar.setTitle(2 == driveType ? "错题练习结果" : "练习结果");

        // The rate counts answered questions only, rounded to a whole percent. Right 7 and wrong 2
        // give 700/9 = 77.8, shown as 78%. With nothing answered the rate is 0 rather than a
        // division by zero. The undone count below is total minus right and wrong, clamped at 0,
        // so total 10 gives 1.
        int rate = right + wrong == 0 ? 0 : Math.round(right * 100f / (right + wrong));
        ((TextView) findViewById(R.id.tv_result_rate)).setText(rate + "%");
        ((TextView) findViewById(R.id.tv_result_progress)).setText("已练习到第 " + current + " 题，共 " + total + " 题");
        ((TextView) findViewById(R.id.tv_result_right)).setText(String.valueOf(right));
        ((TextView) findViewById(R.id.tv_result_wrong)).setText(String.valueOf(wrong));
        ((TextView) findViewById(R.id.tv_result_undone)).setText(String.valueOf(Math.max(0, total - right - wrong)));
        ((TextView) findViewById(R.id.tv_result_session)).setText("本次练习：答对 " + rightNum + " 题，答错 " + wrongNum + " 题");
    }
}
