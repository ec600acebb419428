/*
 * Drives the app's screens under Robolectric: the splash consent dialog, the main screen's bottom
 * menu and back key, the subject pages and the screens their entries start, the exam intro, the
 * PDF question screen, the splash ad screen, and the per-subject counts. Each test starts from
 * AppTests.reset and either builds activities or hosts single fragments in a bare
 * FragmentActivity. Results are read by taking started Intents off the shadow activity in order,
 * so each click's Intent must be taken before the next click. Local rows are seeded straight
 * through DbHelper, and values that arrive from the server are waited for with AppTests.waitFor.
 */
package com.lansato.lxhmjk.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.db.DbHelper;
import com.leon.core.utils.SPUtils;
import com.leon.test.activity.WebActivity;
import com.lansato.lxhmjk.AppApplication;
import com.lansato.lxhmjk.AppTests;
import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.entity.ExamsEntity;
import com.lansato.lxhmjk.entity.SubjectEntity;
import com.lansato.lxhmjk.ui.fragment.AboutFragment;
import com.lansato.lxhmjk.ui.fragment.BeiKaoFragment;
import com.lansato.lxhmjk.ui.fragment.Subject3Fragment;
import com.lansato.lxhmjk.ui.fragment.Subject4Fragment;
import com.lansato.lxhmjk.ui.fragment.SubjectFragment;
import com.lansato.lxhmjk.widget.MainBottomMenuView;
import com.lansato.lxhmjk.widget.ProgressBarView;
import com.lansato.lxhmjk.widget.pdfview.PDFView;
import com.lansato.lxhmjk.widget.titlbar.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** The launch, the main screen and the subject pages with the screens they open, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainFlowTest {

    /** Entry code of each QuestionsActivity entry, in the order the ids are passed to assertEntries. */
    private static final String[] CODES = {"7", "8", "10", "9", "3", "11"};

    /**
     * Set again in each setUp, because every test gets a new Application.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Must run before anything reads settings or rows, so nothing an earlier test left in
        // static state or in the tables can shift the counts asserted below.
        AppTests.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void launchAsksConsentAndOnlyAnAgreementLeadsToMain() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start and resume, so the consent dialog is already showing when the
        // next line fetches it.
        ActivityController<SplashActivity> declined = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_disagree).performClick();
        // Lets work posted by the decline click run before the splash is checked.
        idle();
        assertTrue(declined.get().isFinishing());
        // Declining must finish the splash without starting any screen and without storing an
        // agreement.
        assertNull(shadowOf(declined.get()).getNextStartedActivity());
        assertFalse(SPUtils.getInstance(app).getUserAgree());
        // Takes the declined splash down before the second launch, so the agreed path below runs
        // with a single live splash.
        declined.pause().stop().destroy();

        ActivityController<SplashActivity> agreed = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        SplashActivity splash = agreed.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // the 《用户协议》 link works before any agreement, and starts nothing else
        TextView content = dialog.findViewById(R.id.tv_privacy_content);
        // The dialog text is a Spanned. Its first ClickableSpan is the agreement link, and calling
        // onClick on it runs the same handler a tap on the link would.
        Spanned text = (Spanned) content.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        // The link may start WebActivity from posted work, so the wait uses peek and leaves the
        // Intent queued for AppTests.next to take.
        AppTests.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        WebActivity web = AppTests.next(splash, WebActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Only the path suffix is checked, so the assertion holds whatever host the server URL
        // uses.
        assertTrue(url, url.endsWith("api/page/user-agreement"));
        // The pause and the extra idle give any late start time to show up, so the null below
        // proves the link started nothing but WebActivity and left the splash open.
        Thread.sleep(500);
        idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        dialog.findViewById(R.id.tv_privacy_agree).performClick();
        // The agreement is stored during the click itself, before the looper runs.
        assertTrue(SPUtils.getInstance(app).getUserAgree());
        assertFalse(dialog.isShowing());
        // Finishing comes later, from the looper, and MainActivity must then be the splash's next
        // started screen.
        AppTests.waitFor(splash::isFinishing);
        AppTests.next(splash, MainActivity.class);
        agreed.pause().stop().destroy();

        // one network loss, one toast (网络异常，请检查网络后重试)
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // With no active network, both the NetworkCallback path and the CONNECTIVITY_ACTION
        // broadcast are fired below. The count must still rise by exactly one, so the two signals
        // together must yield a single toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Read before the signals, so toasts from earlier steps are not counted.
        int toasts = ShadowToast.shownToastCount();
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(null);
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    /**
     * The menu's first two children are the tabs. The selected tab shows R.color.blue and the
     * other R.color.color_868ea8.
     */
    @Test
    public void bottomMenuSwitchesPagesAndBackGoesHomeWithoutFinishing() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        MainBottomMenuView menu = main.findViewById(R.id.bottom_menu_view);
        TextView beiKao = (TextView) menu.getChildAt(0);
        TextView mine = (TextView) menu.getChildAt(1);
        assertEquals("备考", beiKao.getText().toString());
        assertEquals("我的", mine.getText().toString());

        mine.performClick();
        idle();
        // The second tab moves the pager to page 1 and must leave AboutFragment resumed there.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(fragment(main.getSupportFragmentManager().getFragments(), AboutFragment.class).isResumed());
        assertEquals(main.getColor(R.color.blue), mine.getCurrentTextColor());
        assertEquals(main.getColor(R.color.color_868ea8), beiKao.getCurrentTextColor());
        beiKao.performClick();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(fragment(main.getSupportFragmentManager().getFragments(), BeiKaoFragment.class).isResumed());
        assertEquals(main.getColor(R.color.blue), beiKao.getCurrentTextColor());

        // Only the key-down is sent. Back on the main screen must start the launcher home Intent
        // and must not finish the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    /**
     * Seeds three right k1 rows, and one wrong and one right k4 row. Each page's figures are then
     * checked against the server's total of 30.
     */
    @Test
    public void beiKaoSubjectPagesShowProgressAndOpenTheirScreens() throws Exception {
        subjects("k1", false, false, false);
        subjects("k4", true, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BeiKaoFragment beiKao = fragment(main.getSupportFragmentManager().getFragments(), BeiKaoFragment.class);
        List<Fragment> pages = beiKao.getChildFragmentManager().getFragments();
        View top = beiKao.requireView().findViewById(R.id.top_iv);

        View k1 = fragment(pages, Subject3Fragment.class).requireView();
        // 3/30 is the three stored k1 rows over the server total, and the bar then holds 3 * 100 /
        // 30 = 10.
        AppTests.waitFor(() -> "3/30".equals(text(k1, R.id.tv_sxlx)));
        assertEquals(10, progress(k1, R.id.sxlx_pb));
        // Showing a subject page sets the application's current type, and assertPractice below
        // depends on it.
        assertEquals("k1", AppApplication.getInstance().getCurrentExaminationType());
        assertEntries(main, k1, "k1", R.id.jj500t_tv, R.id.jxtv_tv, R.id.kqmj_tv, R.id.zxxf_tv, R.id.yctj_tv, R.id.tbjq_tv);
        assertPractice(main, top, "k1");

        // Switching the tab to k4 must move the current type to k4 and show k4's own rows.
        beiKao.requireView().findViewById(R.id.tab_k4).performClick();
        View k4 = fragment(pages, Subject4Fragment.class).requireView();
        AppTests.waitFor(() -> "2/30".equals(text(k4, R.id.tv_sxlx)));
        assertEquals("28", text(k4, R.id.wei_zuo_tv)); // the first total less the two answered
        assertEquals("k4", AppApplication.getInstance().getCurrentExaminationType());
        // One wrong of two answered gives 1 wrong, and 50 both as the percent text and on the bar.
        assertEquals("1", text(k4, R.id.zuo_cuo_tv));
        assertEquals("50", text(k4, R.id.progress_percent_tv));
        assertEquals(50, progress(k4, R.id.progress_bar_view));
        // The k4 page uses other view ids for some entries, but they must open the same six codes,
        // in CODES order.
        assertEntries(main, k4, "k4", R.id.jj500t_cv, R.id.jxtv_tv, R.id.kqmj_tv, R.id.zxxf_iv, R.id.yctj_tv, R.id.tbjq_btn);
        assertPractice(main, top, "k4");
        // wdsc_tv is the k4 page's way into CollectionActivity.
        click(k4, R.id.wdsc_tv);
        assertEquals(CollectionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * SubjectFragment needs no MainActivity. In a bare FragmentActivity it still loads its count
     * and starts its screens from that host.
     */
    @Test
    public void subjectPageWorksHostedInAPlainActivity() throws Exception {
        // The second argument reaches TrainActivity as questType "1", as the assertion below
        // checks.
        SubjectFragment page = host(SubjectFragment.newInstance("k4", "1"));
        Activity host = page.requireActivity();
        View view = page.requireView();
        // 0/30 means no stored rows against the server total of 30.
        AppTests.waitFor(() -> "0/30".equals(text(view, R.id.tv_sxlx)));

        click(view, R.id.rl_sxlx);
        Intent train = shadowOf(host).getNextStartedActivity();
        assertEquals(TrainActivity.class.getName(), train.getComponent().getClassName());
        assertExtras(train, "k4", "1");
        // totalNum travels as a String, taken from the count the page has just loaded.
        assertEquals("30", train.getStringExtra("totalNum"));
        assertExams(host, view, R.id.rl_mlks, "k4");
        int[] ids = {R.id.cv_study, R.id.cv_yctj, R.id.cv_xgjq, R.id.cv_sjjq, R.id.cv_ywsxzx};
        // Paired with ids by index. This page's codes differ from CODES, so they are listed here.
        String[] codes = {"7", "3", "4", "5", "6"};
        for (int i = 0; i < ids.length; i++) {
            click(view, ids[i]);
            Intent questions = shadowOf(host).getNextStartedActivity();
            assertEquals(QuestionsActivity.class.getName(), questions.getComponent().getClassName());
            assertExtras(questions, "k4", codes[i]);
        }
    }

    @Test
    public void examIntroShowsServerCountAndStartsTheMockExam() throws Exception {
        // start() on the application only queues the Intent. It is taken from the application
        // shadow and built on the next line.
        ExamsActivity.start(app, "k4", "2");
        ExamsActivity exams = Robolectric.buildActivity(ExamsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("科目四理论考试", text(exams.getWindow().getDecorView(), R.id.tv_exams_subject));
        // The subject title is set at once from the type, while the count has to wait for the
        // server.
        AppTests.waitFor(() -> "题目数量：30题".equals(text(exams.getWindow().getDecorView(), R.id.tv_exams_count)));

        exams.findViewById(R.id.tv_exams_start).performClick();
        Intent drive = shadowOf(exams).getNextStartedActivity();
        assertEquals(DriveExamsActivity.class.getName(), drive.getComponent().getClassName());
        assertExtras(drive, "k4", "2");
        // Starting the exam passes driveType 3 and position 0, and it also finishes the intro.
        assertEquals(3, drive.getIntExtra("driveType", 0));
        assertEquals(0, drive.getIntExtra("currentSelectedPos", -1));
        assertTrue(exams.isFinishing());
    }

    @Test
    public void questionPdfShowsItsTitleAndThePagesOfTheServedPdf() throws Exception {
        QuestionsActivity.start(app, "k1", "7");
        ActivityController<QuestionsActivity> controller =
                Robolectric.buildActivity(QuestionsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        QuestionsActivity questions = controller.get();
        TitleBar title = questions.findViewById(R.id.titlebar);
        assertEquals("精简500题", ((TextView) title.getChildAt(1)).getText().toString());
        PDFView pdf = questions.findViewById(R.id.pd_view);
        // pageCount is a private PDFView field read by reflection. It turns positive once the
        // served PDF has been parsed.
        AppTests.waitFor(() -> (int) field(pdf, "pageCount") > 0);
        // the server renders the k1 question bank (30 questions) as a 5-page PDF
        assertEquals(5, (int) field(pdf, "pageCount"));
        // Whatever dialog the screen showed last must be closed once the pages are in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        controller.pause().stop().destroy();
    }

    @Test
    public void splashAdScreenReadsItsCodesFromTheIntent() throws Exception {
        // The two codes are checked only as passed through to the screen's private fields. Their
        // meaning plays no part here.
        SplashAdActivity.start(app, "102845671", "102845673");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The flag is needed because start is called with the application, not an activity.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ActivityController<SplashAdActivity> controller = Robolectric.buildActivity(SplashAdActivity.class, intent).setup();
        SplashAdActivity ad = controller.get();
        assertEquals("102845671", field(ad, "splashAdCode"));
        assertEquals("102845673", field(ad, "insertAdCode"));
        // fl_content stays empty and no screen is started, so the ad screen holds in place under
        // the test.
        assertEquals(0, ((FrameLayout) ad.findViewById(R.id.fl_content)).getChildCount());
        assertNull(shadowOf(ad).getNextStartedActivity());
        controller.pause().stop().destroy();
    }

    /**
     * Rows of the other subject must not move any figure. k1 has 3 exams with 1 passed, and 2
     * answered rows with 1 wrong. k4 has 2 passed exams and 1 right row.
     */
    @Test
    public void passRateAndCountsTakeOnlyRowsOfTheirOwnSubject() throws Exception {
        exams("k1", true, false, false);
        exams("k4", true, true);
        subjects("k1", true, false);
        subjects("k4", false);

        View page = host(SubjectFragment.newInstance("k1", "1")).requireView();
        // 1 eligible of 3 k1 exams gives 33.33%, with k4's two passes left out. It shows at once
        // because it comes from the local table, not the server.
        assertEquals("通过率33.33%", text(page, R.id.tv_mlks));
        AppTests.waitFor(() -> "2/30".equals(text(page, R.id.tv_sxlx)));

        View k1 = host(Subject3Fragment.newInstance("k1", "1")).requireView();
        // The mock-exam bar holds the same rate as a whole number, 33.
        assertEquals(33, progress(k1, R.id.mnks_pb));
        AppTests.waitFor(() -> "2/30".equals(text(k1, R.id.tv_sxlx)));

        View k4 = host(Subject4Fragment.newInstance("k4", "1")).requireView();
        // k4's single right row gives 0 wrong and 100 percent right.
        assertEquals("0", text(k4, R.id.zuo_cuo_tv));
        assertEquals("100", text(k4, R.id.progress_percent_tv));
        AppTests.waitFor(() -> "1/30".equals(text(k4, R.id.tv_sxlx)));
    }

    // ---- helpers ----

    /** Clicks each QuestionsActivity entry of a subject page and checks the type code it opens. */
    private static void assertEntries(Activity from, View page, String type, int... ids) {
        // CODES is matched by position, so ids must come in CODES order. Each click must start
        // exactly one Intent, which is taken before the next click.
        for (int i = 0; i < ids.length; i++) {
            click(page, ids[i]);
            Intent intent = shadowOf(from).getNextStartedActivity();
            assertEquals(QuestionsActivity.class.getName(), intent.getComponent().getClassName());
            assertExtras(intent, type, CODES[i]);
        }
        // Each subject page's mock-exam entry opens ExamsActivity with quest type "2".
        assertExams(from, page, R.id.mnks_layout, type);
    }

    private static void assertExams(Activity from, View page, int id, String type) {
        click(page, id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ExamsActivity.class.getName(), intent.getComponent().getClassName());
        assertExtras(intent, type, "2");
    }

    /** The top image starts sequential practice of the shown subject page only. */
    private static void assertPractice(Activity from, View top, String type) {
        // The click handler may post its start, so the looper is run before the Intent is read.
        top.performClick();
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(QuestionPracticeActivity.class.getName(), intent.getComponent().getClassName());
        assertExtras(intent, type, "1");
        assertEquals("30", intent.getStringExtra("totalNum"));
        // A second Intent would mean the top image also started another page's practice.
        assertNull(shadowOf(from).getNextStartedActivity());
    }

    private static void assertExtras(Intent intent, String examinationType, String questType) {
        assertEquals(examinationType, intent.getStringExtra("examinationType"));
        assertEquals(questType, intent.getStringExtra("questType"));
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling after the click runs work the handler posted, so the started Intent is queued
        // before the caller reads it.
        idle();
    }

    private static void idle() {
        // Runs only the tasks already due. It neither sleeps nor loops, so unlike AppTests.waitFor
        // it does not wait for server replies.
        shadowOf(getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int progress(View root, int id) {
        // Reads mProgress from the view's own class by reflection.
        return (int) field(root.findViewById(id), "mProgress");
    }

    private static Object field(Object target, String name) {
        try {
            // getDeclaredField looks only at the runtime class, not its superclasses, so the field
            // must be declared by that exact class.
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become assertion errors, not checked exceptions, so field() can
            // be called inside waitFor lambdas.
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first fragment of the type, and fails the test when none is present.
     */
    private static <F> F fragment(List<Fragment> fragments, Class<F> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static <F extends Fragment> F host(F fragment) {
        // Each call gets a new FragmentActivity, so every hosted page has its own host and its own
        // queue of started Intents.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and creates its view at once, so requireView works as
        // soon as this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    private static void subjects(String type, boolean... wrong) {
        for (int i = 0; i < wrong.length; i++) {
            SubjectEntity row = new SubjectEntity();
            // titleCode restarts at 1 on every call, so the k1 and k4 rows share codes and only
            // examinationType tells them apart.
            row.setTitleCode(i + 1);
            row.setExaminationType(type);
            row.setIsWrongSubject(wrong[i]);
            DbHelper.getInstance().getSubjectDbManager().insert(row);
        }
    }

    private static void exams(String type, boolean... eligible) {
        for (boolean e : eligible) {
            ExamsEntity row = new ExamsEntity();
            row.setExaminationType(type);
            row.setIsEligible(e);
            // Score is 95 for an eligible row and 70 otherwise.
            row.setScore(e ? 95 : 70);
            DbHelper.getInstance().getExamsDbManager().insert(row);
        }
    }
}
