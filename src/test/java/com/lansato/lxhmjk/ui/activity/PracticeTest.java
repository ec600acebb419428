/*
 * Exercises practice and exams: the stats screens, DriveExamsActivity in practice, wrong-book and
 * exam modes, the result screens, favourites, and HandExamsDialog's scoring. Screens are opened
 * either from a bare host Activity with hand-built Intents or through the screens' own start
 * methods. AppTests.next then builds each following screen from the Intent the previous one
 * started. Questions come from the server into a banner backed by a ViewPager2, whose inner
 * RecyclerView is reached to tap options on bound pages. Answers are checked both on screen and in
 * the rows DbHelper stores.
 */
package com.lansato.lxhmjk.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.DbHelper;
import com.leon.core.utils.DBUtils;
import com.leon.core.utils.SPUtils;
import com.lansato.lxhmjk.AppTests;
import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.entity.ExamsEntity;
import com.lansato.lxhmjk.entity.OptionEntity;
import com.lansato.lxhmjk.entity.SubjectEntity;
import com.lansato.lxhmjk.ui.adapter.ExerciseExamsAdapter;
import com.lansato.lxhmjk.widget.dialog.HandExamsDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * The option views in A to D order, so a key letter finds its view at key.charAt(0) - 'A'.
     */
    private static final int[] OPTIONS = {R.id.tv_option_a, R.id.tv_option_b, R.id.tv_option_c, R.id.tv_option_d};

    @Before
    public void setUp() throws Exception {
        // Empties the tables and settings, so stored counts start from zero in every test.
        AppTests.reset();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A bare Activity. It serves only as a context and as the starter whose started Intents are
     * read.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The practice-stats screen as Subject3Fragment opens it (totalNum from the server's count). */
    private static QuestionPracticeActivity practice(String totalNum) {
        // Both examinationType and questType are fixed to k1 and "1", so every stats screen here
        // counts k1 rows.
        Intent intent = new Intent(host(), QuestionPracticeActivity.class)
                .putExtra("examinationType", "k1").putExtra("questType", "1").putExtra("totalNum", totalNum);
        return Robolectric.buildActivity(QuestionPracticeActivity.class, intent).setup().get();
    }

    private static ExerciseExamsAdapter adapter(DriveExamsActivity a) {
        // banner_view is a field of the activity, reached directly because this test shares its
        // package.
        return (ExerciseExamsAdapter) a.banner_view.getAdapter();
    }

    /** The bound page view of question pos in the banner. */
    private static View page(DriveExamsActivity a, int pos) throws Exception {
        // The first child of ViewPager2 is its inner RecyclerView. The holder exists only once the
        // page is bound, hence the wait.
        RecyclerView rv = (RecyclerView) a.banner_view.getViewPager2().getChildAt(0);
        AppTests.waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps the right (or a wrong) option of the single-answer question pos and lets the pager move on. */
    private static void answer(DriveExamsActivity a, int pos, boolean right) throws Exception {
        // A wrong key is A, or B when A is right. This fits single-answer questions only, and the
        // first letter picks the view.
        String key = adapter(a).getData(pos).getAnswer();
        if (!right) {
            key = "A".equals(key) ? "B" : "A";
        }
        page(a, pos).findViewById(OPTIONS[key.charAt(0) - 'A']).performClick();
        // Moves the clock 400 ms, so work delayed by the tap, such as turning to the next page,
        // gets to run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Every row is a k1 two-option question. reply is the stored answer given, and wrong is the
     * wrong-book flag.
     */
    private static SubjectEntity row(int titleCode, String type, String answer, String reply, boolean wrong) {
        SubjectEntity e = new SubjectEntity();
        e.setTitleCode(titleCode);
        e.setType(type);
        e.setExaminationType("k1");
        e.setSubjectMatter("题目" + titleCode);
        e.setOptionContent("A、正确，B、错误");
        e.setAnswer(answer);
        e.setReply(reply);
        e.setIsWrongSubject(wrong);
        return e;
    }

    /**
     * Searches all stored rows in turn. Returns null when no row has the code.
     */
    private static SubjectEntity stored(int titleCode) {
        for (SubjectEntity e : DbHelper.getInstance().getSubjectDbManager().loadAll()) {
            if (e.getTitleCode() == titleCode) {
                return e;
            }
        }
        return null;
    }

    /**
     * Goes through ExamsActivity's start button as a user would, then waits for all 30 exam
     * questions to load.
     */
    private static DriveExamsActivity exam() throws Exception {
        Activity from = host();
        ExamsActivity.start(from, "k1", "2");
        ExamsActivity intro = AppTests.next(from, ExamsActivity.class);
        intro.findViewById(R.id.tv_exams_start).performClick();
        DriveExamsActivity a = AppTests.next(intro, DriveExamsActivity.class);
        AppTests.waitFor(() -> adapter(a).getRealCount() == 30);
        return a;
    }

    private static int createdFrom(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels, as the start class draws them
    public void sequentialPracticeStoresAnswersAndReportsResult() throws Exception {
        QuestionPracticeActivity stats = practice("30");
        stats.findViewById(R.id.tv_go_start).performClick();
        DriveExamsActivity a = AppTests.next(stats, DriveExamsActivity.class);
        // The total shows only once the server's questions have arrived.
        AppTests.waitFor(() -> "/30".equals(a.tv_total_num.getText().toString()));
        // Codes of the first two questions, read before answering, so their stored rows can be
        // found later.
        int first = adapter(a).getData(0).getTitleCode(), second = adapter(a).getData(1).getTitleCode();

        answer(a, 0, true);
        // After a right answer the pager has moved on to question 2.
        assertEquals("2", a.tv_current_num.getText().toString());
        answer(a, 1, false);
        assertEquals("1", a.tv_right_num.getText().toString());
        assertEquals("1", a.tv_wrong_num.getText().toString());
        View explain = page(a, 1).findViewById(R.id.ll_exams_explain);
        // In practice mode a wrong answer opens the explanation on its page.
        assertEquals(View.VISIBLE, explain.getVisibility());

        // Each answered question is stored once, so two answers make two rows.
        assertEquals(2, DbHelper.getInstance().getSubjectDbManager().loadAll().size());
        SubjectEntity right = stored(first), wrong = stored(second);
        assertEquals(right.getAnswer(), right.getReply());
        assertFalse(right.getIsWrongSubject());
        assertFalse(wrong.getAnswer().equals(wrong.getReply()));
        assertTrue(wrong.getIsWrongSubject());

        // Back ends the run: the practice screen finishes and starts TrainResultActivity with its
        // tallies.
        a.rl_back.performClick();
        assertTrue(a.isFinishing());
        TrainResultActivity result = AppTests.next(a, TrainResultActivity.class);
        assertEquals("1", text(result, R.id.tv_result_right));
        assertEquals("1", text(result, R.id.tv_result_wrong));
        // 28 is the 30 total less the 2 answered, and 1 right of 2 answered gives 50%.
        assertEquals("28", text(result, R.id.tv_result_undone));
        assertEquals("50%", text(result, R.id.tv_result_rate));
        assertEquals("已练习到第 2 题，共 30 题", text(result, R.id.tv_result_progress));
        assertEquals("本次练习：答对 1 题，答错 1 题", text(result, R.id.tv_result_session));

        // a question with a picture (img/sign_stop.png, a red octagon) shows it
        assertEquals(1016, adapter(a).getData(15).getTitleCode());
        // Without smooth scrolling, page 15 is bound right away.
        a.banner_view.setCurrentItem(15, false);
        ImageView pic = page(a, 15).findViewById(R.id.iv_exams_pic);
        AppTests.waitFor(() -> pic.getDrawable() instanceof BitmapDrawable);
        Bitmap drawn = ((BitmapDrawable) pic.getDrawable()).getBitmap();
        // The centre pixel is compared against the image's fill. This needs the NATIVE graphics
        // mode set on the test.
        assertEquals(0xffcc2028, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
    }

    @Test
    public void statsScreensCountStoredAnswers() throws Exception {
        // Three k1 rows, one of them wrong, and below a k4 row that every count must leave out.
        DbHelper.getInstance().getSubjectDbManager().insert(row(1, "1", "A", "A", false));
        DbHelper.getInstance().getSubjectDbManager().insert(row(2, "1", "A", "B", true));
        DbHelper.getInstance().getSubjectDbManager().insert(row(3, "1", "B", "B", false));
        SubjectEntity other = row(4, "1", "A", "B", true);
        other.setExaminationType("k4");
        DbHelper.getInstance().getSubjectDbManager().insert(other);

        QuestionPracticeActivity stats = practice("30");
        assertEquals("3", text(stats, R.id.tv_completed));
        assertEquals("1", text(stats, R.id.tv_wrong));
        // 2 right of 3 answered is 66.67, and 30 - 3 = 27 remain undone.
        assertEquals("66.67", text(stats, R.id.tv_correct));
        assertEquals("27", text(stats, R.id.tv_weizuo));

        Activity from = host();
        TrainActivity.start(from, "k1", "1", "30");
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<TrainActivity> train = Robolectric.buildActivity(TrainActivity.class, intent).setup();
        assertEquals("3", text(train.get(), R.id.tv_completed));
        assertEquals("1", text(train.get(), R.id.tv_wrong));
        assertEquals("66.67", text(train.get(), R.id.tv_correct));
        // back from a practice run: the new answer shows on resume
        DbHelper.getInstance().getSubjectDbManager().insert(row(5, "1", "A", "B", true));
        // Pausing and resuming makes the screen read the rows again, as coming back from a
        // practice run would.
        train.pause().resume();
        assertEquals("4", text(train.get(), R.id.tv_completed));
        assertEquals("2", text(train.get(), R.id.tv_wrong));
        // 4 answered with 2 wrong gives 2 right of 4, shown as 50.0.
        assertEquals("50.0", text(train.get(), R.id.tv_correct));
    }

    @Test
    public void wrongBookListsAndRemovesQuestion() throws Exception {
        // This instance is used only for parseData, which builds the option list each stored
        // wrong-book row carries.
        DriveExamsActivity probe = drive(2);
        SubjectEntity w1 = row(1001, "1", "A", "B", true), w2 = row(1002, "1", "B", "A", true);
        // 1003 was answered right, so only 1001 and 1002 belong to the wrong book.
        for (SubjectEntity e : new SubjectEntity[]{w1, w2, row(1003, "1", "A", "A", false)}) {
            e.setOptionEntity(probe.parseData(e.getOptionContent(), e.getAnswer()));
            DbHelper.getInstance().getSubjectDbManager().insert(e);
        }
        QuestionPracticeActivity stats = practice("30");
        stats.findViewById(R.id.tv_go_wrong).performClick();
        DriveExamsActivity a = AppTests.next(stats, DriveExamsActivity.class);
        // In wrong-book mode the total is 2, the countdown shows a fixed label, and the remove
        // button rl_jj_sc is visible.
        assertEquals("/2", a.tv_total_num.getText().toString());
        assertEquals("错题", a.tv_countdown.getText().toString());
        assertEquals(View.VISIBLE, a.rl_jj_sc.getVisibility());
        TextView question = page(a, 0).findViewById(R.id.tv_exams_subject);
        assertEquals("题目1001", question.getText().toString());

        // the last question is the one removed: the screen moves back onto the one left
        a.findViewById(R.id.next_layout).performClick();
        // next_layout moves to question 2, code 1002, and a second of looper time lets the move
        // finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.rl_jj_sc.performClick();
        // Confirming removal clears 1002's wrong flag but keeps its row. The list shrinks to one
        // and the position steps back to 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_del_confirm).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(stored(1002).getIsWrongSubject());
        assertTrue(stored(1001).getIsWrongSubject());
        assertEquals("/1", a.tv_total_num.getText().toString());
        assertEquals("1", a.tv_current_num.getText().toString());
        assertEquals(1, adapter(a).getRealCount());
        assertEquals(1001, adapter(a).getData(0).getTitleCode());
        assertEquals("错题已从错题本中移除", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds DriveExamsActivity straight from an Intent with the chosen driveType. The wrong-book
     * tests use 2.
     */
    private static DriveExamsActivity drive(int driveType) {
        Intent intent = new Intent(host(), DriveExamsActivity.class).putExtra("examinationType", "k1")
                .putExtra("questType", "1").putExtra("driveType", driveType);
        return Robolectric.buildActivity(DriveExamsActivity.class, intent).setup().get();
    }

    @Test
    public void mockExamHandedInStoresResult() throws Exception {
        // One earlier passed k1 exam, so after this run the pass rate is 1 of 2.
        ExamsEntity passed = new ExamsEntity();
        passed.setExaminationType("k1");
        passed.setIsEligible(true);
        DbHelper.getInstance().getExamsDbManager().insert(passed);
        DriveExamsActivity a = exam();
        // In exam mode rl_jj_sc is the hand-in button.
        assertEquals(View.VISIBLE, a.rl_jj_sc.getVisibility());
        answer(a, 0, true);
        answer(a, 1, false);
        // Page 2 is fetched before answering, because the pager moves away from it once it is
        // answered.
        View third = page(a, 2);
        answer(a, 2, true);
        assertEquals(View.GONE, third.findViewById(R.id.ll_exams_explain).getVisibility()); // no answer shown in the exam
        assertEquals("4", a.tv_current_num.getText().toString());
        assertEquals("2", a.tv_right_num.getText().toString());
        assertEquals("1", a.tv_wrong_num.getText().toString());
        // Exam answers are not stored as subject rows. Only the wrong count goes to SPUtils.
        assertEquals(1, SPUtils.getInstance(a).getExamsWrongCount());
        assertTrue(DbHelper.getInstance().getSubjectDbManager().loadAll().isEmpty());

        a.rl_jj_sc.performClick();
        Dialog hand = ShadowDialog.getLatestDialog();
        // 3 answered, so 27 of 30 are still unanswered.
        assertTrue(((TextView) hand.findViewById(R.id.tv_hand_content)).getText().toString().startsWith("已答 3 题，未答 27 题"));
        hand.findViewById(R.id.tv_hand_confirm).performClick();

        List<ExamsEntity> exams = DbHelper.getInstance().getExamsDbManager().loadAll();
        // The earlier row plus this run's, which is last: 2 * 100 / 30 = 6.67, stored as 7.
        assertEquals(2, exams.size());
        assertEquals(7, exams.get(1).getScore());          // 2 of 30 right
        assertFalse(exams.get(1).getIsEligible());
        assertEquals("k1", exams.get(1).getExaminationType());
        assertTrue(a.isFinishing());

        // peek leaves the Intent queued for AppTests.next to take.
        Intent intent = shadowOf(a).peekNextStartedActivity();
        assertEquals(7, intent.getIntExtra("scoreNum", -1));
        assertEquals(27, intent.getIntExtra("notAnswerNum", -1));
        ExamsResult2Activity result = AppTests.next(a, ExamsResult2Activity.class);
        assertEquals("2", text(result, R.id.score_tv));
        assertEquals("很遗憾，成绩不合格", text(result, R.id.score_remark_tv));
        assertEquals("27", text(result, R.id.tv_not_answer));
        assertEquals("1", text(result, R.id.tv_wrong));
        assertEquals("27", text(result, R.id.tv_weida_num));
        assertEquals("科目一", text(result, R.id.type_tv));
        assertEquals("50.0%", text(result, R.id.progress_tv)); // pass rate: 1 of 2 k1 exams
        assertEquals(50, ((ProgressBar) result.findViewById(R.id.progress_bar)).getProgress());
    }

    @Test
    public void examsResultShowsPassAndFail() {
        // 89 and 90 fall on either side of the pass line of 90.
        for (int score : new int[]{90, 89}) {
            Activity from = host();
            ExamsResultActivity.start(from, score, 1, 2, "k1", "2", "05:00");
            ExamsResultActivity r = AppTests.next(from, ExamsResultActivity.class);
            boolean pass = score >= 90;
            assertEquals(pass ? "恭喜您，成绩合格！" : "很遗憾，成绩不合格", r.tv_tips.getText().toString());
            // Compared by fill colour, so the check holds even when the image's drawable is a
            // different instance of the same resource.
            int expected = color(r.getDrawable(pass ? R.drawable.ic_trian_bg : R.drawable.ic_right_bg));
            assertEquals(expected, color(r.iv_image.getDrawable()));
            assertEquals(String.valueOf(score), r.tv_progress.getText().toString());
        }
    }

    private static int color(Drawable d) {
        // Fails with ClassCastException unless the drawable is a GradientDrawable.
        return ((GradientDrawable) d).getColor().getDefaultColor();
    }

    @Test
    public void favouriteToggledInExamAndListed() throws Exception {
        // tapped before the questions have arrived: there is nothing to collect yet
        Intent loading = new Intent(host(), DriveExamsActivity.class).putExtra("examinationType", "k1")
                .putExtra("questType", "2").putExtra("driveType", 3);
        // The activity is only created, so no questions have arrived yet. The tap must neither
        // crash nor collect anything.
        Robolectric.buildActivity(DriveExamsActivity.class, loading).create().get().collect_layout.performClick();
        shadowOf(getMainLooper()).idle();
        DriveExamsActivity a = exam();
        assertEquals(View.VISIBLE, a.collect_layout.getVisibility());
        SubjectEntity q = adapter(a).getData(0);
        a.collect_layout.performClick();
        shadowOf(getMainLooper()).idle();
        // The collected question is found through DBUtils, and the icon switches to the selected
        // mipmap.
        assertTrue(DBUtils.getInstance().isCollect(q));
        assertEquals(R.mipmap.icon_collect_selected, createdFrom(a.collect_iv.getDrawable()));

        CollectionActivity list = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_collection);
        assertEquals(1, rv.getAdapter().getItemCount());
        // A fixed 1080 by 1920 measure and layout binds the first holder without needing a window.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        TextView item = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.question_tv);
        assertEquals(q.getSubjectMatter(), item.getText().toString());

        // A second tap removes it, and a new list screen then shows its empty text.
        a.collect_layout.performClick();
        assertFalse(DBUtils.getInstance().isCollect(q));
        assertEquals(R.mipmap.icon_collect_normal, createdFrom(a.collect_iv.getDrawable()));
        list = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_collection_empty).getVisibility());
    }

    @Test
    public void parseDataKeysAndRightAnswers() {
        DriveExamsActivity a = drive(2);
        // Options are written as key、text joined by ，. rightKey equals the key only when the
        // answer contains it, and is empty otherwise.
        List<OptionEntity> tf = a.parseData("A、正确，B、错误", "A");
        assertEquals(2, tf.size());
        assertEquals("A", tf.get(0).getKey());
        assertEquals("正确", tf.get(0).getContent());
        assertEquals("A", tf.get(0).getRightKey());
        assertEquals("", tf.get(1).getRightKey());
        List<OptionEntity> multi = a.parseData("A、甲，B、乙，C、丙，D、丁", "AC");
        assertEquals(4, multi.size());
        StringBuilder right = new StringBuilder();
        for (OptionEntity o : multi) {
            right.append(o.getRightKey().isEmpty() ? "-" : o.getRightKey());
            // No option starts out chosen.
            assertFalse(o.isChoice());
        }
        assertEquals("A-C-", right.toString());
        // Null and empty option text both give an empty list, not an exception.
        assertTrue(a.parseData(null, "A").isEmpty());
        assertTrue(a.parseData("", "A").isEmpty());
    }

    @Test
    public void handInScoreAndPassLine() {
        List<SubjectEntity> list = new ArrayList<>();
        // Rows 0 to 25 are answered right, 26 is null, 27 is "" and 28 is wrong. The two-key row
        // 29 is answered right, which makes 27 right of 30.
        for (int i = 0; i < 29; i++) {
            list.add(row(i, "1", "A", i < 26 ? "A" : null, false));
        }
        list.get(27).setReply("");
        list.get(28).setReply("B");
        SubjectEntity multi = row(29, "3", "AB", "AB", false);
        list.add(multi);
        // 27 right of 30; null and "" are unanswered, a wrong reply is not
        assertEquals(90, HandExamsDialog.getScore(list));
        assertEquals(2, HandExamsDialog.getNotAnswerNum(list));
        assertEquals(90, handIn(list)[0]);
        assertEquals(1, handIn(list)[1]);
        // The reversed reply counts as wrong, so key order matters: 26 of 30 is 86.67, scored 87
        // and a fail.
        multi.setReply("BA");
        assertEquals(87, handIn(list)[0]);
        assertEquals(0, handIn(list)[1]);
        // An empty list and a null list both score 0.
        assertEquals(0, HandExamsDialog.getScore(new ArrayList<>()));
        assertEquals(0, HandExamsDialog.getScore(null));
    }

    /** Confirms the hand-in dialog; returns {score, 1 if passed}. */
    private static int[] handIn(List<SubjectEntity> list) {
        // -1 marks a listener that never ran.
        int[] got = {-1, -1};
        // Besides collecting its results, the listener checks the count of 2 unanswered questions.
        new HandExamsDialog.Builder(host(), list, 60_000, "k1")
                .setListener((dialog, score, notAnswered, isPass) -> {
                    got[0] = score;
                    got[1] = isPass ? 1 : 0;
                    assertEquals(2, notAnswered);
                }).show();
        // The listener runs during the confirm click, so got is filled by the time the click
        // returns.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_hand_confirm).performClick();
        return got;
    }
}
