/*
 * Builds a subject's study home page that shows answered, wrong and not-done counts. Each resume
 * reads the stored questions of the current examinationType and counts those flagged wrong. It
 * saves the wrong and right counts in the app-wide fields, the KeMu1 ones for "k1" and the KeMu4
 * ones otherwise. From those fields it derives the not-done figure and the accuracy percentage. An
 * HTTP request fetches the question total: the first reply per type stores that total app-wide,
 * and every successful reply writes the answered/total label.
 */
package com.lansato.lxhmjk.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.lansato.lxhmjk.ui.activity.CollectionActivity;
import com.lansato.lxhmjk.ui.activity.ExamsActivity;
import com.lansato.lxhmjk.ui.activity.QuestionPracticeActivity;
import com.lansato.lxhmjk.ui.activity.QuestionsActivity;
import com.lansato.lxhmjk.widget.ProgressBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Subject4Fragment extends TitleBarFragment<MActivity> {

    @BindView(R.id.tv_sxlx)
    TextView tv_sxlx;
    @BindView(R.id.wei_zuo_tv)
    TextView wei_zuo_tv;
    @BindView(R.id.zuo_cuo_tv)
    TextView zuo_cuo_tv;
    @BindView(R.id.progress_bar_view)
    ProgressBarView progress_bar_view;
    @BindView(R.id.percent_tv)
    TextView percent_tv;
    @BindView(R.id.progress_percent_tv)
    TextView progress_percent_tv;

    @BindView(R.id.yzts_tv)
    TextView yzts_tv;

    @BindView(R.id.hgl_tv)
    TextView hgl_tv;

    @BindView(R.id.hgcs_tv)
    TextView hgcs_tv;

    /**
     * Accuracy in percent, right answers over answered ones. Because it is a field, the "k1"
     * branch keeps its earlier value when nothing has been answered (0 on the first resume).
     */
    private float percent;
    private String examinationType;
    private String questType;
    /**
     * Question total as text from the last successful request; it is null until one arrives and is
     * passed unchanged to the practice screen.
     */
    private String totalNum;

    public Subject4Fragment() {
    }

    /**
     * Puts both values in the argument bundle; initData reads them back.
     */
    public static Subject4Fragment newInstance(String examinationType, String questType) {
        Subject4Fragment subject4Fragment = new Subject4Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("examinationType", examinationType);
        bundle.putString("questType", questType);
        subject4Fragment.setArguments(bundle);
        return subject4Fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subject_4;
    }

    @Override
    protected void initData() {
        // Missing arguments fall back to "k1" and "1"; any type other than "k1" is counted under
        // the KeMu4 fields in onResume and getTotal.
        examinationType = getBundle().getString("examinationType", "k1");
        questType = getBundle().getString("questType", "1");
    }

    @Override
    public void onResume() {
        super.onResume();

        List<SubjectEntity> listSubject = getSubject();
        List<SubjectEntity> listWrongSubject = getWrongSubject(listSubject);
        // Sent before the counters below are stored; the reply comes later on the main thread, and
        // only then may the app-wide total be set.
        getTotal(listSubject.size());

        int yi_zuo_count = (listSubject == null) ? 0 : listSubject.size();
        int zuo_cuo_count = (listWrongSubject == null) ? 0 : listWrongSubject.size();
        // Every stored question of this type counts as answered, so right is answered minus wrong;
        // for example, 40 answered with 10 flagged gives 30 right.
        int zuo_dui_count = yi_zuo_count - zuo_cuo_count;

        Log.d("subject_4_frg", "zuoDuiCount " + zuo_dui_count
                + " , zuoCuoCount " + zuo_cuo_count
                + " , yiZuoCount " + yi_zuo_count);

        if (examinationType.equals("k1")) {
            AppApplication.getInstance().setKeMu1ZuoCuoCount(zuo_cuo_count);
            AppApplication.getInstance().setKeMu1ZuoDuiCount(zuo_dui_count);

            // Not-done uses the total that getTotal stored app-wide, for example 1000 - 10 - 30 =
            // 960; until the first reply sets that total, it uses whatever total the app already
            // holds.
            wei_zuo_tv.setText(String.valueOf(AppApplication.getInstance().getKeMu1TotalCount()
                    - AppApplication.getInstance().getKeMu1ZuoCuoCount()
                    - AppApplication.getInstance().getKeMu1ZuoDuiCount()));
            zuo_cuo_tv.setText(String.valueOf(AppApplication.getInstance().getKeMu1ZuoCuoCount()));

            if (yi_zuo_count != 0) {
                // Right over right plus wrong, for example 30 * 100 / 40 = 75; the guard keeps 0/0
                // out of the division.
                percent = AppApplication.getInstance().getKeMu1ZuoDuiCount() * 100.0F
                        / (AppApplication.getInstance().getKeMu1ZuoDuiCount()
                        + AppApplication.getInstance().getKeMu1ZuoCuoCount());
            }
        } else {
            AppApplication.getInstance().setKeMu4ZuoCuoCount(zuo_cuo_count);
            AppApplication.getInstance().setKeMu4ZuoDuiCount(zuo_dui_count);

            wei_zuo_tv.setText(String.valueOf(AppApplication.getInstance().getKeMu4TotalCount()
                    - AppApplication.getInstance().getKeMu4ZuoCuoCount()
                    - AppApplication.getInstance().getKeMu4ZuoDuiCount()));
            zuo_cuo_tv.setText(String.valueOf(AppApplication.getInstance().getKeMu4ZuoCuoCount()));

            // Unlike the "k1" branch, this branch resets percent to 0 when nothing has been
            // answered.
            if (yi_zuo_count == 0) {
                percent = 0;
            } else {
                percent = AppApplication.getInstance().getKeMu4ZuoDuiCount() * 100.0F
                        / (AppApplication.getInstance().getKeMu4ZuoDuiCount()
                        + AppApplication.getInstance().getKeMu4ZuoCuoCount());
            }
        }

        // The bar takes Math.round(percent) and the label formats it with "%.0f"; for example,
        // 75.0 shows as 75 in both.
        progress_bar_view.setProgress(Math.round(percent));
        progress_percent_tv.setText(String.format("%.0f", percent));
    }


    /**
     * Keeps, in input order, the questions whose isWrongSubject flag is set; an empty list gives
     * an empty result.
     */
    private List<SubjectEntity> getWrongSubject(List<SubjectEntity> listAll) {
        List<SubjectEntity> listWrong = new ArrayList<>();
        if (!listAll.isEmpty()) {
            for (int i = 0; i < listAll.size(); i++) {
                SubjectEntity e = listAll.get(i);
                if (e.getIsWrongSubject())
                    listWrong.add(e);
            }
        }

        return listWrong;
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

    /**
     * Three views share this handler, so a tap on the row, its right part or its arrow image opens
     * the same practice.
     */
    @OnClick({R.id.sxlx_layout, R.id.sxlx_right_layout, R.id.sxlx_practice_right_img})
    public void tklxClick() {
        Intent intent = new Intent(getContext(), QuestionPracticeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("examinationType", examinationType);
        intent.putExtra("questType", "1");
        intent.putExtra("totalNum", totalNum);

        getContext().startActivity(intent);
        // Also stores totalNum app-wide via setTrainTotalNumber; this is null if no total has been
        // fetched yet.
        AppApplication.getInstance().setTrainTotalNumber(totalNum);
        Log.d("subject_3_fragment", "totalNum " + totalNum);
    }

    @OnClick({R.id.mnks_layout, R.id.mnks_right_tv})
    public void kcmnClick() {
        // Code "2" opens mock exams; each tile below passes its own fixed code along with the
        // current examinationType.
        ExamsActivity.start(getContext(), examinationType, "2");
    }

    @OnClick(R.id.jj500t_cv)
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

    @OnClick(R.id.zxxf_iv)
    public void zxxfClick() {
        QuestionsActivity.start(getContext(), examinationType, "9");
    }

    @OnClick(R.id.yctj_tv)
    public void ctscClick() {
        QuestionsActivity.start(getContext(), examinationType, "3");
    }

    @OnClick(R.id.tbjq_btn)
    public void tbjqClick() {
        QuestionsActivity.start(getContext(), examinationType, "11");
    }

    @OnClick(R.id.wdsc_tv)
    public void wdscClick() {
        // Opens CollectionActivity through the fragment's own startActivity; no type or code is
        // passed.
        Intent intent = new Intent(getContext(), CollectionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
    }

    /**
     * Fetches the question total. On the first load per type it also stores that total app-wide
     * and sets the not-done label to that total less the answered questions.
     */
    private void getTotal(int totalLearn) {
        // questType must be numeric, or parseInt throws before the request is sent.
        HttpUtils.getInstance()
                .jiaZhaoTiKu(Integer.parseInt(questType), examinationType, new OnHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        SubjectResult subjectResult = GsonUtil.stringToObject(result, SubjectResult.class);
                        if (subjectResult != null) {
                            if (subjectResult.getStatus() == 0) {
                                // The reply is handled in a runnable posted to the main looper
                                // because it updates TextViews, which Android allows only from the
                                // main thread.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {

                                        totalNum = subjectResult.getResult().getTotal();

                                        int total = 0;
                                        try {
                                            // An unparsable total leaves total at 0, and on a
                                            // first load that 0 is stored as the app-wide total.
                                            total = Integer.parseInt(totalNum);
                                        } catch (Exception e) {
                                        }

                                        if (examinationType.equals("k1")) {
                                            // The flag is cleared first, so later replies skip
                                            // this block; from then on only onResume recomputes
                                            // the not-done label.
                                            if (AppApplication.getInstance().getFirstLoadKeMu1Data()) {
                                                Log.d("subject_frg_net", "k1");
                                                AppApplication.getInstance().setFirstLoadKeMu1Data(false);
                                                AppApplication.getInstance().setKeMu1TotalCount(total);

                                                // For example, a total of 1000 with 40 answered
                                                // gives 960; this agrees with onResume's figure when
                                                // the stored right and wrong counts add up to
                                                // totalLearn.
                                                wei_zuo_tv.setText(String.valueOf(total - totalLearn));
                                            }
                                        } else {
                                            if (AppApplication.getInstance().getFirstLoadKeMu4Data()) {
                                                Log.d("subject_frg_net", "k4");
                                                AppApplication.getInstance().setFirstLoadKeMu4Data(false);
                                                AppApplication.getInstance().setKeMu4TotalCount(total);

                                                wei_zuo_tv.setText(String.valueOf(total - totalLearn));
                                            }
                                        }
                                        // Written on every successful reply whatever the
                                        // first-load flag says, for example "40/1000".
                                        tv_sxlx.setText(totalLearn + "/" + totalNum);
                                        Log.e("jia_zhao_ti_ku", "----------------- totalNum " + totalNum);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Loads all stored questions and keeps those of the current examinationType; the size of this
     * list is the answered figure used throughout.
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
