/*
 * Shows the hand-in prompt for a mock exam. The answered and unanswered counts and the time left
 * are computed once when the builder is made. On confirm it computes the score and passes score,
 * unanswered count and a pass flag to the listener. SubjectDialog also uses the static helpers.
 * Cancel always dismisses; with a listener set, confirm leaves dismissal to it.
 */
package com.lansato.lxhmjk.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.base.BaseDialog;
import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.entity.SubjectEntity;
import com.lansato.lxhmjk.helper.Utils;

import java.util.List;

/**
 * Hand-in summary of a mock exam (answered, unanswered, time left). Confirm reports the score on
 * a 100-point scale (each question is worth 100 / count), the unanswered count and whether the
 * score passes (90 or more).
 */
public final class HandExamsDialog {

    public interface OnListener {
        void onHandExams(BaseDialog dialog, int score, int passNum, boolean isPass);
    }

    /**
     * Right answers (reply equals answer) scaled to 100, rounded; 0 for an empty list.
     */
    public static int getScore(List<SubjectEntity> subjectEntities) {
        if (subjectEntities == null || subjectEntities.isEmpty()) {
            return 0;
        }
        int right = 0;
        for (SubjectEntity entity : subjectEntities) {
            // An empty or null reply never counts as right, even when the answer is empty too.
            if (!TextUtils.isEmpty(entity.getReply()) && entity.getReply().equals(entity.getAnswer())) {
                right++;
            }
        }
        // Float math before rounding avoids integer truncation, e.g. 2 right of 3 gives 66.67,
        // which rounds to 67.
        return Math.round(right * 100f / subjectEntities.size());
    }

    /**
     * Counts entries whose reply is null or empty; a null list gives 0.
     */
    public static int getNotAnswerNum(List<SubjectEntity> subjectEntities) {
        int count = 0;
        if (subjectEntities != null) {
            for (SubjectEntity entity : subjectEntities) {
                if (TextUtils.isEmpty(entity.getReply())) {
                    count++;
                }
            }
        }
        return count;
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private OnListener listener;

        public Builder(Context context, List<SubjectEntity> subjectEntities, long surplusTime, String examinationType) {
            super(context);
            setContentView(R.layout.dialog_hand_exams);

            int notAnswerNum = getNotAnswerNum(subjectEntities);
            // The list size minus the blanks, e.g. 100 questions with 12 blank gives 88 answered;
            // a null list counts as size 0.
            int answered = (subjectEntities == null ? 0 : subjectEntities.size()) - notAnswerNum;
            TextView title = findViewById(R.id.tv_hand_title);
            // Any type other than "k1", including null, is titled 科目四.
            title.setText(("k1".equals(examinationType) ? "科目一" : "科目四") + "模拟考试交卷");
            TextView content = findViewById(R.id.tv_hand_content);
            content.setText("已答 " + answered + " 题，未答 " + notAnswerNum + " 题\n剩余时间 "
                    + Utils.formatTimeHourMinute(surplusTime) + "\n确定要交卷吗？");

            findViewById(R.id.tv_hand_cancel).setOnClickListener(v -> dismiss());
            findViewById(R.id.tv_hand_confirm).setOnClickListener(v -> {
                // The score is computed on tap, whereas notAnswerNum was fixed when the builder
                // was made.
                int score = getScore(subjectEntities);
                if (listener != null) {
                    // The pass flag is true for 90 or more on the 100-point scale, e.g. 89 fails
                    // and 90 passes.
                    listener.onHandExams(getDialog(), score, notAnswerNum, score >= 90);
                } else {
                    dismiss();
                }
            });
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
