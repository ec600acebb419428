/*
 * Builds a bottom-anchored answer sheet from counts the caller passes in, plus a 7-column grid of
 * SubjectItemAdapter bound to the question list. A tapped cell goes to goPos with the position the
 * adapter reports. When driveType is 3, a visible hand-in button scores the list with
 * HandExamsDialog's helpers and passes the results to handExams. Neither callback dismisses the
 * dialog, and taps do nothing when no listener is set.
 */
package com.lansato.lxhmjk.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseDialog;
import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.entity.SubjectEntity;
import com.lansato.lxhmjk.ui.adapter.SubjectItemAdapter;

import java.util.List;

/**
 * The answer sheet: right/wrong counts, the current position and a grid of question numbers
 * coloured by state. A tapped number is reported 0-based through goPos; in the exam (driveType 3)
 * a hand-in button reports the score and the unanswered count through handExams.
 */
public final class SubjectDialog {

    public interface OnListener {
        void goPos(BaseDialog dialog, int pos);

        void handExams(BaseDialog dialog, int score, int passNum);
    }

    /**
     * Click contract of the answer-sheet grid; the grid itself is SubjectItemAdapter.
     */
    public static final class ItemAdapter {

        /**
         * The private constructor means the class is never instantiated; it only groups the
         * ItemClick interface.
         */
        private ItemAdapter() {
        }

        public interface ItemClick {
            void click(int position);
        }
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private OnListener listener;

        /**
         * currentPos is 1-based.
         */
        public Builder(Context context, List<SubjectEntity> subjectEntities, int driveType, int totalNum,
                       int currentPos, int wrongNum, int rightNum) {
            super(context);
            setContentView(R.layout.dialog_subject);
            setGravity(Gravity.BOTTOM);

            TextView right = findViewById(R.id.tv_subject_right);
            TextView wrong = findViewById(R.id.tv_subject_wrong);
            TextView current = findViewById(R.id.tv_subject_current);
            right.setText("答对 " + rightNum);
            wrong.setText("答错 " + wrongNum);
            // Shown as given, e.g. currentPos 5 of 100 reads 5/100.
            current.setText(currentPos + "/" + totalNum);

            View hand = findViewById(R.id.tv_subject_hand);
            // Only driveType 3 shows the button; other types set it GONE, though its click
            // listener is still attached below.
            hand.setVisibility(3 == driveType ? View.VISIBLE : View.GONE);
            hand.setOnClickListener(v -> {
                if (listener != null) {
                    // Scoring runs on the list at tap time, and the dialog stays open.
                    listener.handExams(getDialog(), HandExamsDialog.getScore(subjectEntities),
                            HandExamsDialog.getNotAnswerNum(subjectEntities));
                }
            });

            SubjectItemAdapter adapter = new SubjectItemAdapter(context);
            adapter.setItemClick(position -> {
                if (listener != null) {
                    listener.goPos(getDialog(), position);
                }
            });
            RecyclerView recyclerView = findViewById(R.id.rv_subject);
            // Seven question numbers per row.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
            recyclerView.setAdapter(adapter);
            adapter.setData(subjectEntities);
            // Converts the 1-based currentPos to a list index, clamped so currentPos 0 does not
            // give -1. For example, currentPos 15 scrolls to item 14.
            recyclerView.scrollToPosition(Math.max(0, currentPos - 1));
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
