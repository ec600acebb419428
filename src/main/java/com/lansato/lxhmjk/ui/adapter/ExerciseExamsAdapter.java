/*
 * Each page keeps its state on its SubjectEntity and that entity's OptionEntity list, not in the
 * holder. onBindView wires the four option views and the confirm button to choose and confirm.
 * Both methods return at once when the question already has a reply. showState redraws everything
 * from that state, so a recycled holder shows the right page. answer is the only place a reply is
 * set: it marks every option to show results, stores the row or posts the event, then reports
 * through AnswerCallback.
 */
package com.lansato.lxhmjk.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.DbHelper;
import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.entity.OptionEntity;
import com.lansato.lxhmjk.entity.SubjectEntity;
import com.lansato.lxhmjk.event.ExamsOptionsClickEvent;
import com.youth.banner.adapter.BannerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

import java.util.List;

/**
 * One banner page per question: type label, question, picture, options A–D and, once answered
 * outside the exam, the answer with its explanation. Types 1 and 2 are answered by one tap, type 3
 * (multiple choice) by choosing options and confirming. In driveTypes 1 and 2 the answered row is
 * stored; in the exam (driveType 3) ExamsOptionsClickEvent is posted instead.
 */
public class ExerciseExamsAdapter extends BannerAdapter<SubjectEntity, ExerciseExamsAdapter.Holder> {

    /**
     * Set by the screen that holds the banner. When it is null, answers are still recorded, but no
     * page move is reported.
     */
    public interface AnswerCallback {
        /**
         * pos: the page to move to; wrong: the answer was wrong; question: whether to move there.
         */
        void answer(int pos, boolean wrong, boolean question);
    }

    private final Context context;
    /**
     * 3 selects exam mode; any other value stores answered rows. It is fixed for the adapter's
     * lifetime.
     */
    private final int driveType;
    private AnswerCallback answerCallback;

    public ExerciseExamsAdapter(List<SubjectEntity> datas, Context context, int driveType) {
        super(datas);
        this.context = context;
        this.driveType = driveType;
    }

    public void setAnswerCallback(AnswerCallback answerCallback) {
        this.answerCallback = answerCallback;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_exercise_exams, parent, false));
    }

    @Override
    public void onBindView(Holder holder, SubjectEntity data, int position, int size) {
        String type = data.getType();
        // Type "1" gets the true-or-false label, "3" the multiple-choice label, and anything else,
        // including null, the single-choice label.
        holder.tv_type.setText("1".equals(type) ? "判断" : "3".equals(type) ? "多选" : "单选");
        holder.tv_subject.setText(data.getSubjectMatter());
        // A question without a picture URL hides the image, so a recycled holder doesn't keep the
        // previous page's picture.
        if (TextUtils.isEmpty(data.getFileUrl())) {
            holder.iv_pic.setVisibility(View.GONE);
        } else {
            holder.iv_pic.setVisibility(View.VISIBLE);
            x.image().bind(holder.iv_pic, data.getFileUrl());
        }
        // Listeners are set again on every bind because they capture this page's data, position
        // and size, and the holder may have shown another page before.
        for (int i = 0; i < holder.options.length; i++) {
            // The loop variable is not effectively final, so it is copied for the lambda.
            int index = i;
            holder.options[i].setOnClickListener(v -> choose(holder, data, index, position, size));
        }
        holder.tv_confirm.setOnClickListener(v -> confirm(holder, data, position, size));
        showState(holder, data);
    }

    /**
     * Draws the options by their state, the confirm button of an unanswered multiple choice and,
     * outside the exam, the answer and explanation of an answered question.
     */
    private void showState(Holder holder, SubjectEntity data) {
        List<OptionEntity> options = data.getOptionEntity();
        for (int i = 0; i < holder.options.length; i++) {
            TextView tv = holder.options[i];
            // Option views past the option list, or all four when the list is null, are hidden, so
            // at most four options show.
            if (options == null || i >= options.size()) {
                tv.setVisibility(View.GONE);
                continue;
            }
            OptionEntity option = options.get(i);
            tv.setVisibility(View.VISIBLE);
            tv.setText(option.getKey() + "、" + option.getContent());
            int background, text = Color.WHITE;
            // Once results show, an option with a non-empty rightKey takes the first colour,
            // whether or not it was chosen, and a chosen option without one takes the second.
            // Before that, chosen options take the third colour, and the rest take the last
            // background with their own text colour.
            if (option.isShowResult() && !TextUtils.isEmpty(option.getRightKey())) {
                background = 0xFF29C07A;
            } else if (option.isShowResult() && option.isChoice()) {
                background = 0xFFF04848;
            } else if (option.isChoice()) {
                background = 0xFF2F7FF0;
            } else {
                background = 0xFFF1F1F1;
                text = 0xFF333333;
            }
            tv.setBackgroundColor(background);
            tv.setTextColor(text);
        }
        // A non-empty reply is what marks a question as answered throughout the adapter.
        boolean answered = !TextUtils.isEmpty(data.getReply());
        // The confirm button appears only for an unanswered type "3"; the other types are answered
        // by a single tap.
        holder.tv_confirm.setVisibility("3".equals(data.getType()) && !answered ? View.VISIBLE : View.GONE);
        // In the exam, the answer and explanation stay hidden even after the question is answered.
        if (answered && 3 != driveType) {
            holder.ll_explain.setVisibility(View.VISIBLE);
            holder.tv_answer.setText("答案：" + data.getAnswer() + "    您的答案：" + data.getReply());
            holder.tv_explain.setText(data.getExplains());
        } else {
            holder.ll_explain.setVisibility(View.GONE);
        }
    }

    private void choose(Holder holder, SubjectEntity data, int index, int position, int size) {
        // An answered question ignores further taps, so its reply can't change.
        if (!TextUtils.isEmpty(data.getReply())) {
            return;
        }
        List<OptionEntity> options = data.getOptionEntity();
        OptionEntity option = options.get(index);
        if ("3".equals(data.getType())) {
            // For multiple choice, a tap only toggles the option and redraws; nothing is recorded
            // until confirm.
            option.setChoice(!option.isChoice());
            data.setOptionEntity(options);
            showState(holder, data);
        } else {
            // For the other types the tap itself answers, and the tapped key is the whole reply.
            option.setChoice(true);
            answer(holder, data, options, option.getKey(), position, size);
        }
    }

    private void confirm(Holder holder, SubjectEntity data, int position, int size) {
        if (!TextUtils.isEmpty(data.getReply())) {
            return;
        }
        List<OptionEntity> options = data.getOptionEntity();
        // The reply joins the chosen keys in option-list order, so choosing C and then A gives
        // "AC" when A comes first in the list.
        StringBuilder reply = new StringBuilder();
        for (OptionEntity option : options) {
            if (option.isChoice()) {
                reply.append(option.getKey());
            }
        }
        // Confirming with nothing chosen does nothing.
        if (reply.length() > 0) {
            answer(holder, data, options, reply.toString(), position, size);
        }
    }

    /**
     * Records the reply, reveals the result, stores the row (practice) or posts the exam event,
     * then tells the screen where to go: the next page after a right answer (after any answer in
     * the exam), except on the last page.
     */
    private void answer(Holder holder, SubjectEntity data, List<OptionEntity> options, String reply, int position, int size) {
        // Every option is set to show results, so showState can colour the right key and any wrong
        // choice.
        for (OptionEntity option : options) {
            option.setShowResult(true);
        }
        data.setOptionEntity(options);
        data.setReply(reply);
        // The reply is compared with getAnswer as an exact string, so for multiple choice the
        // order of the keys matters.
        boolean wrong = !reply.equals(data.getAnswer());
        // The wrong flag is only ever set here; a right answer leaves an earlier flag as it was.
        if (wrong) {
            data.setIsWrongSubject(true);
        }
        showState(holder, data);

        if (3 == driveType) {
            EventBus.getDefault().post(new ExamsOptionsClickEvent());
        } else if (data.getId() == 0) {
            DbHelper.getInstance().getSubjectDbManager().insert(data);
        } else {
            DbHelper.getInstance().getSubjectDbManager().update(data);
        }

        if (answerCallback != null) {
            // With size 10 and position 4, a right practice answer gives answer(5, false, true). A
            // wrong one gives answer(5, true, false), which asks for no move. In the exam, any
            // answer moves. On position 9 it is answer(9, wrong, false).
            boolean last = position >= size - 1;
            answerCallback.answer(last ? position : position + 1, wrong, !last && (3 == driveType || !wrong));
        }
    }

    /**
     * Looks up its views once. options holds the four option views in A to D order, and that order
     * is the index choose receives.
     */
    public static class Holder extends RecyclerView.ViewHolder {

        final TextView tv_type, tv_subject, tv_confirm, tv_answer, tv_explain;
        final ImageView iv_pic;
        final View ll_explain;
        final TextView[] options;

        Holder(View itemView) {
            super(itemView);
            tv_type = itemView.findViewById(R.id.tv_exams_type);
            tv_subject = itemView.findViewById(R.id.tv_exams_subject);
            iv_pic = itemView.findViewById(R.id.iv_exams_pic);
            tv_confirm = itemView.findViewById(R.id.tv_exams_confirm);
            ll_explain = itemView.findViewById(R.id.ll_exams_explain);
            tv_answer = itemView.findViewById(R.id.tv_exams_answer);
            tv_explain = itemView.findViewById(R.id.tv_exams_explain);
            options = new TextView[]{itemView.findViewById(R.id.tv_option_a), itemView.findViewById(R.id.tv_option_b),
                    itemView.findViewById(R.id.tv_option_c), itemView.findViewById(R.id.tv_option_d)};
        }
    }
}
