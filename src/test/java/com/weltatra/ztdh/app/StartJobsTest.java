/*
 * Robolectric tests of the app's start against a local backend server: the agreement on the splash
 * screen, the config and visitor requests, the stored token, and the home screen's tabs. Before
 * each test, the ad SDK's static config is cleared by reflection and the repository's API client
 * is dropped, so each test starts with neither. Tests build SplashActivity, find the agreement
 * popup among the window's decor children, and watch the application's queue of started activities
 * for a HomeActivity intent. startedHome only peeks at that queue, so it can be polled repeatedly;
 * tests that need a second start consume the first home intent themselves. runUntil drains the
 * main looper every 20 ms while answers arrive on other threads.
 */
package com.weltatra.ztdh.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import app.listeners.AgreementPopupView;
import backend.BackendServer;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.library.net.http.ApiFactory;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.SplashActivity;
import com.weltatra.ztdh.app.app.App;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.fragment.EntertainmentFragment;
import com.weltatra.ztdh.app.fragment.collect.HomeTabCollectFragment;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** The program start: App, the agreement on the splash screen, config and route, the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * One server for the whole class; the retry test points the app at another port and points it
     * back here in its finally block.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0).useForApp();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void forgetAdSdkOfEarlierTests() throws Exception {
        // The field is static, so the target object passed to set is null.
        adSdkConfig().set(null, null);
        // The repository keeps its client across tests, and the splash asks before an onStart drops it.
        RepositoryHolder.repository.apiService = null;
    }

    @Test
    public void firstStartShowsTheAgreementAndStartsSdksOnlyOnAccept() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.instance);
        assertEquals("ZTDH", app.getString(R.string.app_name));
        // On a fresh start no agreement has been stored yet.
        assertFalse(app.getAgreedAgreement());

        SplashActivity declined = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AgreementPopupView popup = agreementPopup(declined);
        assertNotNull(popup);
        assertEquals(0, popup.kind);
        popup.cancelButton.performClick();
        // Lets the decline's work run before checking that the splash is finishing.
        idle();
        assertTrue(declined.isFinishing());
        assertFalse(prefs().getBoolean("agree_agreement", false));
        // Declining must leave the ad SDK without a config.
        assertNull(adSdkConfig().get(null));

        SplashActivity accepted = Robolectric.buildActivity(SplashActivity.class).setup().get();
        agreementPopup(accepted).confirmButton.performClick();
        // Checked right after the click without idling, so the accept stores the flag and
        // configures the SDK before returning.
        assertTrue(prefs().getBoolean("agree_agreement", false));
        assertTrue(app.getAgreedAgreement());
        assertNotNull(adSdkConfig().get(null));
        assertNotNull(ApiFactory.versionCode);
        runUntil(() -> startedHome() != null);
        assertNotNull(startedHome());
        // After accepting, the popup is no longer a child of the decor view.
        assertNull(agreementPopup(accepted));
    }

    @Test
    public void configIsCachedAndTheVisitorTokenOpensHome() throws Exception {
        prefs().edit().putBoolean("agree_agreement", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Home alone is not enough; the wait also covers the four config keys, which may be
        // written after the home intent.
        runUntil(() -> startedHome() != null && prefs().contains("configBean") && prefs().contains("picConfigIds")
                && prefs().contains("configIds") && prefs().contains("platFormBack"));
        assertNotNull(startedHome());
        for (String key : new String[]{"configBean", "picConfigIds", "configIds", "platFormBack"}) {
            assertTrue(key, prefs().contains(key));
        }
        String token = common.PageIdResolver.getToken(prefs());
        // The stored token must belong to a user the backend created, and must also be the token
        // in the request header.
        assertNotNull(backend.state.optionalUser(token));
        assertEquals(token, ApiFactory.apiHeaderToken);
    }

    @Test
    public void failedVisitorRequestOffersRetryThatReachesHome() throws Exception {
        // Starting and stopping a server yields a port nothing listens on; the app is pointed
        // there so the visitor request fails.
        BackendServer closed = BackendServer.start(0);
        int port = closed.port();
        closed.stop();
        closed.useForApp();
        BackendServer revived = null;
        try {
            prefs().edit().putBoolean("agree_agreement", true).commit();
            Robolectric.buildActivity(SplashActivity.class).setup();
            runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNull(startedHome());

            // Revived on the same port, so the retry's request reaches a live server.
            revived = BackendServer.start(port).useForApp();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            runUntil(() -> startedHome() != null);
            assertFalse(dialog.isShowing());
            assertNotNull(startedHome());
            assertNotNull(revived.state.optionalUser(common.PageIdResolver.getToken(prefs())));
        } finally {
            if (revived != null) {
                revived.stop();
            }
            // Points the app back at the class's server even if the test fails.
            backend.useForApp();
        }
    }

    @Test
    public void secondStartRemembersTheAgreementAndUsesTheStoredToken() throws Exception {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        agreementPopup(first).confirmButton.performClick();
        // The second start asks for the user only once the first start's ad ids are stored.
        runUntil(() -> startedHome() != null && prefs().contains("configIds"));
        // Consumes the first start's home intent, so startedHome afterwards sees only the second
        // start's.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String token = common.PageIdResolver.getToken(prefs());
        assertNotNull(token);

        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A stored agreement means the second splash shows no popup.
        assertNull(agreementPopup(second));
        runUntil(() -> startedHome() != null);
        assertNotNull(startedHome());
        assertEquals(token, common.PageIdResolver.getToken(prefs()));
        assertEquals(token, ApiFactory.apiHeaderToken);
        // The repository's user is the backend user that owns the stored token.
        assertEquals(backend.state.optionalUser(token).id, RepositoryHolder.repository.userInfo.id);
    }

    @Test
    public void skippingTheSplashAdWithoutATokenMakesAVisitorBeforeHome() throws Exception {
        prefs().edit().putBoolean("agree_agreement", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        runUntil(() -> startedHome() != null && prefs().contains("configIds") && prefs().contains("picConfigIds"));
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With the stored token cleared, the skip path must create a visitor before opening home.
        common.PageIdResolver.saveToken(prefs(), "");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The skip button shows only once the splash ad is up; tap sends the touch through the
        // window like a real finger.
        runUntil(() -> splash.mViewBinding.tvSkip.isShown());
        assertNull(startedHome());
        tap(splash, splash.mViewBinding.tvSkip);
        runUntil(() -> startedHome() != null);
        assertNotNull(startedHome());
        assertNotNull(backend.state.optionalUser(common.PageIdResolver.getToken(prefs())));
    }

    @Test
    public void homeTabsFollowTapsEventsAndBackGoesToTheBrowserFirst() throws Exception {
        prefs().edit().putBoolean("agree_agreement", true).commit();
        common.PageIdResolver.saveToken(prefs(), "demo-token");
        Robolectric.buildActivity(SplashActivity.class).setup();
        runUntil(() -> startedHome() != null && prefs().contains("configBean"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, startedHome()).setup().get();
        idle();
        // The bottom bar has eight children, and the first tab is shown at start.
        assertEquals(8, home.mViewBinding.llHomeBottom.getChildCount());
        assertShown(home, 0);

        int drama = home.findTab("短剧");
        home.mViewBinding.llHomeBottom.getChildAt(drama).performClick();
        idle();
        assertShown(home, drama);
        assertTrue(home.tabs.get(drama).fragment instanceof RecommendFragment);

        // An event tagged goto_collect with value 1 opens the collect tab and moves its pager to
        // page 1.
        EventBus.getDefault().post(Integer.valueOf(1), "goto_collect");
        idle();
        int collect = home.findTab(HomeActivity.COLLECT_TITLE);
        assertShown(home, collect);
        assertEquals(1, ((HomeTabCollectFragment) home.tabs.get(collect).fragment).binding.viewPager2.getCurrentItem());

        // A watch_task event switches to the drama tab.
        EventBus.getDefault().post("排行榜", "watch_task");
        idle();
        assertShown(home, drama);

        int browserTab = home.findTab("娱乐");
        home.mViewBinding.llHomeBottom.getChildAt(browserTab).performClick();
        runUntil(() -> ((EntertainmentFragment) home.tabs.get(browserTab).fragment).currentWebView != null);
        WebView web = ((EntertainmentFragment) home.tabs.get(browserTab).fragment).currentWebView;
        assertNotNull(web);
        // Two history entries let the first back press go back inside the web view; the second
        // then finishes the activity.
        shadowOf(web).pushEntryToHistory(web.getUrl());
        web.loadUrl("https://www.example.com/next");
        shadowOf(web).pushEntryToHistory("https://www.example.com/next");
        idle();
        home.onBackPressed();
        idle();
        assertFalse(home.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        home.onBackPressed();
        idle();
        assertTrue(home.isFinishing());
    }

    /**
     * Exactly the given tab is selected and its fragment added and visible; other added fragments
     * must be hidden, and unadded ones are not checked.
     */
    private static void assertShown(HomeActivity home, int position) {
        for (int i = 0; i < home.tabs.size(); i++) {
            boolean shown = i == position;
            assertEquals("tab " + i, shown, home.tabViews.get(i).getSelectStatus());
            if (shown) {
                assertTrue(home.tabs.get(i).fragment.isAdded());
                assertFalse(home.tabs.get(i).fragment.isHidden());
            } else if (home.tabs.get(i).fragment.isAdded()) {
                assertTrue("tab " + i, home.tabs.get(i).fragment.isHidden());
            }
        }
    }

    /** A finger's touch at the middle of view, through the screen's window, which hands it to whatever lies on top there. */
    private static void tap(Activity activity, View view) {
        // Window coordinates are used because the activity's dispatch takes them; the touch lands
        // on the view's centre.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long time = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one timestamp, so the gesture reads as a tap and not a long press.
            MotionEvent touch = MotionEvent.obtain(time, time, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            activity.dispatchTouchEvent(touch);
            touch.recycle();
        }
        idle();
    }

    /**
     * Searches only the decor view's direct children and returns the first popup found, or null if
     * there is none.
     */
    private static AgreementPopupView agreementPopup(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof AgreementPopupView) {
                return (AgreementPopupView) child;
            }
        }
        return null;
    }

    private static Intent startedHome() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // Returns the next started intent only when it targets HomeActivity; any other intent, or
        // an empty queue, gives null.
        return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The ad SDK stand-in keeps its config in a static; cleared so that each test starts from none. */
    private static Field adSdkConfig() throws Exception {
        // Reflection is needed because the field is private; setAccessible lets the tests read and
        // clear it.
        Field field = TTAdSdk.class.getDeclaredField("config");
        field.setAccessible(true);
        return field;
    }

    private static void idle() {
        // One pass that runs every task due on the main looper and returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run while OkHttp answers on its threads, until done or 15 s have passed. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // A final idle after the loop runs work posted during the last sleep or left when the 15 s
        // ran out.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }
}
