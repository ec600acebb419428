/*
 * Introduces a mock exam for the subject named by the examinationType extra. initData sets the
 * titles, asks HttpUtils for that subject's question bank to show its total, and wires the start
 * button. The start button opens DriveExamsActivity with driveType 3 and finishes this screen.
 * start is the entry point, because initData reads both extras it puts.
 */
package com.lansato.lxhmjk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.leon.core.listener.OnHttpListener;
import com.leon.core.result.SubjectResult;
import com.leon.core.utils.GsonUtil;
import com.leon.core.utils.HttpUtils;
import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.base.MActivity;
import com.lansato.lxhmjk.widget.titlbar.TitleBar;

/**
 * Mock exam introduction: subject, number of questions, time and pass line, and the start button.
 */
public class ExamsActivity extends MActivity {

    public static void start(Context context, String examinationType, String questType) {
        Intent intent = new Intent(context, ExamsActivity.class);
        intent.putExtra("examinationType", examinationType);
        intent.putExtra("questType", questType);
        // Starting from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK; without it
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exams;
    }

    @Override
    protected void initData() {
        String examinationType = getIntent().getStringExtra("examinationType");
        String questType = getIntent().getStringExtra("questType");
        // Any value other than "k1", including null, is shown as the other subject.
        String subject = "k1".equals(examinationType) ? "科目一" : "科目四";
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(subject + "模拟考试");
        ((TextView) findViewById(R.id.tv_exams_subject)).setText(subject + "理论考试");
        TextView countView = findViewById(R.id.tv_exams_count);
        // The count is filled in only when the response parses and its status is 0; otherwise the
        // label keeps its layout text.
        HttpUtils.getInstance().jiaZhaoTiKuKaoShi(1, examinationType, new OnHttpListener() {
            @Override
            public void onSuccess(String json) {
                SubjectResult result = GsonUtil.stringToObject(json, SubjectResult.class);
                if (null != result && result.getStatus() == 0) {
                    countView.setText("题目数量：" + result.getResult().getTotal() + "题");
                }
            }

            @Override
            public void onError(Throwable t) {
                // A failed request only shows a toast; the start button still works.
                toast(getString(R.string.common_network_error));
            }
        });
        findViewById(R.id.tv_exams_start).setOnClickListener(v -> {
            // finish removes this screen, so going back from the exam does not return to the
            // introduction.
            DriveExamsActivity.start(getContext(), examinationType, questType, 3, 0);
            finish();
        });
    }
}
