/*
 * Runs the driving-theory question screen in one of three modes, chosen by the driveType extra: 1
 * fetches every question page by page for sequential practice, 2 shows the locally stored
 * questions flagged as wrong, and 3 runs a 45-minute simulated exam from a separate server
 * endpoint. Each path fills subjectEntities and then calls setSubjectData, which attaches parsed
 * options, hands the list to the Banner pager through ExerciseExamsAdapter and refreshes the
 * counters and the collect icon. The adapter's answer callback and the page listener keep
 * currentSelectedPos and the right/wrong counters in step. The answer-card, submit, remove and
 * exit dialogs all build their lists from the adapter's current data. Alongside this, a one-second
 * Timer periodically posts ExamIntervalAdEvent so that an ad is shown through
 * AdChaPingLooperUtils, and a feed ad may fill the banner container.
 */
package com.lansato.lxhmjk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.base.BaseDialog;
import com.db.DbHelper;
import com.leon.core.ad.AdChaPingLooperUtils;
import com.leon.core.ad.AdXinXiLiuUtils;
import com.leon.core.event.ExamIntervalAdEvent;
import com.leon.core.listener.OnAdChaPingLooperListener;
import com.leon.core.listener.OnHttpListener;
import com.leon.core.model.Subject;
import com.leon.core.result.SubjectResult;
import com.leon.core.shield.ShieldUtils;
import com.leon.core.utils.DBUtils;
import com.leon.core.utils.GsonUtil;
import com.leon.core.utils.HttpUtils;
import com.leon.core.utils.SPUtils;
import com.lansato.lxhmjk.AppApplication;
import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.aop.SingleClick;
import com.lansato.lxhmjk.base.MActivity;
import com.lansato.lxhmjk.dialog.DriveExitDialog;
import com.lansato.lxhmjk.entity.AdvertConfEntity;
import com.lansato.lxhmjk.entity.ExamsEntity;
import com.lansato.lxhmjk.entity.OptionEntity;
import com.lansato.lxhmjk.entity.SubjectEntity;
import com.lansato.lxhmjk.entity.SubjectTextEntity;
import com.lansato.lxhmjk.event.ExamsOptionsClickEvent;
import com.lansato.lxhmjk.event.HideAdEvent;
import com.lansato.lxhmjk.helper.CommonDataHelper;
import com.lansato.lxhmjk.helper.Utils;
import com.lansato.lxhmjk.helper.countdown.CountDownTimerSupport;
import com.lansato.lxhmjk.helper.countdown.OnCountDownTimerListener;
import com.lansato.lxhmjk.listener.OnDriveExitListener;
import com.lansato.lxhmjk.ui.adapter.ExerciseExamsAdapter;
import com.lansato.lxhmjk.widget.dialog.DelSubjectDialog;
import com.lansato.lxhmjk.widget.dialog.HandExamsDialog;
import com.lansato.lxhmjk.widget.dialog.SubjectDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriveExamsActivity extends MActivity {

    @BindView(R.id.banner_view)
    Banner banner_view;
    @BindView(R.id.number_layout)
    LinearLayout number_layout;
    @BindView(R.id.collect_iv)
    ImageView collect_iv;
    @BindView(R.id.collect_layout)
    LinearLayout collect_layout;
    @BindView(R.id.tv_countdown)
    TextView tv_countdown;
    @BindView(R.id.tv_current_num)
    TextView tv_current_num;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.tv_right_num)
    TextView tv_right_num;
    @BindView(R.id.tv_wrong_num)
    TextView tv_wrong_num;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.rl_jj_sc)
    FrameLayout rl_jj_sc;
    @BindView(R.id.tv_jj)
    TextView tv_jj;
    @BindView(R.id.tv_remove)
    TextView tv_remove;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.banner_container)
    FrameLayout mBannerContainer;

    /**
     * Pager adapter that owns the question pages; the dialogs and result screens take their
     * snapshot of replies from it through getRealCount and getData rather than from
     * subjectEntities.
     */
    private ExerciseExamsAdapter adapter;

    /**
     * Question list for the current mode. Every mode replaces or appends to it before
     * setSubjectData runs, and in mode 3 it may be narrowed to a subList view.
     */
    private List<SubjectEntity> subjectEntities = new ArrayList<>();

    /**
     * Totals recomputed in setSubjectData from every stored question of this examination type,
     * then incremented by the answer callback; modes 1 and 2 display these.
     */
    private int wrongNum, rightNum;

    /**
     * Counts only answers given on this screen since it opened; mode 3 displays these instead of
     * the stored totals.
     */
    private int sessionWrongNum, sessionRightNum;

    String examinationType;

    String questType;

    // 1：顺序练习，2：错误本，3：仿真考试
    private int driveType = 1;

    // 当前选中的位置
    private int currentSelectedPos  = 0;

    private long startTime, endTime, disTime;

    private int curPage = 1, pagenum = 1;

    private TimerTask task;

    private int taskCount;

    /**
     * Remaining exam time in milliseconds, refreshed on each countdown tick; 45 minutes minus this
     * value gives the time used, as shown on the result screen and in the saved exam record.
     */
    long surplusTime;

    CountDownTimerSupport timerSupport;

    private Timer timer;

    private Disposable viewDisposable;

    /**
     * Number of one-second timer ticks between interval ads, read from SPUtils when the activity
     * object is built.
     */
    private final int TASK_MAX = SPUtils.getInstance(this).getExamsDriveShowSecond();

    int totalNum;

    private DriveExitDialog driveExitDialog;

    /**
     * Written by the ad callbacks on the main thread and read by the Timer thread, so it is
     * volatile; while false, the interval countdown is paused.
     */
    private volatile boolean isChaPingLooperAdClose = true;

    /**
     * Receives the success (what 1) and error (what 0) messages from the exam-question request so
     * that they are handled by this handler's looper.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Packs the four extras that initData reads back; driveType defaults to 1 and
     * currentSelectedPos to 0 if they are missing.
     */
    public static void start(Context context, String examinationType, String questType, int driveType, int currentSelectedPos) {
        Intent intent = new Intent(context, DriveExamsActivity.class);
        intent.putExtra("examinationType", examinationType);
        intent.putExtra("questType", questType);
        intent.putExtra("driveType", driveType);
        intent.putExtra("currentSelectedPos", currentSelectedPos);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as an Application or Service.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drive_exams;
    }

    @Override
    protected void initData() {
        // Start timestamp; in mode 1, leaving the screen subtracts it from the exit time to get
        // the practice duration stored in AppApplication.
        startTime = new Date().getTime();
        // Clears the practice duration left from any earlier session, so a value is set only when
        // this session ends through the mode-1 exit path.
        AppApplication.getInstance().setTrainDisTime(0);
        AppApplication.getInstance().addDriveExamsActivity(this);
        examinationType = getIntent().getStringExtra("examinationType");
        questType = getIntent().getStringExtra("questType");
        driveType = getIntent().getIntExtra("driveType", 1);
        currentSelectedPos = getIntent().getIntExtra("currentSelectedPos", 0);

        // The collect (favourite) button is usable only in the simulated exam; the other modes
        // keep its space with INVISIBLE so the header layout does not shift.
        if (3 == driveType) {
            collect_layout.setVisibility(View.VISIBLE);
        } else {
            collect_layout.setVisibility(View.INVISIBLE);
        }

        Log.e("drive_exams_aty", "examinationType: " + examinationType + " , questType: " + questType
                + " , driveType: " + driveType + " , currentSelectedPos: " + currentSelectedPos);

        subjectEntities = new ArrayList<>();

        setOnClickListener(rl_back, number_layout, rl_jj_sc);
        // Sets the header for each mode: mode 1 hides the action button and has an empty title,
        // mode 2 shows a bold title with the remove button and no bottom bar, and any other value
        // is treated as the exam, with a 45:00 countdown label and a submit button.
        if (1 == driveType) {
            Log.d("drive_exams_aty", "顺序练习");
            //顺序练习
            rl_jj_sc.setTag("1");
            rl_jj_sc.setVisibility(View.GONE);
            tv_countdown.setText("");
            ll_bottom.setVisibility(View.VISIBLE);
        } else if (2 == driveType) {
            rl_jj_sc.setTag("2");
            //错误本
            tv_countdown.setText("错题");
            tv_countdown.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            rl_jj_sc.setVisibility(View.VISIBLE);
            tv_remove.setVisibility(View.VISIBLE);
            tv_jj.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
        } else {
            rl_jj_sc.setTag("3");
            //仿真考试
            tv_countdown.setText("倒计时45:00");
            tv_countdown.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            rl_jj_sc.setVisibility(View.VISIBLE);
            tv_remove.setVisibility(View.GONE);
            tv_jj.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
        }

        // The interval observable runs for practice and wrong-book modes only; the exam mode never
        // starts it, and stopViewExecution disposes it in onDestroy.
        if (3 != driveType) {
            intervalExecution();
        }

        adapter = new ExerciseExamsAdapter(subjectEntities, getContext(), driveType);
        // Called by the adapter after each answer. It bumps both the cumulative and the session
        // counters, so the two stay separate: for example, with 7 stored correct answers and 2
        // correct answers this session, rightNum is 9 while sessionRightNum is 2.
        adapter.setAnswerCallback((pos, wrong, question) -> {
            if (wrong) {
                //错误
                wrongNum++;
                sessionWrongNum++;
            } else {
                //正确
                rightNum++;
                sessionRightNum++;
            }
            // Exam mode shows only this session's score; the practice modes show the running
            // totals that include stored history.
            if (3 == driveType) {
                tv_right_num.setText(String.valueOf(sessionRightNum));
                tv_wrong_num.setText(String.valueOf(sessionWrongNum));
            } else {
                tv_right_num.setText(String.valueOf(rightNum));
                tv_wrong_num.setText(String.valueOf(wrongNum));
            }
            // The 300 ms delay leaves the answer feedback visible before the pager jumps; only
            // when the adapter passes question as true does it move to pos and update the page
            // number.
            postDelayed(() -> {
                if (question) {
                    currentSelectedPos = pos;
                    tv_current_num.setText(String.valueOf(pos + 1));
                    banner_view.setCurrentItem(currentSelectedPos, false);
                }
            }, 300);
        });

        // The Banner is used as a manual pager: auto-loop is off, it follows this activity's
        // lifecycle, and its touch intercept is disabled.
        banner_view.setAdapter(adapter, false)
                .isAutoLoop(false)
                .addBannerLifecycleObserver(this)
                .setIntercept(false)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Keeps currentSelectedPos and the "n" of "n/total" in step with swipes,
                        // then looks up the new question's favourite state in the database to
                        // choose the collect icon.
                        currentSelectedPos = position;
                        tv_current_num.setText("" + (position + 1));

                        SubjectEntity subjectEntity = subjectEntities.get(currentSelectedPos);
                        boolean isCollect = DBUtils.getInstance().isCollect(subjectEntity);

                        Log.e("drive_exams", "OnPageChangeListener isCollect " + isCollect + " , id " + subjectEntity.getTitleCode());

                        collect_iv.setImageDrawable(getResources().getDrawable(isCollect ? R.mipmap.icon_collect_selected : R.mipmap.icon_collect_normal));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .setOnBannerListener((data, pos) -> {
                    SubjectEntity entity = (SubjectEntity) data;
                    if (null == entity) {
                        return;
                    }
                    Log.d("drive_exams", "position " + pos);
                });

        // Loading differs by mode. Mode 1 fetches asynchronously and calls setSubjectData when the
        // last page arrives. Mode 2 reads the database at once. Mode 3 starts the countdown before
        // fetching the exam questions.
        if (1 == driveType) {
            //顺序练习
            getTotal();
        } else if (2 == driveType) {
            //错误本
            List<SubjectEntity> subjectEntityList = getSubject(examinationType);
            // Keeps only stored questions of this examination type whose wrong flag is set;
            // totalNum is taken from that filtered list.
            subjectEntities = getWrongSubject(subjectEntityList);
            totalNum = subjectEntities.size();
            Log.d("drive_exams_aty", "---> 错题 list " + (null == subjectEntityList ? 0 : subjectEntityList.size())
                    + " , subjectEntities " + (null == subjectEntities ? 0 : subjectEntities.size()));
            setSubjectData();
        } else if (3 == driveType) {
            //仿真考试
            countdown();
            getAllSubject();
        }

        // Interval ads start only when the remote flag allows them and the user has not yet
        // commented in the market.
        if (SPUtils.getInstance(this).getExamsDriveAdShow() && !SPUtils.getInstance(this).getMarketCommented()) {
            initExamIntervalTask();
        }

        // The feed ad fills mBannerContainer only when all four conditions allow it: the feed flag
        // is on, no market comment, no ad-free period, and no shield closing ads.
        if (SPUtils.getInstance(this).getXinXiLiuAdShow() && !SPUtils.getInstance(DriveExamsActivity.this).getMarketCommented() && !AppApplication.getInstance().getFreeAdTime() && !ShieldUtils.getInstance().getShieldCloseAd())
            AdXinXiLiuUtils.getInstance().showAd(DriveExamsActivity.this, SPUtils.getInstance(DriveExamsActivity.this).getXinXiLiuAdId(), SPUtils.getInstance(DriveExamsActivity.this).getXinXiLiuAdSpaceType(), mBannerContainer);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideAdEvent(HideAdEvent info) {
        // Also checks visibility so repeated HideAdEvent posts change nothing once the container
        // is already gone.
        if (null != mBannerContainer && mBannerContainer.getVisibility() != View.GONE)
            mBannerContainer.setVisibility(View.GONE);
    }

    @Override
    protected void shieldCloseAd(){
        mBannerContainer.setVisibility(View.GONE);
    }

    @OnClick({R.id.collect_layout})
    public void collectClick(){
        // Guards against tapping before the questions load, since get(currentSelectedPos) would
        // throw on an empty list.
        if (subjectEntities.isEmpty())
            return;
        // DBUtils.collect is called and then the favourite state is read back, so the icon shows
        // whatever the database now holds rather than assuming a toggle.
        SubjectEntity subjectEntity = subjectEntities.get(currentSelectedPos);
        DBUtils.getInstance().collect(subjectEntity);
        boolean isCollect = DBUtils.getInstance().isCollect(subjectEntity);

        Log.d("drive_exams", "--------- 收藏 " + isCollect);

        collect_iv.setImageDrawable(getResources().getDrawable(isCollect ? R.mipmap.icon_collect_selected : R.mipmap.icon_collect_normal));
    }

    @OnClick({R.id.pre_layout})
    public void preClick(){
        // Math.max keeps the pager at index 0 when "previous" is pressed on the first question.
        banner_view.setCurrentItem(Math.max(0, banner_view.getCurrentItem() - 1));
    }

    @OnClick({R.id.next_layout})
    public void nextClick(){
        banner_view.setCurrentItem(Math.min(banner_view.getItemCount(), banner_view.getCurrentItem() + 1));
    }

    /**
     * 顺序练习分页获取全部题目
     */
    private void getTotal() {
        // Fetches the practice bank one page at a time, starting at pagenum, and calls itself
        // again from the success callback until a page returns fewer than 100 items.
        HttpUtils.getInstance().jiaZhaoTiKu(pagenum, examinationType, new OnHttpListener() {
            @Override
            public void onSuccess(String json) {
                SubjectResult result = GsonUtil.stringToObject(json, SubjectResult.class);
                if (null != result && result.getStatus() == 0) {
                    List<Subject> results = result.getResult().getList();
                    List<SubjectEntity> subjectEntityList = new ArrayList<>();
                    if (null != results && results.size() > 0) {
                        for (Subject subject : results) {
                            SubjectEntity subjectEntity = new SubjectEntity();
                            subjectEntity.setSubjectMatter(subject.getQuestion());
                            subjectEntity.setTitleCode(subject.getId());
                            String answer = subject.getAnswer();
                            // True/false answers arrive as the characters 对 and 错; they are mapped
                            // to "A" and "B" so that they match the two synthetic options written
                            // below.
                            if (subject.getAnswer().equals("对") || subject.getAnswer().equals("错")) {
                                answer = subject.getAnswer().equals("对") ? "A" : "B";
                            }
                            subjectEntity.setAnswer(answer);
                            String content = "";
                            // A question with no options at all is stored as type "1" (true/false)
                            // with a fixed two-option text, so parseData later yields keys A and
                            // B.
                            if (TextUtils.isEmpty(subject.getOption1()) && TextUtils.isEmpty(subject.getOption2())
                                    && TextUtils.isEmpty(subject.getOption3()) && TextUtils.isEmpty(subject.getOption4())) {
                                subjectEntity.setType("1");
                                content = "A、正确，B、错误";
                            } else {
                                // Joins the options into one "X、text，..." string, adding the
                                // letter prefix only when the option does not already start with
                                // it; for example, options "A、go" and "stop" become "A、go，B、stop".
                                if (!TextUtils.isEmpty(subject.getOption1())) {
                                    if (subject.getOption1().startsWith("A")) {
                                        content += subject.getOption1();
                                    } else {
                                        content += "A、" + subject.getOption1();
                                    }
                                }
                                if (!TextUtils.isEmpty(subject.getOption2())) {
                                    if (subject.getOption2().startsWith("B")) {
                                        content += "，" + subject.getOption2();
                                    } else {
                                        content += "，B、" + subject.getOption2();
                                    }
                                }
                                if (!TextUtils.isEmpty(subject.getOption3())) {
                                    if (subject.getOption3().startsWith("C")) {
                                        content += "，" + subject.getOption3();
                                    } else {
                                        content += "，C、" + subject.getOption3();
                                    }
                                }
                                if (!TextUtils.isEmpty(subject.getOption4())) {
                                    if (subject.getOption4().startsWith("D")) {
                                        content += "，" + subject.getOption4();
                                    } else {
                                        content += "，D、" + subject.getOption4();
                                    }
                                }
                                // A multi-character answer such as "AC" marks the question as type
                                // "3" (multiple choice); a single letter makes it type "2".
                                subjectEntity.setType(subject.getAnswer().length() > 1 ? "3" : "2");
                            }
                            Log.e("exams_subject", content);
                            subjectEntity.setOptionContent(content);
                            subjectEntity.setFileUrl(subject.getPic());
                            subjectEntity.setExplains(subject.getExplain());
                            subjectEntity.setExaminationType(examinationType);
                            subjectEntityList.add(subjectEntity);
                        }
                    }
                    // A full page of 100 means there may be more. For example, 250 questions
                    // arrive as pages of 100, 100 and 50, after which totalNum is 250. With
                    // exactly 200, a third request returns an empty page, which ends the loop.
                    if (null != results && results.size() == 100) {
                        //满页，继续获取下一页
                        pagenum++;
                        subjectEntities.addAll(subjectEntityList);
                        getTotal();
                    } else {
                        subjectEntities.addAll(subjectEntityList);
                        totalNum = subjectEntities.size();
                        // The HTTP callback may not run on the main thread, so the UI update is
                        // posted to the main looper.
                        new Handler(Looper.getMainLooper()).post(() -> setSubjectData());
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // Failures are only reported as a toast on the main thread; the list stays as it
                // was and no further pages are requested.
                new Handler(Looper.getMainLooper()).post(() -> toast(t.toString()));
            }
        });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Back in the header follows the same per-mode rules as onBackPressed: practice records
        // its duration and opens the results, the wrong book just closes, and the exam asks for
        // confirmation first.
        if (v == rl_back) {
            if (1 == driveType) {
                //顺序练习
                endTime = new Date().getTime();
                disTime = endTime - startTime;
                AppApplication.getInstance().setTrainDisTime(disTime);
                jumpTrainResult();
                finish();
            } else if (2 == driveType) {
                //错误本
                finish();
            } else {
                showExitExamsDialog();
            }
        } else if (v == number_layout) {
            //答题卡
            Log.d("drive_exams_aty", "number_layout Click");
            showSubjectDialog();
        } else if (v == rl_jj_sc) {
            // The shared action button is labelled per mode in initData: in the wrong book it
            // removes the current question, in the exam it submits; in mode 1 the button is
            // hidden.
            if (2 == driveType) {
                //移除
                showDelTipsDialog();
            } else if (3 == driveType) {
                //交卷
                showHandExamsDialog();
            }
        }
    }

    /**
     * 跳转到练习结果模块
     */
    private void jumpTrainResult() {
        Log.d("drive_exams_aty", "jumpTrainResult 跳转到练习结果");

        // Builds a list of every question as the adapter holds it now, including the replies
        // given, to pass to the result screen as JSON.
        int realCount = adapter.getRealCount();
        List<SubjectEntity> subjectEntities = new ArrayList<>();
        for (int i = 0; i < realCount; i++) {
            SubjectEntity entity = adapter.getData(i);
            subjectEntities.add(entity);
            Log.e("subject_dialog", "---------------------------> reply " + adapter.getData(i).getReply());
        }
        // Results are stored under one of two subject slots in AppApplication; any examinationType
        // other than "k1" is written to the k4 slot.
        if (examinationType.equals("k1")) {
            AppApplication.getInstance().setKeMu1TotalCount(totalNum);
            AppApplication.getInstance().setKeMu1ZuoDuiCount(3 == driveType ? sessionRightNum : rightNum);
            AppApplication.getInstance().setKeMu1ZuoCuoCount(3 == driveType ? sessionWrongNum : wrongNum);
            AppApplication.getInstance().setKeMu1SubjectEntities(GsonUtil.objectToString(subjectEntities));
        } else {
            AppApplication.getInstance().setKeMu4TotalCount(totalNum);
            AppApplication.getInstance().setKeMu4ZuoDuiCount(3 == driveType ? sessionRightNum : rightNum);
            AppApplication.getInstance().setKeMu4ZuoCuoCount(3 == driveType ? sessionWrongNum : wrongNum);
            AppApplication.getInstance().setKeMu4SubjectEntities(GsonUtil.objectToString(subjectEntities));
        }
        // The result screen always receives the session counts first, then the counts chosen by
        // mode, the 1-based current position and the total.
        TrainResultActivity.start(getContext(), sessionRightNum, sessionWrongNum, currentSelectedPos + 1
                , 3 == driveType ? sessionRightNum : rightNum, 3 == driveType ? sessionWrongNum : wrongNum, driveType, totalNum);
    }

    /**
     * 仿真考题交卷
     */
    private void showHandExamsDialog() {
        // Snapshots the adapter's questions and the remaining time so that the submit dialog can
        // score the answers.
        int realCount = adapter.getRealCount();
        List<SubjectEntity> subjectEntities = new ArrayList<>();
        for (int i = 0; i < realCount; i++)
            subjectEntities.add(adapter.getData(i));
        new HandExamsDialog.Builder(getContext(), subjectEntities, surplusTime, examinationType)
                .setListener((dialog, score, passNum, isPass) -> {
                    if (null != dialog)
                        dialog.dismiss();
                    if (null != timerSupport)
                        timerSupport.stop();
                    handExams(score, passNum);
                })
                .show();
    }

    /**
     * 退出考试界面的弹出框
     */
    private void showExitExamsDialog() {
        // The exit dialog is created once and reused; confirming it finishes the activity without
        // saving anything.
        if (null == driveExitDialog) {
            driveExitDialog = new DriveExitDialog(this, new OnDriveExitListener() {
                @Override
                public void onDriveExit() {
                    finish();
                }
            });
        }
        driveExitDialog.show();
    }

    /**
     * 答题卡的弹出框
     */
    private void showSubjectDialog() {
        Log.d("drive_exams_aty", "showSubjectDialog()");

        // The answer card needs every question's current reply, so it reads the whole adapter
        // rather than only the current page.
        int realCount = adapter.getRealCount();
        List<SubjectEntity> subjectEntities = new ArrayList<>();
        for (int i = 0; i < realCount; i++) {
            SubjectEntity entity = adapter.getData(i);
            subjectEntities.add(entity);
            Log.e("subject_dialog", "---------------------------> reply " + adapter.getData(i).getReply());
        }

        Log.d("drive_exams_aty", "弹出答题卡 driveType " + driveType
                + " , totalNum " + totalNum
                + " , currentSelectedPos " + (currentSelectedPos + 1)
                + " , wrongNum " + (3 == driveType ? sessionWrongNum : wrongNum)
                + " , rightNum " + (3 == driveType ? sessionRightNum : rightNum));

        // Counts follow the same rule as elsewhere: session counts in exam mode, stored totals
        // otherwise; the position passed is 1-based.
        new SubjectDialog.Builder(getContext(), subjectEntities, driveType, totalNum, currentSelectedPos + 1, 3 == driveType ? sessionWrongNum : wrongNum, 3 == driveType ? sessionRightNum : rightNum)
                .setListener(new SubjectDialog.OnListener() {
                    @Override
                    public void goPos(BaseDialog dialog, int pos) {
                        if (null != dialog)
                            dialog.dismiss();
                        // Jumping from the answer card sets currentSelectedPos directly and moves
                        // the pager without animation; any failure is caught and only printed.
                        try {
                            currentSelectedPos = pos;
                            tv_current_num.setText(String.valueOf(currentSelectedPos + 1));
                            banner_view.setCurrentItem(currentSelectedPos, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void handExams(BaseDialog dialog, int score, int passNum) {
                        // Submitting from the answer card does not submit directly; it opens the
                        // normal submit dialog, so scoring follows a single path.
                        if (null != dialog)
                            dialog.dismiss();
                        showHandExamsDialog();
                    }
                })
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void examsOptionsClickEvent(ExamsOptionsClickEvent info) {
        Log.d("drive_exams", "examsOptionsClickEvent driveType " + driveType);

        // Acts only in exam mode. It stores how many questions are answered and wrong, then
        // refreshes the collect icon for the question that comes next.
        if (driveType == 3) {
            int realCount = adapter.getRealCount();
            List<SubjectEntity> subjectEntities = new ArrayList<>();
            for (int i = 0; i < realCount; i++)
                subjectEntities.add(adapter.getData(i));

            // Type 1 keeps answered questions and type 4 keeps answered-but-wrong ones, so the
            // result equals filtering with 4 alone.
            List<SubjectEntity> subjectEntityList = getSubject(subjectEntities, 1);
            List<SubjectEntity> subjectEntityList2 = getSubject(subjectEntityList, 4);

            SPUtils.getInstance(this).setExamsWrongCount(subjectEntityList2.size());

            // After an answer the pager is expected to move on, so the icon is looked up for
            // currentSelectedPos + 1; on the last question it uses the last item instead.
            if (currentSelectedPos < subjectEntities.size() - 1) {
                int tempPos = currentSelectedPos + 1;
                SubjectEntity subjectEntity = subjectEntities.get(tempPos);
                boolean isCollect = DBUtils.getInstance().isCollect(subjectEntity);

                Log.e("drive_exams", "OnPageChangeListener isCollect " + isCollect + " , id " + subjectEntity.getTitleCode());

                collect_iv.setImageDrawable(getResources().getDrawable(isCollect ? R.mipmap.icon_collect_selected : R.mipmap.icon_collect_normal));
            } else {
                SubjectEntity subjectEntity = subjectEntities.get(subjectEntities.size() - 1);
                boolean isCollect = DBUtils.getInstance().isCollect(subjectEntity);

                Log.e("drive_exams", "OnPageChangeListener isCollect " + isCollect + " , id " + subjectEntity.getTitleCode());

                collect_iv.setImageDrawable(getResources().getDrawable(isCollect ? R.mipmap.icon_collect_selected : R.mipmap.icon_collect_normal));
            }
        }
    }

    /**
     * Filters by the reply field: an empty reply counts as unanswered, and a non-empty reply is
     * correct only when it equals the answer exactly. For example, with answer "AC" and reply
     * "CA", the question goes to type 4, not type 2.
     */
    private List<SubjectEntity> getSubject(List<SubjectEntity> subjectEntities, int type) { //1：非空，2：对，3：空，4：错
        List<SubjectEntity> list = new ArrayList<>();
        if (null != subjectEntities && !subjectEntities.isEmpty()) {
            for (int i = 0; i < subjectEntities.size(); i++) {
                SubjectEntity subjectEntity = subjectEntities.get(i);
                if (1 == type) {
                    if (!TextUtils.isEmpty(subjectEntity.getReply()))
                        list.add(subjectEntity);
                } else if (2 == type) {
                    if (!TextUtils.isEmpty(subjectEntity.getReply())
                            && subjectEntity.getReply().equals(subjectEntity.getAnswer()))
                        list.add(subjectEntity);
                } else if (3 == type) {
                    if (TextUtils.isEmpty(subjectEntity.getReply()))
                        list.add(subjectEntity);
                } else if (4 == type) {
                    if (!TextUtils.isEmpty(subjectEntity.getReply())
                            && !subjectEntity.getReply().equals(subjectEntity.getAnswer()))
                        list.add(subjectEntity);
                }
            }
        }
        return list;
    }

    /**
     * 交卷
     */
    private void handExams(int score, int passNum) {
        ExamsEntity examsEntity = new ExamsEntity();
        examsEntity.setDate(Utils.getCurData());
        examsEntity.setScore(score);
        // A score of 90 or more marks the exam as passed in the saved record.
        examsEntity.setIsEligible(score >= 90);
        examsEntity.setExaminationType(examinationType);
        // Elapsed time is 2,700,000 ms minus the remaining time; for example, 30 minutes left
        // gives 15 minutes used.
        examsEntity.setDuration(Utils.formatTimeHourMinute(45 * 60 * 1000 - surplusTime));
        DbHelper.getInstance().getExamsDbManager().insert(examsEntity);

        int realCount = adapter.getRealCount();
        List<SubjectEntity> subjectEntities = new ArrayList<>();
        for (int i = 0; i < realCount; i++) {
            SubjectEntity entity = adapter.getData(i);
            subjectEntities.add(entity);
            Log.e("subject_dialog", "---------------------------> reply " + adapter.getData(i).getReply());
        }
        // The results screen receives the score, the pass count, the session wrong count, the
        // elapsed time, the mode counts and every question serialized as JSON; the activity then
        // finishes so back does not return to the exam.
        ExamsResult2Activity.start(getContext(), score, passNum, sessionWrongNum, examinationType, questType
                , Utils.formatTimeHourMinute(45 * 60 * 1000 - surplusTime), currentSelectedPos + 1
                , 3 == driveType ? sessionRightNum : rightNum, 3 == driveType ? sessionWrongNum : wrongNum, driveType
                , totalNum, GsonUtil.objectToString(subjectEntities));
        this.finish();
    }

    /**
     * 错题本顺序练习从错题本中移除
     */
    private void showDelTipsDialog() {
        new DelSubjectDialog.Builder(getContext())
                .setListener(dialog -> {
                    try {
                        // Clears the wrong flag on the shown question and writes it back to the
                        // database; an exception only prints a stack trace, and the list is
                        // reloaded anyway.
                        SubjectEntity subjectEntity = subjectEntities.get(currentSelectedPos);
                        if (subjectEntity != null)
                            subjectEntity.setIsWrongSubject(false);
                        DbHelper.getInstance().getSubjectDbManager().update(subjectEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Rebuilds the wrong list from the database, so the removed question drops out
                    // and the order follows what the database returns.
                    List<SubjectEntity> subjectEntityList = getSubject(examinationType);
                    subjectEntities = getWrongSubject(subjectEntityList);
                    totalNum = subjectEntities.size();
                    // Keeps the position inside the shorter list. For example, with 5 wrong
                    // questions at position 4, removal leaves 4 and the position becomes 3. When
                    // the list becomes empty, min gives -1 and max lifts it to 0.
                    currentSelectedPos = Math.max(0, Math.min(currentSelectedPos, totalNum - 1));
                    setSubjectData();
                    toast("错题已从错题本中移除");
                    if (dialog != null)
                        dialog.dismiss();
                })
                .show();
    }

    /**
     * Run by MyHandler once the last exam page has arrived; the shared loading dialog is dismissed
     * only in mode 1.
     */
    private void getAllSubjectSuccess() {
        setSubjectData();
        if (1 == driveType)
            hideDialog();
    }

    private void getAllSubjectError(String err) {
        toast(err);
        if (1 == driveType)
            hideDialog();
    }

    /**
     * 获取题目
     */
    private void getAllSubject() {
        // Logs which page is requested and the questType that decides whether paging continues.
        Log.d("jia_kao_ti_ku", "---------------> pagenum " + pagenum + " , questionType " + questType);

        // Exam questions are fetched page by page. Only questType "1" continues past a full page
        // of 100; any other questType takes a single page. totalNum counts all pages fetched so far.
        HttpUtils.getInstance().jiaZhaoTiKuKaoShi(pagenum, examinationType, new OnHttpListener() {
            @Override
            public void onSuccess(String json) {
                SubjectResult result = GsonUtil.stringToObject(json, SubjectResult.class);
                if (null != result) {
                    if (result.getStatus() == 0) {
                        List<Subject> results = result.getResult().getList();
                        // Computed before this page is appended, so it equals the items already
                        // held plus this page; for example, 100 held plus a page of 30 gives 130.
                        totalNum = subjectEntities.size() + (null != results ? results.size() : 0);
                        List<SubjectEntity> subjectEntityList = new ArrayList<>();
                        if (null != results && results.size() > 0) {
                            for (Subject subject : results) {
                                SubjectEntity subjectEntity = new SubjectEntity();
                                subjectEntity.setSubjectMatter(subject.getQuestion());
                                subjectEntity.setTitleCode(subject.getId());
                                String answer = subject.getAnswer();
                                if (subject.getAnswer().equals("对") || subject.getAnswer().equals("错")) {
                                    answer = subject.getAnswer().equals("对") ? "A" : "B";
                                }
                                subjectEntity.setAnswer(answer);
                                String content = "";
                                if (TextUtils.isEmpty(subject.getOption1()) && TextUtils.isEmpty(subject.getOption2())
                                        && TextUtils.isEmpty(subject.getOption3()) && TextUtils.isEmpty(subject.getOption4())) {
                                    subjectEntity.setType("1");
                                    content = "A、正确，B、错误";
                                } else {
                                    if (!TextUtils.isEmpty(subject.getOption1())) {
                                        if (subject.getOption1().startsWith("A")) {
                                            content += subject.getOption1();
                                        } else {
                                            content += "A、" + subject.getOption1();
                                        }
                                    }
                                    if (!TextUtils.isEmpty(subject.getOption2())) {
                                        if (subject.getOption2().startsWith("B")) {
                                            content += "，" + subject.getOption2();
                                        } else {
                                            content += "，B、" + subject.getOption2();
                                        }
                                    }
                                    if (!TextUtils.isEmpty(subject.getOption3())) {
                                        if (subject.getOption3().startsWith("C")) {
                                            content += "，" + subject.getOption3();
                                        } else {
                                            content += "，C、" + subject.getOption3();
                                        }
                                    }
                                    if (!TextUtils.isEmpty(subject.getOption4())) {
                                        if (subject.getOption4().startsWith("D")) {
                                            content += "，" + subject.getOption4();
                                        } else {
                                            content += "，D、" + subject.getOption4();
                                        }
                                    }
                                    subjectEntity.setType(subject.getAnswer().length() > 1 ? "3" : "2");
                                }
                                Log.e("exams_subject", content);
                                subjectEntity.setOptionContent(content);
                                subjectEntity.setFileUrl(subject.getPic());
                                subjectEntity.setExplains(subject.getExplain());
                                subjectEntity.setExaminationType(examinationType);
                                subjectEntityList.add(subjectEntity);
                            }
                        }
                        // Only in mode 1 is the last fetched page saved as one JSON text row,
                        // after every earlier row is deleted.
                        if (1 == driveType) {
                            //顺序练习
                            SubjectTextEntity entity = new SubjectTextEntity();
                            entity.setStr(GsonUtil.objectToString(subjectEntityList));
                            DbHelper.getInstance().getSubjectTextDbManager().deleteAll();
                            DbHelper.getInstance().getSubjectTextDbManager().insert(entity);
                        }
                        Log.d("jia_kao_ti_ku", "questType " + questType + " , subjectEntityList.size " + subjectEntityList.size());
                        if (questType.equals("1")) {
                            if (subjectEntityList.size() == 100) {
                                Log.e("jia_kao_ti_ku", "1");
                                subjectEntities.addAll(subjectEntityList);
                                pagenum++;
                                getAllSubject();
                            } else {
                                Log.e("jia_kao_ti_ku", "2");
                                subjectEntities.addAll(subjectEntityList);
                                // Message 1 leads to getAllSubjectSuccess on the handler's thread,
                                // which then runs setSubjectData.
                                myHandler.obtainMessage(1).sendToTarget();
                            }
                        } else {
                            Log.e("jia_kao_ti_ku", "3");
                            subjectEntities.addAll(subjectEntityList);
                            myHandler.obtainMessage(1).sendToTarget();
                        }
                    } else {
                        // A non-zero status sends the server's own message text to
                        // getAllSubjectError as a toast.
                        Message msg = myHandler.obtainMessage(0);
                        msg.obj = result.getMsg();
                        msg.sendToTarget();
                    }
                } else {
                    Message msg = myHandler.obtainMessage(0);
                    msg.obj = "服务器错误";
                    msg.sendToTarget();
                }
            }

            @Override
            public void onError(Throwable t) {
                Message msg = myHandler.obtainMessage(0);
                msg.obj = "服务器错误";
                msg.sendToTarget();
            }
        });
    }

    /**
     * Loads every stored question and keeps those whose examination type equals part exactly; the
     * parameter shadows the field of the same name inside the loop.
     */
    private List<SubjectEntity> getSubject(String part) {
        List<SubjectEntity> subjectEntityList = DbHelper.getInstance().getSubjectDbManager().loadAll();
        Log.d("drive_exams_aty", "getSubject subjectEntities " + (null == subjectEntityList ? 0 : subjectEntityList.size()));
        List<SubjectEntity> list = new ArrayList<>();
        if (!subjectEntityList.isEmpty()) {
            for (int i = 0; i < subjectEntityList.size(); i++) {
                SubjectEntity subjectEntity = subjectEntityList.get(i);
                String examinationType = subjectEntity.getExaminationType();
                if (examinationType.equals(part)) {
                    list.add(subjectEntity);
                }
            }
        }
        return list;
    }

    /**
     * Keeps only questions whose stored wrong flag is true, preserving their order.
     */
    private List<SubjectEntity> getWrongSubject(List<SubjectEntity> subjectEntityList) {
        List<SubjectEntity> list = new ArrayList<>();
        if (!subjectEntityList.isEmpty()) {
            for (int i = 0; i < subjectEntityList.size(); i++) {
                SubjectEntity subjectEntity = subjectEntityList.get(i);
                boolean isWrong = subjectEntity.getIsWrongSubject();
                if (isWrong) {
                    list.add(subjectEntity);
                }
            }
        }
        return list;
    }

    /**
     * Counts as correct only questions with a non-empty reply that equals the answer; this feeds
     * rightNum in setSubjectData.
     */
    private List<SubjectEntity> getCorrectSubject(List<SubjectEntity> subjectEntityList) {
        List<SubjectEntity> list = new ArrayList<>();
        if (!subjectEntityList.isEmpty()) {
            for (int i = 0; i < subjectEntityList.size(); i++) {
                SubjectEntity subjectEntity = subjectEntityList.get(i);
                String answer = subjectEntity.getAnswer();
                String reply = subjectEntity.getReply();
                if (!TextUtils.isEmpty(reply) && reply.equals(answer)) {
                    list.add(subjectEntity);
                }
            }
        }
        return list;
    }

    /**
     * 设置题目数据
     */
    private void setSubjectData() {

        // With no questions it skips to the empty state; otherwise it attaches options, binds the
        // pager and refreshes the position, the counters and the icon.
        if (null != subjectEntities && !subjectEntities.isEmpty()) {
            List<SubjectEntity> entities = getSubject(examinationType);
            Log.d("drive_exams_aty", "entities " + (null == entities ? 0 : entities.size()));
            // In practice mode, progress saved earlier is matched back onto the freshly fetched
            // questions, so replies and wrong flags survive a reopen.
            if (1 == driveType) {
                //顺序练习
                if (!entities.isEmpty()) {
                    for (SubjectEntity subjectEntity : subjectEntities) {
                        boolean isFind = false;
                        for (SubjectEntity entity : entities) {
                            // Questions are matched by their full question text, not by id; the
                            // first stored match supplies the options, the reply and the wrong
                            // flag.
                            if (subjectEntity.getSubjectMatter().equals(entity.getSubjectMatter())) {
                                isFind = true;
                                subjectEntity.setOptionEntity(entity.getOptionEntity());
                                subjectEntity.setReply(entity.getReply());
                                subjectEntity.setIsWrongSubject(entity.getIsWrongSubject());
                                break;
                            }
                        }
                        // A question with no stored match gets options parsed fresh from its
                        // option text and answer.
                        if (!isFind) {
                            List<OptionEntity> optionEntities = parseData(subjectEntity.getOptionContent(), subjectEntity.getAnswer());
                            subjectEntity.setOptionEntity(optionEntities);
                        }
                    }
                } else {
                    for (SubjectEntity subjectEntity : subjectEntities) {
                        List<OptionEntity> optionEntities = parseData(subjectEntity.getOptionContent(), subjectEntity.getAnswer());
                        subjectEntity.setOptionEntity(optionEntities);
                    }
                }
            } else if (2 == driveType) {
                //错误本
            } else if (3 == driveType) {
                //仿真考试
                if ("k4".equals(examinationType)) {
                    //科目四最多取50道
                    totalNum = Math.min(subjectEntities.size(), 50);
                    // subList returns a view over the first totalNum items, so for a k4 exam of
                    // 120 fetched questions only 50 are shown and totalNum becomes 50.
                    subjectEntities = subjectEntities.subList(0, totalNum);
                }

                // Exam questions never reuse stored replies; their options are always parsed
                // fresh, so each exam starts unanswered.
                for (SubjectEntity subjectEntity : subjectEntities) {
                    List<OptionEntity> optionEntities = parseData(subjectEntity.getOptionContent(), subjectEntity.getAnswer());
                    subjectEntity.setOptionEntity(optionEntities);
                }
            }
            tv_current_num.setText(String.valueOf(currentSelectedPos + 1));
            tv_total_num.setText("/" + totalNum);

            // Setting the data rebuilds the pager pages; the position is restored afterwards.
            banner_view.setDatas(subjectEntities);

            // The jump is queued after setDatas so that it applies to the pages just bound.
            runOnUiThread(() -> banner_view.setCurrentItem(currentSelectedPos, false));

            // Stored totals: every stored question of this type that is not correct counts as
            // wrong, including unanswered ones. For example, 10 stored with 7 correct gives 7
            // right and 3 wrong.
            rightNum = getCorrectSubject(entities).size();
            wrongNum = entities.size() - rightNum;

            // currentSelectedPos comes from the start extra or the earlier clamp and is used as an
            // index here.
            SubjectEntity subjectEntity = subjectEntities.get(currentSelectedPos);
            boolean isCollect = DBUtils.getInstance().isCollect(subjectEntity);

            Log.e("drive_exams", "setSubjectData isCollect " + isCollect + " , id " + subjectEntity.getTitleCode());

            collect_iv.setImageDrawable(getResources().getDrawable(isCollect ? R.mipmap.icon_collect_selected : R.mipmap.icon_collect_normal));

            // The same per-mode choice of counters as in the answer callback, applied after a
            // reload.
            if (3 == driveType) {
                tv_right_num.setText(String.valueOf(sessionRightNum));
                tv_wrong_num.setText(String.valueOf(sessionWrongNum));
            } else {
                tv_right_num.setText(String.valueOf(rightNum));
                tv_wrong_num.setText(String.valueOf(wrongNum));
            }
        } else {
            // The empty state shows "0" and "/0" and hides the remove button, so an empty wrong
            // book cannot trigger a removal.
            tv_current_num.setText(String.valueOf(0));
            tv_total_num.setText("/0");
            tv_remove.setVisibility(View.GONE);
        }
    }

    /**
     * 处理显示 A、 B、 C、 D、 选项
     */
    public List<OptionEntity> parseData(String inputText, String answer) {
        List<OptionEntity> options = new ArrayList<>();
        if (inputText != null && !inputText.isEmpty()) {
            // Each match is a run of letters, the 、 separator and the text up to the next
            // full-width comma. For "A、go，B、stop" this yields (A, go) and (B, stop); option text
            // that itself contains "，" is cut at that comma.
            String regex = "([A-Za-z]+)、([^，]+)";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(inputText);
            while (matcher.find()) {
                String key = matcher.group(1);
                String content = matcher.group(2);
                // An option is marked correct by copying its key when the answer string contains
                // that key. For answer "AC", options A and C carry their own key and B carries an
                // empty string.
                OptionEntity option = new OptionEntity(key, content, false, answer.contains(key) ? key : "", false);
                options.add(option);
            }
        }
        return options;
    }

    /**
     * 仿真考试倒计时
     */
    private void countdown() {
        // 45 minutes in milliseconds (2,700,000) with one-second ticks; the ticks update the label
        // and surplusTime, while finishing or cancelling does nothing here.
        timerSupport = new CountDownTimerSupport(45 * 60 * 1000, 1000);
        timerSupport.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // This tick is the only place surplusTime is updated, so submission measures the
                // time used up to the last tick.
                surplusTime = millisUntilFinished;
                tv_countdown.setText("倒计时" + Utils.formatTimeHourMinute(millisUntilFinished));
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel() {

            }
        });
        timerSupport.start();
    }

    @Override
    public void onBackPressed() {
        // Practice mode saves the duration and opens the results even on back; the exam asks for
        // confirmation; the wrong book first lets Jzvd consume the press when it reports handling
        // it.
        if (1 == driveType) {
            endTime = new Date().getTime();
            disTime = endTime - startTime;
            AppApplication.getInstance().setTrainDisTime(disTime);
            jumpTrainResult();
            finish();
        } else if (3 == driveType) {
            showExitExamsDialog();
        } else {
            if (Jzvd.backPress()) {
                return;
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the user has since commented in the market or ads are shielded, the ad activity is
        // closed and the feed container hidden on every resume.
        if (SPUtils.getInstance(this).getMarketCommented() || ShieldUtils.getInstance().getShieldCloseAd()) {
            AppApplication.getInstance().finishAdActivity();
            mBannerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters this screen from AppApplication, then stops the countdown, the interval
        // Timer with its task, and the interval observable so none keeps running after the
        // activity is gone.
        AppApplication.getInstance().removeDriveExamsActivity();
        if (null != timerSupport)
            timerSupport.stop();
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != task) {
            task.cancel();
            task = null;
        }
        stopViewExecution();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the screen releases every Jzvd video player so playback does not continue in the
        // background.
        Jzvd.releaseAllVideos();
    }

    private void initExamIntervalTask() {
        Log.e("pdf_interval", "TASK_MAX " + TASK_MAX);
        // The countdown starts full and the timer fires immediately, then every second, on the
        // Timer's own thread.
        taskCount = TASK_MAX;
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                try {
                    // Ticks count only while no interval ad is open. For example, with TASK_MAX 60
                    // the 60th counted tick reaches 0, resets the count to 60 and posts the event;
                    // time spent with an ad open is not counted.
                    if (isChaPingLooperAdClose) {
                        taskCount--;
                        Log.d("pdf_interval", "taskCount " + taskCount);
                        if (taskCount == 0) {
                            taskCount = TASK_MAX;
                            EventBus.getDefault().post(new ExamIntervalAdEvent());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Zero delay and a 1000 ms period, so one tick is one second of the TASK_MAX budget.
        timer.schedule(task, 0, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void examIntervalAdEvent(ExamIntervalAdEvent info) {
        // Delivered on the main thread by EventBus. The show and close callbacks flip
        // isChaPingLooperAdClose, which pauses and resumes the Timer countdown.
        AdChaPingLooperUtils.getInstance().showAD(DriveExamsActivity.this, SPUtils.getInstance(DriveExamsActivity.this).getExamsDriveAdId(), SPUtils.getInstance(DriveExamsActivity.this).getExamsDriveAdSpaceType(), new OnAdChaPingLooperListener() {
            @Override
            public void onAdShow() {
                isChaPingLooperAdClose = false;
            }

            @Override
            public void onAdClose() {
                isChaPingLooperAdClose = true;
            }
        });
    }

    /**
     * 间隔执行方法
     */
    private void intervalExecution() {
        // The period defaults to 8 seconds and takes the configured value only when it is 8 or
        // more; for example, 5 stays 8 while 12 becomes 12.
        AdvertConfEntity advertConfEntity = CommonDataHelper.getInstance().getAdvertConfEntity(13);
        long seconds = 8;
        if (null != advertConfEntity) {
            if (advertConfEntity.getAdOpenTimeSeconds() >= 8) {
                seconds = advertConfEntity.getAdOpenTimeSeconds();
            }
        }
        viewDisposable = Observable.interval(seconds * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {

                }, throwable -> {

                });
    }

    /**
     * 结束间隔方法
     */
    protected void stopViewExecution() {
        // Disposing and then nulling the field makes a second call do nothing.
        if (viewDisposable != null) {
            viewDisposable.dispose();
            viewDisposable = null;
        }
    }

    /**
     * Static with a WeakReference, so queued messages do not keep the activity reachable after it
     * is destroyed.
     */
    private static class MyHandler extends Handler {
        WeakReference<DriveExamsActivity> weakReference;

        public MyHandler(DriveExamsActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            DriveExamsActivity activity = weakReference.get();
            // what 0 carries an error string in obj for getAllSubjectError; what 1 means every
            // exam page has been collected and runs getAllSubjectSuccess.
            switch (msg.what) {
                case 0:
                    activity.getAllSubjectError((String) msg.obj);
                    break;
                case 1:
                    activity.getAllSubjectSuccess();
                    break;
            }
        }
    }
}
