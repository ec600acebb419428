/*
 * Builds a subject's study home page. On each resume it reads the stored questions and exam
 * records from the local database for the current examinationType. It then fills the
 * sequential-practice bar and label using a question total fetched over HTTP. It also sets the
 * mock-exam bar from the share of stored exams whose isEligible flag is true. The fragment's
 * arguments fix examinationType and questType, and every query, request and launched screen reuses
 * them. The fetched total is kept in totalNum and later handed to the practice screen, so it stays
 * null until a request succeeds.
 */
package com.lansato.lxhmjk.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.db.DbHelper;
import com.leon.core.listener.OnHttpListener;
import com.leon.core.result.SubjectResult;
import com.leon.core.utils.GsonUtil;
import com.leon.core.utils.HttpUtils;
import com.lansato.lxhmjk.AppApplication;
import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.base.MActivity;
import com.lansato.lxhmjk.base.TitleBarFragment;
import com.lansato.lxhmjk.entity.ExamsEntity;
import com.lansato.lxhmjk.entity.SubjectEntity;
import com.lansato.lxhmjk.event.BeiKaoTopImageEvent;
import com.lansato.lxhmjk.ui.activity.ExamsActivity;
import com.lansato.lxhmjk.ui.activity.QuestionPracticeActivity;
import com.lansato.lxhmjk.ui.activity.QuestionsActivity;
import com.lansato.lxhmjk.widget.ProgressBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Subject3Fragment extends TitleBarFragment<MActivity> {


    @BindView(R.id.tv_sxlx)
    TextView tv_sxlx;
    @BindView(R.id.sxlx_pb)
    ProgressBarView sxlx_pb;
    @BindView(R.id.mnks_pb)
    ProgressBarView mnks_pb;

    /**
     * Read from the arguments in initData, defaulting to "k1"; it decides which stored questions
     * and exams count, and it is passed to every screen this fragment opens.
     */
    private String examinationType;
    /**
     * Defaults to "1"; getTotal parses it as an int for the request, so a non-numeric value makes
     * Integer.parseInt throw there.
     */
    private String questType;
    /**
     * Question total as text from the last successful request; null before one arrives, and then
     * sent as null to the practice screen.
     */
    private String totalNum;

    public Subject3Fragment() {
    }

    /**
     * Stores both values in the argument bundle so they come back with the fragment if it is
     * recreated; initData reads them out again.
     */
    public static Subject3Fragment newInstance(String examinationType, String questType) {
        Subject3Fragment subject3Fragment = new Subject3Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("examinationType", examinationType);
        bundle.putString("questType", questType);
        subject3Fragment.setArguments(bundle);
        return subject3Fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subject_3;
    }

    @Override
    protected void initData() {
        examinationType = getBundle().getString("examinationType", "k1");
        questType = getBundle().getString("questType", "1");
    }

    @Override
    public void onResume() {
        super.onResume();

        // listType holds all stored exams of this type and listExams the subset with isEligible
        // true; their ratio drives the mock-exam bar.
        List<ExamsEntity> listType = getExamsType();
        List<SubjectEntity> listSubject = getSubject();
        List<ExamsEntity> listExams = getExams(listType, true, examinationType);

        // The count of stored questions of this type is the answered figure; the reply to the
        // request fills the practice views later and asynchronously.
        getTotal(listSubject.size());
        getExamsType(examinationType);
        float percentF3 = 0;
        try {
            // Float division does not throw on an empty list: 0 of 0 exams gives NaN, which
            // Math.round turns into 0, while 3 of 4 gives 75.
            percentF3 = (float) listExams.size() / listType.size() * 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
        int percentI3 = Math.round(percentF3);
        mnks_pb.setProgress(percentI3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void beiKaoTopImageEvent(BeiKaoTopImageEvent event) {
        Intent intent = new Intent(getContext(), QuestionPracticeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("examinationType", examinationType);
        intent.putExtra("questType", "1");
        intent.putExtra("totalNum", totalNum);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.sxlx_layout)
    public void tklxClick() {
        Intent intent = new Intent(getContext(), QuestionPracticeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("examinationType", examinationType);
        intent.putExtra("questType", "1");
        intent.putExtra("totalNum", totalNum);

        getContext().startActivity(intent);
        // Also records totalNum app-wide through setTrainTotalNumber; this is null if no total has
        // been fetched yet.
        AppApplication.getInstance().setTrainTotalNumber(totalNum);
        Log.d("subject_3_fragment", "totalNum " + totalNum);
    }

    @OnClick(R.id.mnks_layout)
    public void kcmnClick() {
        // Mock exams use code "2"; each tile below passes its own fixed code along with the
        // current examinationType.
        ExamsActivity.start(getContext(), examinationType, "2");
    }

    @OnClick(R.id.jj500t_tv)
    public void jj500tClick() {
        QuestionsActivity.start(getContext(), examinationType, "7");
    }

    @OnClick(R.id.jxtv_tv)
    public void jxtkClick() {
        QuestionsActivity.start(getContext(), examinationType, "8");
    }

    @OnClick(R.id.kqmj_tv)
    public void kqmjClick() {
        QuestionsActivity.start(getContext(), examinationType, "10");
    }

    @OnClick(R.id.zxxf_tv)
    public void zxxfClick() {
        QuestionsActivity.start(getContext(), examinationType, "9");
    }

    @OnClick(R.id.yctj_tv)
    public void ctscClick() {
        QuestionsActivity.start(getContext(), examinationType, "3");
    }

    @OnClick(R.id.tbjq_tv)
    public void tbjqClick() {
        QuestionsActivity.start(getContext(), examinationType, "11");
    }


    /**
     * Requests the question total for questType and examinationType. On a reply with status 0 it
     * stores the total in totalNum. It sets the bar to totalLearn as a percentage of that total
     * and the label to totalLearn/total; for example, 250 of "1000" gives 25 and "250/1000". Other
     * statuses, unparsable replies and errors leave the views unchanged.
     */
    private void getTotal(int totalLearn) {
        HttpUtils.getInstance()
                .jiaZhaoTiKu(Integer.parseInt(questType), examinationType, new OnHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        SubjectResult subjectResult = GsonUtil.stringToObject(result, SubjectResult.class);
                        if (subjectResult != null) {
                            if (subjectResult.getStatus() == 0) {
                                totalNum = subjectResult.getResult().getTotal();


                                int total = 0;
                                try {
                                    // If the total is not a number, total stays 0. Then 0/0 gives
                                    // NaN and a bar of 0, while a positive totalLearn divides to
                                    // Infinity and Math.round returns Integer.MAX_VALUE.
                                    total = Integer.parseInt(totalNum);
                                } catch (Exception e) {
                                }
                                int percent = Math.round((float) totalLearn / total * 100);
                                sxlx_pb.setProgress(percent);
                                tv_sxlx.setText(totalLearn + "/" + totalNum);
                                Log.e("jia_zhao_ti_ku", "----------------- totalNum " + totalNum);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    /**
     * Loads every stored question and keeps, in database order, those whose examinationType equals
     * the current one; an empty table gives an empty list.
     */
    private List<SubjectEntity> getSubject() {
        List<SubjectEntity> listAll = DbHelper.getInstance().getSubjectDbManager().loadAll();
        List<SubjectEntity> reList = new ArrayList<>();
        if (!listAll.isEmpty()) {
            for (int i = 0; i < listAll.size(); i++) {
                SubjectEntity e = listAll.get(i);
                if (e.getExaminationType().equals(examinationType))
                    reList.add(e);
            }
        }
        return reList;
    }


    /**
     * Applies the same filter to stored exams; equals is called on the field, so an exam whose
     * type is null is simply left out.
     */
    private List<ExamsEntity> getExamsType() {
        List<ExamsEntity> reList = new ArrayList<>();
        List<ExamsEntity> listAll = DbHelper.getInstance().getExamsDbManager().loadAll();

        if (!listAll.isEmpty()) {
            for (int i = 0; i < listAll.size(); i++) {
                ExamsEntity e = listAll.get(i);
                if (examinationType.equals(e.getExaminationType()))
                    reList.add(e);
            }
        }
        return reList;
    }

    /**
     * Keeps the exams whose isEligible flag equals isEligible and whose type matches; an empty
     * input returns an empty list.
     */
    private List<ExamsEntity> getExams(List<ExamsEntity> listType, boolean isEligible, String examinationType) {
        List<ExamsEntity> reList = new ArrayList<>();
        if (!listType.isEmpty()) {
            for (int i = 0; i < listType.size(); i++) {
                ExamsEntity e = listType.get(i);
                if (isEligible == e.getIsEligible() && examinationType.equals(e.getExaminationType()))
                    reList.add(e);
            }
        }
        return reList;
    }

    private List<ExamsEntity> getExamsType(String examinationType) {
        List<ExamsEntity> reList = new ArrayList<>();
        List<ExamsEntity> listAll = DbHelper.getInstance().getExamsDbManager().loadAll();

        if (!listAll.isEmpty()) {
            for (int i = 0; i < listAll.size(); i++) {
                ExamsEntity e = listAll.get(i);

                if (examinationType.equals(e.getExaminationType()))
                    reList.add(e);
            }
        }
        return reList;
    }
}
