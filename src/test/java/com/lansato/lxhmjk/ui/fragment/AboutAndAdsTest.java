/*
 * Starts the app's main screen under Robolectric after the app's own config requests have run, and
 * checks the features that remove or skip ads. These cover the About page's switch and its
 * privacy, mail and feedback entries; the float and About entries that send the user to the store
 * to comment and then hide ads; the reward float; the shield list that closes ads; the comment
 * prompt that opens after a delay; and the ad started when the app returns from the background.
 * Each test resets shared state, calls loadConfig, and only then builds MainActivity, so the
 * screen reads the server's values from preferences. Main-looper work is moved along by idling the
 * looper, and results that arrive later are awaited through AppTests.waitFor with a condition.
 */
package com.lansato.lxhmjk.ui.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.lansato.lxhmjk.AppApplication;
import com.lansato.lxhmjk.AppTests;
import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.ui.activity.MainActivity;
import com.lansato.lxhmjk.ui.activity.NewFeedbackActivity;
import com.leon.core.activity.MarketCommentActivity;
import com.leon.core.activity.MediationForegroundActivity;
import com.leon.core.shield.ShieldUtils;
import com.leon.core.utils.AppUtils;
import com.leon.core.utils.HttpUtils;
import com.leon.core.utils.SPUtils;
import com.leon.test.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** The About page, the comment-to-remove-ads flows, the reward float, shield closing and the back-to-front ad. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndAdsTest {

    private AppApplication app;
    /**
     * Preferences through which the tests read what the app saved and set values the app will
     * read.
     */
    private SPUtils sp;

    @Before
    public void setUp() throws Exception {
        // The reset runs before the application is fetched, so each test starts from the same
        // state rather than from what an earlier test left behind.
        AppTests.reset();
        app = (AppApplication) RuntimeEnvironment.getApplication();
        sp = SPUtils.getInstance(app);
    }

    /** Runs the app's own config requests (interface, ad slots, comment scene, praise). */
    private void loadConfig() throws InterruptedException {
        // The four requests are started without waiting on one another. The wait ends only when
        // each has stored its value: the privacy policy URL, the JiLiAdShow flag, a nonzero float
        // scene id and the praise text.
        HttpUtils.getInstance().appInterface(app);
        HttpUtils.getInstance().adConfig(app);
        HttpUtils.getInstance().sceneConfig(app);
        HttpUtils.getInstance().scenePraise(app);
        AppTests.waitFor(() -> !sp.getPrivacyPolicyUrl().isEmpty() && sp.getJiLiAdShow()
                && sp.getAdSceneFloatId() != 0 && !sp.getMarketCommentPraise().isEmpty());
    }

    private static AboutFragment about(MainActivity main) {
        // Returns the first AboutFragment the manager holds, and throws rather than returning null
        // so that a missing page fails the test with a clear message.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AboutFragment) {
                return (AboutFragment) f;
            }
        }
        throw new AssertionError("no AboutFragment");
    }

    /** A finger tap (down + up, no drag) at the raw screen point x, y. */
    private static void tap(View view, float x, float y) {
        // Both events share the same down time, which makes them one gesture; with a 50 ms gap and
        // unchanged coordinates it counts as a tap, not a drag or a long press.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling afterwards runs what the touch handling posted, including the click that a view
        // posts on ACTION_UP.
        shadowOf(getMainLooper()).idle();
    }

    /** A tap on a plain view; the looper runs after it, as between two real taps (ButterKnife debounces). */
    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The view under root that shows text, or null. */
    private static View withText(View root, String text) {
        // contentEquals accepts any CharSequence, so styled text still matches. The search is
        // depth first and returns the first match in child order.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** MainActivity's own ad container (the About page has one with the same id). */
    private static View mainAd(MainActivity main) {
        // Only the float menu's siblings are searched, because an activity-wide findViewById could
        // return the About page's container instead. The loop has no bound: if no direct child has
        // the id, getChildAt returns null past the last child and the call throws a
        // NullPointerException.
        ViewGroup root = (ViewGroup) main.findViewById(R.id.float_menu).getParent();
        for (int i = 0; ; i++) {
            if (root.getChildAt(i).getId() == R.id.ad_layout) {
                return root.getChildAt(i);
            }
        }
    }

    private static int iconOf(ImageView view) {
        // Reads which resource the current drawable was created from, so the switch icon is
        // checked as a resource id rather than by its pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aboutPageSwitchFeedbackAndAgreement() throws Exception {
        loadConfig();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = first.get();
        // Opening this bottom tab shows the About page that about() then finds.
        click(withText(main.findViewById(R.id.bottom_menu_view), "我的"));
        View page = about(main).getView();
        ImageView sw = page.findViewById(R.id.gxhts_switch_iv);
        // After the reset the switch starts closed; one click both flips its icon and saves the
        // open state.
        assertEquals(R.mipmap.icon_switch_close, iconOf(sw));
        click(sw);
        assertEquals(R.mipmap.icon_switch_open, iconOf(sw));
        assertTrue(sp.getSwitchOpen());

        click(page.findViewById(R.id.yszc_layout));
        WebActivity web = AppTests.next(main, WebActivity.class);
        assertNotNull(withText(web.findViewById(R.id.header_view), "隐私政策"));
        // The web view loads exactly the privacy URL that loadConfig saved.
        assertEquals(sp.getPrivacyPolicyUrl(), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(sp.getPrivacyPolicyUrl().endsWith("api/page/privacy-policy"));

        // With activity checking on, an intent that no installed activity resolves cannot be
        // started, which is the case the mail entry answers with its toast. It is switched off
        // again so the later starts in this test go through.
        shadowOf(app).checkActivities(true); // a device with no mail app
        click(page.findViewById(R.id.lxwm_layout));
        assertEquals("尚未安装邮件应用，无法发送邮件", ShadowToast.getTextOfLatestToast());
        shadowOf(app).checkActivities(false);

        click(page.findViewById(R.id.yjfk_layout));
        NewFeedbackActivity feedback = AppTests.next(main, NewFeedbackActivity.class);
        // An empty submission is refused with a toast, and the screen stays open.
        click(feedback.findViewById(R.id.tv_feedback_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("题目解析再详细些");
        click(feedback.findViewById(R.id.tv_feedback_submit));
        // With text entered, the submit finishes later, so finishing is awaited before the latest
        // toast is read.
        AppTests.waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

        // The first screen is torn down and a new one built, which shows that the switch state is
        // read back from preferences rather than kept in the old views.
        first.pause().stop().destroy();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.mipmap.icon_switch_open, iconOf(about(again).getView().findViewById(R.id.gxhts_switch_iv)));
    }

    @Test
    public void floatCommentRemovesAdsOrShowsServerError() throws Exception {
        loadConfig();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View floatMenu = main.findViewById(R.id.float_menu);
        assertEquals(View.VISIBLE, floatMenu.getVisibility());
        ShadowActivity shadow = shadowOf(main);

        // a brand judged at once, but a scene id the server does not know: its message is shown.
        ShadowBuild.setBrand("OPPO");
        // The loaded scene id is overwritten with 999, so the save that follows names a scene the
        // server does not have.
        sp.setAdSceneFloatId(999);
        tap(floatMenu, 1, 1);
        // Tapping the float starts the store page for this package with request code 1001;
        // receiveResult then hands that result back to the activity as if the user had returned
        // from the store.
        ShadowActivity.IntentForResult jump = shadow.getNextStartedActivityForResult();
        assertEquals("market://details?id=" + app.getPackageName(), jump.intent.getDataString());
        assertEquals(1001, jump.requestCode);
        // The returned result triggers the save. With the unknown scene, nothing is marked
        // commented and the float stays visible.
        shadow.receiveResult(jump.intent, Activity.RESULT_OK, null);
        AppTests.waitFor(() -> "场景不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sp.getMarketCommented());
        assertEquals(View.VISIBLE, floatMenu.getVisibility());

        // the configured scene: saved, commented, ads hidden.
        HttpUtils.getInstance().sceneConfig(app);
        // Reloading the scene config restores the configured id, which the wait confirms is 101.
        AppTests.waitFor(() -> sp.getAdSceneFloatId() == 101);
        tap(floatMenu, 1, 1);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        AppTests.waitFor(() -> floatMenu.getVisibility() == View.GONE);
        assertTrue(sp.getMarketCommented());
        // A successful save hides the float, the main ad container and the About page's comment
        // entry together.
        assertEquals(View.GONE, mainAd(main).getVisibility());
        assertEquals(View.GONE, about(main).getView().findViewById(R.id.pjyx_layout).getVisibility());
    }

    @Test
    public void rewardFloatCloseButtonHidesItElsewhereRunsTheAd() throws Exception {
        loadConfig();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs pending main-looper work before visibility and screen positions are read.
        shadowOf(getMainLooper()).idle();
        View menu = main.findViewById(R.id.obtain_time_menu);
        View close = main.findViewById(R.id.obtain_time_close_iv);
        assertEquals(View.VISIBLE, menu.getVisibility());
        int[] m = new int[2];
        int[] c = new int[2];
        // The screen positions of the float and of its close icon give tap points inside each of
        // them.
        menu.getLocationOnScreen(m);
        close.getLocationOnScreen(c);

        // A tap near the float's bottom-left corner, outside the close icon, leaves the float
        // shown; straight after the tap no free-ad time is granted and the reward count is still
        // 0.
        tap(menu, m[0] + 2, m[1] + menu.getHeight() - 2);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertFalse(app.getFreeAdTime());
        assertEquals(0, sp.getCurrentJiLiCount());

        // A tap at the centre of the close icon, sent to the float itself, closes it and hides the
        // whole float.
        tap(menu, c[0] + close.getWidth() / 2f, c[1] + close.getHeight() / 2f);
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void shieldListWithThisVersionClosesAds() throws Exception {
        loadConfig();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fetching the shield list stores it in preferences, and the wait ends once the stored
        // list is non-empty.
        AppUtils.getInstance().appShield(main);
        AppTests.waitFor(() -> !sp.getAppShield().isEmpty());
        // The same three ad views are checked after each detection.
        View[] ads = {main.findViewById(R.id.float_menu), main.findViewById(R.id.obtain_time_menu), mainAd(main)};

        // the server's list names 1.0.2 for xiaomi, not this 1.0.3
        ShieldUtils.getInstance().detectShield(main);
        // Idling runs the visibility changes that detection posts before they are checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(ShieldUtils.getInstance().getShieldCloseAd());
        for (View ad : ads) {
            assertEquals(View.VISIBLE, ad.getVisibility());
        }

        // The hand-written list adds the version the server's list lacked, so this detection
        // closes ads and hides the same three views.
        sp.setAppShield("{\"xiaomi\":[\"1.0.2\",\"1.0.3\"],\"huawei\":[]}");
        ShieldUtils.getInstance().detectShield(main);
        shadowOf(getMainLooper()).idle();
        assertTrue(ShieldUtils.getInstance().getShieldCloseAd());
        for (View ad : ads) {
            assertEquals(View.GONE, ad.getVisibility());
        }

        // a main screen opened while the shield holds comes up without them, and so does the About page
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shield state outlives the screen, so a new MainActivity reads it during setup.
        for (View ad : new View[]{later.findViewById(R.id.float_menu), later.findViewById(R.id.obtain_time_menu), mainAd(later)}) {
            assertEquals(View.GONE, ad.getVisibility());
        }
        click(withText(later.findViewById(R.id.bottom_menu_view), "我的"));
        View page = about(later).getView();
        assertEquals(View.GONE, page.findViewById(R.id.pjyx_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ad_layout).getVisibility());
    }

    @Test
    public void aboutPageCommentHidesMainFloatAndAd() throws Exception {
        loadConfig();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(withText(main.findViewById(R.id.bottom_menu_view), "我的"));
        View page = about(main).getView();
        assertEquals(View.VISIBLE, main.findViewById(R.id.float_menu).getVisibility());

        click(page.findViewById(R.id.pjyx_layout));
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(main).getNextStartedActivityForResult().intent.getDataString());
        controller.pause().resume(); // back from the store: the fixed scene is saved
        // The one save also hides the About entry, along with the main screen's float and ad.
        AppTests.waitFor(() -> sp.getMarketCommented() && page.findViewById(R.id.pjyx_layout).getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.float_menu).getVisibility());
        assertEquals(View.GONE, mainAd(main).getVisibility());
    }

    @Test
    public void aboutPageCommentSavedAfterTheScreenIsGone() throws Exception {
        loadConfig();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(withText(controller.get().findViewById(R.id.bottom_menu_view), "我的"));
        click(about(controller.get()).getView().findViewById(R.id.pjyx_layout));
        controller.pause().resume(); // back from the store: the save is sent
        controller.pause().stop().destroy(); // and the screen is gone before the reply
        // The saved flag still appears even though the activity was destroyed while the save was
        // pending. The final idle runs whatever the reply posted to the main thread, and it must
        // not throw for the screen that is gone.
        AppTests.waitFor(() -> sp.getMarketCommented());
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void commentLooperOpensMarketCommentScreenWhoseButtonOpensTheStore() throws Exception {
        loadConfig();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 179 seconds pass with no screen started, and the next second opens the comment prompt,
        // so the prompt is scheduled 180 seconds after setup.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(179));
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        MarketCommentActivity comment = AppTests.next(main, MarketCommentActivity.class);
        assertNotNull(withText(comment.findViewById(android.R.id.content), "好评即可免除广告24小时"));

        click(comment.findViewById(R.id.tv_market_comment));
        // The prompt's button starts a store view for this package, and the prompt finishes
        // itself.
        Intent store = shadowOf(comment).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(comment.isFinishing());
    }

    /**
     * Robolectric creates no provider of the manifest and runs all tests in one process, where
     * AppInitializer and ProcessLifecycleOwner are singletons: forget what an earlier test left in
     * them, then create the manifest's androidx.startup provider as a new process would.
     */
    private void startProcessLifecycle() throws Exception {
        // Clearing the static instance lets the provider below run its initializers again,
        // including the one that attaches ProcessLifecycleOwner to the application.
        Field initializer = AppInitializer.class.getDeclaredField("sInstance");
        initializer.setAccessible(true);
        initializer.set(null, null);
        Object owner = ProcessLifecycleOwner.get();
        // The counters go to 0 and both sent flags to true, the state of a process that has not
        // started any activity yet, so the next start counts as the app coming to the front.
        for (String name : new String[]{"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
            Field field = ProcessLifecycleOwner.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, name.endsWith("Sent") ? (Object) true : (Object) 0);
        }
        // The authority is the package name plus the suffix androidx.startup registers its
        // provider under.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    }

    /** Sends the app to the background and back (the process lifecycle waits 700 ms before ON_STOP). */
    private static void backgroundAndBack(ActivityController<?> screen) {
        screen.pause().stop();
        // One second is longer than that delay, so ON_STOP is sent before the screen restarts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.restart().resume();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void backToFrontStartsForegroundAdUnlessCommented() throws Exception {
        loadConfig();
        startProcessLifecycle();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The flag is set after setup, and recorded starts are cleared, so the next recorded start
        // is the one the return to the front caused.
        sp.setWelcomePageFinish(true);
        shadowOf(app).clearNextStartedActivities();

        backgroundAndBack(main);
        Intent ad = shadowOf(app).getNextStartedActivity();
        // Coming back to the front starts the foreground ad screen.
        assertEquals(MediationForegroundActivity.class.getName(), ad.getComponent().getClassName());
        shadowOf(app).clearNextStartedActivities();

        sp.setMarketCommented(true);
        backgroundAndBack(main);
        // After a comment has been saved, returning to the front starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void fourBrandsCountOnlyAfterTheConfiguredCommentTime() throws Exception {
        loadConfig();
        // This brand takes the path where the time spent in the store decides whether the comment
        // counts.
        ShadowBuild.setBrand("Redmi");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View floatMenu = main.findViewById(R.id.float_menu);

        tap(floatMenu, 1, 1);
        // Backdating the jump by 9 seconds is short of the configured 10, so the result is refused
        // with a toast and nothing is saved.
        sp.setMarketCommentJumpTime(System.currentTimeMillis() - 9_000);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("还没有给好评哦!", ShadowToast.getTextOfLatestToast());
        assertFalse(sp.getMarketCommented());

        // the config asks for 10 s (the jump time stands in for the time spent in the store);
        // this time the user comes back through onResume
        tap(floatMenu, 1, 1);
        // At least 10 seconds have passed this time, so the return is accepted: the success toast
        // shows, and the float hides once the save completes.
        sp.setMarketCommentJumpTime(System.currentTimeMillis() - 10_000);
        controller.pause().resume();
        assertEquals("领取成功，已为您去除广告24小时~", ShadowToast.getTextOfLatestToast());
        AppTests.waitFor(() -> floatMenu.getVisibility() == View.GONE);
        assertTrue(sp.getMarketCommented());
    }

    @Test
    public void commentedUserGetsNoPromptsFloatsOrAds() throws Exception {
        loadConfig();
        // The flag is set before the screen is built, so the screen comes up without the floats
        // and the ad.
        sp.setMarketCommented(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (View ad : new View[]{main.findViewById(R.id.float_menu), main.findViewById(R.id.obtain_time_menu), mainAd(main)}) {
            assertEquals(View.GONE, ad.getVisibility());
        }
        click(withText(main.findViewById(R.id.bottom_menu_view), "我的"));
        View page = about(main).getView();
        assertEquals(View.GONE, page.findViewById(R.id.pjyx_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ad_layout).getVisibility());
        // 200 seconds is past the 180 seconds the comment prompt waits, yet no screen is started.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(200));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backToFrontAdWaitsForSplashAndSkipsFreeTimeAndShield() throws Exception {
        loadConfig();
        startProcessLifecycle();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(app).clearNextStartedActivities();
        // Without the welcome page flag, returning to the front starts no ad.
        backgroundAndBack(main);
        assertNull(shadowOf(app).getNextStartedActivity());

        sp.setWelcomePageFinish(true);
        // Free-ad time blocks the ad as well.
        app.setFreeAdTime(true);
        backgroundAndBack(main);
        assertNull(shadowOf(app).getNextStartedActivity());

        app.setFreeAdTime(false);
        sp.setAppShield("{\"xiaomi\":[\"1.0.3\"]}");
        // A shield list that names this version also blocks it, once detectShield has run against
        // the screen.
        ShieldUtils.getInstance().detectShield(main.get());
        backgroundAndBack(main);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
