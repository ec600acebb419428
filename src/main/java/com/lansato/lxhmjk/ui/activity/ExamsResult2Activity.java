/*
 * Shows the outcome of a mock exam using only values passed in as Intent extras. The start helper
 * packs counts, type strings and a JSON list of subjects, and initViews unpacks them to fill the
 * score, arc and remark views before initRecyclerView fills the answer-sheet counters and grid.
 * Each onResume recomputes a pass rate from stored exam records: getExamsType keeps records of the
 * current examinationType, and getExams narrows those to passing ones. The ratio then drives the
 * progress bar and slides the percentage label along it. The retake button closes the running exam
 * screens and starts a new exam of the same type.
 */
package com.lansato.lxhmjk.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.db.DbHelper;
import com.leon.core.base.BaseActivity;
import com.leon.core.utils.GsonUtil;
import com.leon.core.utils.ScreenUtils;
import com.lansato.lxhmjk.AppApplication;
import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.entity.ExamsEntity;
import com.lansato.lxhmjk.entity.SubjectEntity;
import com.lansato.lxhmjk.helper.DoubleUtils;
import com.lansato.lxhmjk.helper.GridSpaceItemDecoration;
import com.lansato.lxhmjk.helper.WGridLayoutManager;
import com.lansato.lxhmjk.ui.adapter.SubjectItemAdapter;
import com.lansato.lxhmjk.widget.DecibelArcView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//综合模拟结果页
public class ExamsResult2Activity extends BaseActivity {

    @BindView(R.id.score_tv)
     TextView score_tv;
    @BindView(R.id.tv_not_answer)
    TextView tv_not_answer;
    @BindView(R.id.score_remark_tv)
    TextView score_remark_tv;
    @BindView(R.id.duration_tv)
    TextView duration_tv;
    @BindView(R.id.arc_view)
    DecibelArcView arc_view;
    @BindView(R.id.tv_wrong)
    TextView tv_wrong;
    @BindView(R.id.progress_layout)
    LinearLayout progress_layout;
    @BindView(R.id.progress_tv)
    TextView progress_tv;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.tv_current_num)
    TextView tv_current_num;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.tv_right_num)
    TextView tv_right_num;
    @BindView(R.id.tv_wrong_num)
    TextView tv_wrong_num;
    @BindView(R.id.tv_weida_num)
    TextView tv_weida_num;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.total_tv)
    TextView total_tv;
    @BindView(R.id.date_time_tv)
    TextView date_time_tv;
    @BindView(R.id.type_tv)
    TextView type_tv;
    private int scoreNum;
    private int notAnswerNum, wrongNum;
    private String examinationType;
    private String questType;
    private String duration;
    /**
     * Formats the moment the screen is built, using dots both between date parts and between hour
     * and minute.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH.mm");
    /**
     * Pass rate as a fraction, clamped to 0..1 in onResume; it stays 0 when no record of this exam
     * type exists.
     */
    private double progress;
    private LinearLayout.LayoutParams params;
    /**
     * Pixel widths used to keep the sliding label from running past the right end of the bar.
     */
    private int width_progress_bar, width_progress_tv;//进度条和箭头的宽度
    private int subjectCurrentSelectedPos;
    private List<SubjectEntity> subjectList;
    private int subjectRightNum, subjectWrongNum;
    private SubjectItemAdapter adapter;
    private int subjectDriveType;
    private int subjectTotalNum;
    private String subjectListJson;

    /**
     * Every argument travels as an extra under its own parameter name, and initViews reads each
     * one back with the same key, so the keys in both places must match.
     */
    public static void start(Context context, int scoreNum, int notAnswerNum, int wrongNum,
                             String examinationType, String questType, String duration,
                             int subjectCurrentSelectedPos, int subjectRightNum, int subjectWrongNum
                            ,int subjectDriveType,int subjectTotalNum,String subjectListJson) {
        Intent intent = new Intent(context, ExamsResult2Activity.class);
        intent.putExtra("scoreNum", scoreNum);
        intent.putExtra("notAnswerNum", notAnswerNum);
        intent.putExtra("wrongNum", wrongNum);
        intent.putExtra("examinationType", examinationType);
        intent.putExtra("questType", questType);
        intent.putExtra("duration", duration);
        intent.putExtra("subjectCurrentSelectedPos", subjectCurrentSelectedPos);
        intent.putExtra("subjectRightNum", subjectRightNum);
        intent.putExtra("subjectWrongNum", subjectWrongNum);
        intent.putExtra("subjectDriveType",subjectDriveType);
        intent.putExtra("subjectTotalNum",subjectTotalNum);
        intent.putExtra("subjectListJson",subjectListJson);

        // A context that is not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK
        // must be added.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_exams_result_2;
    }

    @Override
    protected void initViews() {
        examinationType = getIntent().getStringExtra("examinationType");
        questType = getIntent().getStringExtra("questType");
        scoreNum = getIntent().getIntExtra("scoreNum", 0);
        notAnswerNum = getIntent().getIntExtra("notAnswerNum", 0);
        wrongNum = getIntent().getIntExtra("wrongNum", 0);
        duration = getIntent().getStringExtra("duration");
        subjectCurrentSelectedPos = getIntent().getIntExtra("subjectCurrentSelectedPos", 0);
        subjectRightNum = getIntent().getIntExtra("subjectRightNum",0);
        subjectWrongNum = getIntent().getIntExtra("subjectWrongNum",0);
        subjectDriveType = getIntent().getIntExtra("subjectDriveType",0);
        subjectTotalNum = getIntent().getIntExtra("subjectTotalNum",0);
        subjectListJson = getIntent().getStringExtra("subjectListJson");
        // A null or empty JSON string leaves subjectList null.
        if(!TextUtils.isEmpty(subjectListJson)){
            subjectList = GsonUtil.stringToListObject(subjectListJson,SubjectEntity.class);
        }
        Log.d("exams_result_2","subjectRightNum "+subjectRightNum+" , subjectWrongNum "+subjectWrongNum);

        // The score and total shown here come from the subject right and wrong counts, not from
        // scoreNum.
        score_tv.setText(String.valueOf(subjectRightNum));
        total_tv.setText(String.valueOf(subjectRightNum + subjectWrongNum));

        // The float cast keeps the division from truncating to 0. For example, 45 right and 5
        // wrong gives 45/50 = 0.9, and the angle is set to 90.
        arc_view.setAngle(Math.round((float) subjectRightNum / (subjectRightNum + subjectWrongNum) * 100));
        // The pass/fail text uses scoreNum with 90 as the threshold, independent of the subject
        // counts displayed above.
        if (scoreNum >= 90) {
            score_remark_tv.setText("恭喜您，成绩合格！");
        } else {
            score_remark_tv.setText("很遗憾，成绩不合格");
        }
        tv_not_answer.setText(notAnswerNum+"");
        tv_wrong.setText(wrongNum+"");
        duration_tv.setText(duration);
        // examinationType must be non-null here; "k1" selects the subject-one label and any other
        // value shows subject four.
        type_tv.setText(examinationType.equals("k1") ? "科目一" : "科目四");
        date_time_tv.setText(sdf.format(new Date()));
        initRecyclerView();
    }

    private void initRecyclerView() {
        // How the counters are filled depends on subjectDriveType. Type 3 and type 1 use the
        // passed right count; type 2 counts every listed subject as wrong and none as right. Any
        // other type leaves the three counters untouched.
        if(subjectDriveType==3){
            tv_wrong_num.setText(subjectWrongNum+"");
            tv_right_num.setText(subjectRightNum+"");
            // Unanswered is the total minus right minus wrong. For example, 100 total, 80 right
            // and 15 wrong shows 5.
            tv_weida_num.setText(String.valueOf(subjectTotalNum-subjectRightNum-wrongNum));
        }else if(2==subjectDriveType){
            // In this branch subjectList must be non-null, so the JSON extra has to be present.
            tv_wrong_num.setText(subjectList.size()+"");
            tv_right_num.setText(0+"");
            tv_weida_num.setText(String.valueOf(subjectTotalNum-subjectList.size()-0));
        }else if(1==subjectDriveType){
            tv_wrong_num.setText(wrongNum+"");
            tv_right_num.setText(subjectRightNum+"");
            tv_weida_num.setText(String.valueOf(subjectTotalNum-subjectRightNum-wrongNum));
        }
        tv_total_num.setText("/"+subjectTotalNum);
        // Position 0 is displayed as 1; every other position is shown as passed.
        tv_current_num.setText(subjectCurrentSelectedPos==0?1+"":subjectCurrentSelectedPos+"");
        // The grid has 7 columns with a spacing of 20 between items.
        recycler_view.addItemDecoration(new GridSpaceItemDecoration(20, false));
        recycler_view.setLayoutManager(new WGridLayoutManager(this, 7));
        adapter = new SubjectItemAdapter(this);
        adapter.setHasStableIds(true);
        recycler_view.setAdapter(adapter);
        // Data is handed over after the adapter is attached, so the grid shows the subjects right
        // away.
        adapter.setData(subjectList);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //计算通过率
        List<ExamsEntity> examsTypeList = getExamsType();
        List<ExamsEntity> examsList = getExams(examsTypeList, true, examinationType);
        if (!examsTypeList.isEmpty()) {
            // The pass rate is passing records divided by all records of this type. For example, 3
            // passing out of 4 gives 0.75.
            progress = DoubleUtils.divide(Double.valueOf(examsList.size()), Double.valueOf(examsTypeList.size()));
        }
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 1) {
            progress = 1;
        }

        // The bar takes a whole percent, truncated, while the text keeps a decimal percentage from
        // DoubleUtils.
        progress_bar.setProgress((int) (progress * 100));
        progress_tv.setText(DoubleUtils.mul(progress, 100.0, 2) + "%");
        Log.d("exams_result_2", "通过率 " + progress);

        // Bar width is the screen width minus dp_30 on each side.
        width_progress_bar = ScreenUtils.getInstance().getScreenWidth(this) - (int) getResources().getDimension(R.dimen.dp_30) * 2;
        width_progress_tv = (int) getResources().getDimension(R.dimen.dp_28);
        Log.e("exams_result_2", "width_progress_bar " + width_progress_bar + " , width_progress_tv " + width_progress_tv);
        // For example, with a 1000 px bar, an 84 px label and a rate of 0.95, the margin is 950
        // px. That exceeds 916, so it is cut to 916 to keep the label inside the bar.
        int leftMargin = (int) (width_progress_bar * progress);
        if (leftMargin > width_progress_bar - width_progress_tv) {
            leftMargin = width_progress_bar - width_progress_tv;
        }
        Log.d("exams_result_2", "leftMargin " + leftMargin);
        // A zero-duration animation from 0 moves the label to its position at once. Because this
        // runs on every resume, the position is recomputed from scratch each time.
        ObjectAnimator oa = ObjectAnimator.ofFloat(progress_layout,"translationX", 0.0F, leftMargin);
        oa.setDuration(0);
        oa.start();
    }

    /**
     * 根据考试类型查找，答题记录
     */
    private List<ExamsEntity> getExamsType() {
        List<ExamsEntity> list = new ArrayList<>();
        // Loads every stored exam record and keeps only those whose type equals the current
        // examinationType; the result is empty when nothing matches.
        List<ExamsEntity> examsEntityList = DbHelper.getInstance().getExamsDbManager().loadAll();
        if (!examsEntityList.isEmpty()) {
            for (int i = 0; i < examsEntityList.size(); i++) {
                ExamsEntity examsEntity = examsEntityList.get(i);
                if (examinationType.equals(examsEntity.getExaminationType())) {
                    list.add(examsEntity);
                }
            }
        }
        return list;
    }

    /**
     * 根据考试类型和true or false查找，答题记录
     */
    private List<ExamsEntity> getExams(List<ExamsEntity> examsEntityList, boolean is_eligible, String examinationType) {
        List<ExamsEntity> list = new ArrayList<>();
        if (!examsEntityList.isEmpty()) {
            for (int i = 0; i < examsEntityList.size(); i++) {
                ExamsEntity examsEntity = examsEntityList.get(i);
                // A record is kept only when both its eligibility flag and its exam type match the
                // arguments.
                if (is_eligible == examsEntity.getIsEligible() && examinationType.equals(examsEntity.getExaminationType())) {
                    list.add(examsEntity);
                }
            }
        }
        return list;
    }


    @OnClick({R.id.re_exams_tv})
    public void reExamsClick() {
        // Closes the running exam screens before the new exam is launched. This screen then
        // finishes so Back does not return to the old result.
        AppApplication.getInstance().finishDriveExamsActivity();
        ExamsActivity.start(ExamsResult2Activity.this,examinationType,"2");
        finish();
    }

    @OnClick({R.id.back_iv})
    public void backClick(){
        finish();
    }
}
