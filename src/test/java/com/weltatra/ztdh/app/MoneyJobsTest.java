/*
 * Exercises the coin tab, the withdrawal and withdrawal-history screens and the VIP purchase under
 * Robolectric, against a local backend that is started once for the class and used by the app.
 * Before each test the demo token is saved as the session, the agreement flag is set, the SDKs are
 * started and the click guard's static time is reset. The test also keeps the backend's matching
 * user, so it can change that user's state directly and check coins and records afterwards.
 * Screens are built with Robolectric or reached from a tapped tab, and until lets network answers
 * arrive while it advances the looper clock. Tests that need other seed data restart the backend
 * on the same port and restore the default seed in finally.
 */
package com.weltatra.ztdh.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.BackendState;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.cash.BalanceDetailActivity;
import com.weltatra.ztdh.app.activity.cash.ChargeRecordActivity;
import com.weltatra.ztdh.app.activity.cash.ChargeResultActivity;
import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity;
import com.weltatra.ztdh.app.activity.cash.MyIncomeActivity;
import com.weltatra.ztdh.app.activity.cash.TXActivity;
import com.weltatra.ztdh.app.activity.setting.WebViewActivity;
import com.weltatra.ztdh.app.app.App;
import com.weltatra.ztdh.app.fragment.ChargeListFragment;
import com.weltatra.ztdh.app.fragment.MineFragment;
import com.weltatra.ztdh.app.fragment.MoneyFragment;
import com.weltatra.ztdh.app.wxapi.WXPayEntryActivity;

import app.home.callback.AdWaitPopup;
import app.home.callback.MoneyOkPopup;

import common.PageIdResolver;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** The coin tab, the cash screens and the VIP purchase, from the home screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {
    /**
     * Static because it lives across the whole class; tests that reseed it replace it with a new
     * server on the same port.
     */
    private static BackendServer backend;
    /**
     * The backend's record for the demo token, taken fresh before each test; tests edit it to set
     * up a case and read it to check payouts.
     */
    private BackendState.User user;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0).useForApp();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Signed in as the app keeps it, with the agreement accepted so that the ad SDK is started. */
    @Before
    public void signIn() throws Exception {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        PageIdResolver.saveToken(preferences, "demo-token");
        preferences.edit().putBoolean("agree_agreement", true).commit();
        App.instance.initSdks();
        user = backend.state.requireUser("demo-token");
        // The click guard keeps the last click time in a static field, and each test's clock starts over.
        java.lang.reflect.Field lastClick = common.NetworkUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -1L);
    }

    /** Lets network answers arrive and the main looper run; its clock advances with the wait. */
    private static void runLooper(long millis) throws InterruptedException {
        // Polls a wall-clock deadline through until, so each 50 ms pass also moves the looper
        // clock by 50 ms, and a 3000 ms wait advances that clock about as far.
        long end = System.currentTimeMillis() + millis;
        until(() -> System.currentTimeMillis() >= end);
    }

    /** Lets network answers arrive and the main looper run, its clock advancing, until done or 15 s have passed. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // idleFor advances the looper's clock as well as running due tasks, so delayed work
            // such as countdowns and timed popups gets to run; a plain idle would only run work
            // that is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // A last idle runs whatever arrived during the final sleep, even when the deadline ended
        // the loop with done still false; callers assert afterwards, so a timeout shows up as a
        // failed assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's pause between two taps: the looper clock moves past the app's click guard (500 ms). */
    private static void pauseBetweenTaps() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Starts the home screen, taps the bottom tab with this title and waits until the tab is shown as given. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T openTab(String title, Predicate<T> shown) throws InterruptedException {
        // Each call builds a new home screen, so the tab loads fresh from the backend state the
        // test has just set.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int position = home.findTab(title);
        home.tabViews.get(position).performClick();
        T tab = (T) home.tabs.get(position).fragment;
        until(() -> shown.test(tab));
        // Screens the tab started while loading are dropped, so the first nextStartedActivity
        // afterwards returns what the test's own tap started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return tab;
    }

    /** Whether the coin tab shows its answers: the box's time (asked once the welfare list is in) and the user's coins. */
    private boolean coinTabShown(MoneyFragment fragment) {
        // -1 is the unset value for lastBoxTime, and it changes once the box time has come back.
        return fragment.lastBoxTime != -1 && String.valueOf(user.gold).equals(fragment.binding.tvCoin.getText().toString());
    }

    private static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Whether a screen was started and not yet taken by nextStartedActivity(). */
    private static boolean activityStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** The popup of this type shown last on the screen, or null. */
    private static <T> T shownPopup(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        T popup = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            // Popups sit as children of the decor view, and the loop keeps the last match rather
            // than the first, so a newer popup of the same type wins.
            if (type.isInstance(decor.getChildAt(i))) {
                popup = type.cast(decor.getChildAt(i));
            }
        }
        return popup;
    }

    @Test
    public void coinTabFillsItsSectionsFromTheWelfareList() throws Exception {
        MoneyFragment fragment = openTab("福利", this::coinTabShown);
        // Each list's count comes from the welfare list that the backend serves for this user.
        assertEquals(7, fragment.binding.signList.getAdapter().getItemCount());
        assertEquals(4, fragment.binding.eatList.getAdapter().getItemCount());
        assertEquals(3, fragment.binding.adList.getAdapter().getItemCount());
        assertEquals(2, fragment.binding.comicsList.getAdapter().getItemCount());
        assertEquals(3, fragment.binding.videoList.getAdapter().getItemCount());
        assertEquals(String.valueOf(user.gold), fragment.binding.tvCoin.getText().toString());
    }

    @Test
    public void checkInPaysOnceADay() throws Exception {
        // A cycle that starts today, with no days signed, leaves today's check-in open.
        user.signCycleStart = LocalDate.now();
        user.signedDays.clear();
        MoneyFragment fragment = openTab("福利", this::coinTabShown);
        long before = user.gold;
        fragment.binding.tvSign.performClick();
        // A check-in pays 10 coins; the test waits on the backend's count rather than on the
        // screen.
        until(() -> user.gold == before + 10);
        assertEquals(before + 10, user.gold);
        // Without this pause the second tap would fall inside the click guard and never reach the
        // backend; with it, the backend refuses the repeat and the coins stay at before + 10.
        pauseBetweenTaps();
        fragment.binding.tvSign.performClick();
        until(() -> "今日已签到，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 10, user.gold);
        assertEquals("今日已签到，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mealCheckInPaysTheOpenMealOnceAndOnlyAPassedMealIsRepaired() throws Exception {
        // With the backend's hour set to 12, the midday meal is the open one.
        backend.state.hourOfDay = 12;
        user.mealsClaimed.clear();
        MoneyFragment fragment = openTab("福利", this::coinTabShown);
        long before = user.gold;
        fragment.binding.tvEatSign.performClick();
        // Both the payout and its popup must appear before the popup text is read.
        until(() -> user.gold == before + 30 && shownPopup(fragment.getActivity(), MoneyOkPopup.class) != null);
        assertEquals(before + 30, user.gold);
        // The popup text marks the amount with tags, so ">30<" matches the 30 coins paid and not
        // some other number that contains 30.
        assertTrue(shownPopup(fragment.getActivity(), MoneyOkPopup.class).tipText.contains(">30<"));
        fragment.binding.tvEatSign.performClick();
        until(() -> "本时段补贴已领取，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 30, user.gold);
        assertEquals("本时段补贴已领取，请稍后再试", ShadowToast.getTextOfLatestToast());

        // Breakfast (6-9) has passed and is repaired after the reward video; dinner is still to come.
        fragment.binding.tvEatRepair.performClick();
        // The tab reloads after the repair; the next tap is to meet the reloaded meal list, which shows both meals claimed.
        until(() -> fragment.timeTaskList.stream().filter(task -> task.isDone).count() == 2);
        // After the repair the backend holds exactly meals 1 and 2 as claimed, and before + 60 is
        // two payouts of 30.
        assertEquals(Set.of(1, 2), user.mealsClaimed);
        assertEquals(before + 60, user.gold);
        // The toast count is kept so the test can show that the third tap produces no toast at
        // all, unlike the refused tap earlier.
        int toasts = ShadowToast.shownToastCount();
        pauseBetweenTaps();
        fragment.binding.tvEatRepair.performClick();
        // Three seconds of looper and wall time let any request and reload finish before the
        // counts are compared.
        runLooper(3000);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(before + 60, user.gold);
    }

    @Test
    public void newUserCashIsPaidOnceAndItsEntryGoes() throws Exception {
        // Resetting the flag makes the backend offer the new-user cash, so its entry and tip
        // appear.
        user.newUserRewarded = false;
        MoneyFragment fragment = openTab("福利", this::coinTabShown);
        assertEquals("新人福利：0.05元现金", fragment.binding.newUserTip.getText().toString());
        long before = user.gold;
        fragment.binding.tvNewUser.performClick();
        // The entry goes when the tab reloads after the reward, which comes with its popup.
        until(() -> fragment.binding.newUserLl.getVisibility() == View.GONE);
        // The backend pays 500 coins while the popup and the tip show 0.05 in cash.
        assertEquals(before + 500, user.gold);
        assertTrue(shownPopup(fragment.getActivity(), MoneyOkPopup.class).tipText.contains(">0.05<"));
        assertEquals(View.GONE, fragment.binding.newUserLl.getVisibility());
    }

    @Test
    public void rewardVideoPaysThenCoolsDown() throws Exception {
        MoneyFragment fragment = openTab("福利", this::coinTabShown);
        long before = user.gold;
        fragment.binding.tvWatchAd.performClick();
        // One watched ad pays 20 coins.
        until(() -> user.adsWatched == 1 && user.gold == before + 20);
        assertEquals(1, user.adsWatched);
        assertEquals(before + 20, user.gold);
        pauseBetweenTaps();
        fragment.binding.tvWatchAd.performClick();
        // The second tap, made past the click guard, brings up the wait popup instead of another
        // ad, and adsWatched stays at 1.
        until(() -> shownPopup(fragment.getActivity(), AdWaitPopup.class) != null);
        assertEquals(1, user.adsWatched);
        assertNotNull(shownPopup(fragment.getActivity(), AdWaitPopup.class));
    }

    @Test
    public void missedCheckInDayIsRepairedAfterTheRewardVideo() throws Exception {
        // A cycle begun two days ago with no days signed leaves day 1 missed, so the first item in
        // the sign list is a day that can be repaired.
        user.signCycleStart = LocalDate.now().minusDays(2);
        user.signedDays.clear();
        MoneyFragment fragment = openTab("福利", this::coinTabShown);
        long before = user.gold;
        // Tapping position 0 repairs day 1 after the reward video and pays the usual 10 coins.
        fragment.binding.signList.findViewHolderForAdapterPosition(0).itemView.performClick();
        until(() -> user.signedDays.contains(1) && user.gold == before + 10);
        assertTrue(user.signedDays.contains(1));
        assertEquals(before + 10, user.gold);
    }

    @Test
    public void boxOpensOnceThenCountsDown() throws Exception {
        MoneyFragment fragment = openTab("福利", this::coinTabShown);
        long before = user.gold;
        // Opening the box pays 50 coins, records a positive lastBoxTime and turns the label into a
        // countdown.
        fragment.binding.tvBox.performClick();
        until(() -> fragment.lastBoxTime > 0 && fragment.binding.tvBoxTime.getText().toString().endsWith("后可开宝箱"));
        assertEquals(before + 50, user.gold);
        assertTrue(fragment.lastBoxTime > 0);
        assertTrue(fragment.binding.tvBoxTime.getText().toString().endsWith("后可开宝箱"));
    }

    @Test
    public void menuOpensRulesIncomeAndWithdrawal() throws Exception {
        MoneyFragment fragment = openTab("福利", this::coinTabShown);
        fragment.binding.tvRule3.performClick();
        // Each tap starts a screen at once, and nextStartedActivity takes them in turn, so no
        // waiting is needed.
        Intent rules = nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        // The rules page is the web screen, and it gets its title through the "name" extra.
        assertEquals("活动规则", rules.getStringExtra("name"));
        fragment.binding.vMoney.performClick();
        assertEquals(MyIncomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        fragment.binding.tvWithdraw.performClick();
        assertEquals(TXActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawalTakesTheCoinsAndListsTheApplicationInItsHistory() throws Exception {
        // The withdrawal screen is built directly, without the coin tab, and uses the signed-in
        // session.
        TXActivity activity = Robolectric.buildActivity(TXActivity.class).setup().get();
        until(() -> !activity.balanceList.isEmpty());
        assertEquals(4, activity.balanceList.size());
        // Four amounts come back, and the first one is selected by default before any tap.
        assertTrue(activity.balanceList.get(0).isCheck);
        long before = user.gold;
        activity.mViewBinding.tvWithdraw.performClick();
        // After the toast the screen asks for the user again and shows the coins left.
        until(() -> ("金币：" + (before - 3000)).equals(activity.mViewBinding.tvCoin.getText().toString()));
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // The application takes 3000 coins from the backend user at once.
        assertEquals(before - 3000, user.gold);
        assertEquals("金币：" + user.gold, activity.mViewBinding.tvCoin.getText().toString());

        activity.mViewBinding.tvDetail.performClick();
        // The history screen is built from the intent that the detail tap started, and then waits
        // for its items.
        BalanceDetailActivity history = Robolectric.buildActivity(BalanceDetailActivity.class, nextStartedActivity()).setup().get();
        until(() -> !history.items.isEmpty());
        // The seeded entry and this application make two entries.
        assertEquals(2, history.items.size());
    }

    @Test
    public void withdrawalIsRefusedWhileTransfersAreClosed() throws Exception {
        // Copies the seed file with transfers switched off; the app keeps using the same port, so
        // the backend is restarted there with this seed.
        JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/seed.json"))).getAsJsonObject();
        seed.getAsJsonObject("withdrawal").addProperty("transferEnabled", false);
        int port = backend.port();
        backend.stop();
        backend = BackendServer.start(port, seed).useForApp();
        try {
            // The new server has new state, so the user is looked up again before coins are
            // compared.
            user = backend.state.requireUser("demo-token");
            TXActivity activity = Robolectric.buildActivity(TXActivity.class).setup().get();
            until(() -> !activity.balanceList.isEmpty());
            long before = user.gold;
            activity.mViewBinding.tvWithdraw.performClick();
            until(() -> "提现通道维护中".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("提现通道维护中", ShadowToast.getTextOfLatestToast());
            // A refused withdrawal leaves the coins untouched.
            assertEquals(before, user.gold);
        } finally {
            backend.stop();
            // Whatever happens in the test, the default seed is restored on the same port for
            // later tests.
            backend = BackendServer.start(port).useForApp();
        }
    }

    /** Restarts the backend on its port with 45 withdrawals: a full first page of 40 and 5 more. */
    private static JsonObject restartBackendWithFortyFiveWithdrawals() throws Exception {
        JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/seed.json"))).getAsJsonObject();
        JsonArray withdrawals = seed.getAsJsonArray("withdrawals");
        // The seed's one entry plus 44 copies of it make 45: a full page of 40 and a second page
        // of 5.
        for (int i = 0; i < 44; i++) {
            withdrawals.add(withdrawals.get(0).deepCopy());
        }
        int port = backend.port();
        backend.stop();
        backend = BackendServer.start(port, seed).useForApp();
        // The changed seed is returned so a test can restart a server with the same data after
        // stopping it.
        return seed;
    }

    @Test
    public void withdrawalHistoryLoadsItsNextPageAndRefreshesToTheFirst() throws Exception {
        restartBackendWithFortyFiveWithdrawals();
        int port = backend.port();
        try {
            BalanceDetailActivity history = Robolectric.buildActivity(BalanceDetailActivity.class).setup().get();
            until(() -> !history.items.isEmpty());
            // The list sits inside the refresh layout, which must be on screen for the drags to
            // move it.
            assertTrue(history.mViewBinding.refreshLayout.isShown());
            assertEquals(40, history.items.size());
            // A finger scrolls to the list's end and pushes past it, then scrolls back and pulls down at its top.
            SmartRefreshLayout layout = history.mViewBinding.refreshLayout;
            HomeTabsJobsTest.drag(layout, -60);
            HomeTabsJobsTest.drag(layout, -60);
            // The next drag needs the layout at rest again, its footer back in place.
            until(() -> history.items.size() > 40 && layout.getState() == RefreshState.None);
            // The second page adds the last 5 entries to the first 40.
            assertEquals(45, history.items.size());
            // Two downward drags at the top refresh the list, which goes back to the first page
            // alone, so 45 becomes 40.
            HomeTabsJobsTest.drag(layout, 60);
            HomeTabsJobsTest.drag(layout, 60);
            until(() -> history.items.size() == 40 && layout.getState() == RefreshState.None);
            assertEquals(40, history.items.size());
            assertEquals(RefreshState.None, layout.getState());
        } finally {
            backend.stop();
            backend = BackendServer.start(port).useForApp();
        }
    }

    @Test
    public void withdrawalHistoryEndsAFailedLoadMoreAndAsksForThatPageAgain() throws Exception {
        JsonObject seed = restartBackendWithFortyFiveWithdrawals();
        int port = backend.port();
        try {
            BalanceDetailActivity history = Robolectric.buildActivity(BalanceDetailActivity.class).setup().get();
            until(() -> !history.items.isEmpty());
            SmartRefreshLayout layout = history.mViewBinding.refreshLayout;
            // The next page does not arrive: the load-more ends, and the next one asks for that page again.
            backend.stop();
            HomeTabsJobsTest.drag(layout, -60);
            HomeTabsJobsTest.drag(layout, -60);
            // The layout must leave its loading state even though no page arrived.
            until(() -> layout.getState() == RefreshState.None);
            assertEquals(RefreshState.None, layout.getState());
            // The same seed comes back on the same port, so the second page still holds 5 entries.
            backend = BackendServer.start(port, seed).useForApp();
            HomeTabsJobsTest.drag(layout, -60);
            HomeTabsJobsTest.drag(layout, -60);
            // 45 shows that the retry asked for the second page again rather than skipping past it
            // after the failure.
            until(() -> history.items.size() > 40 && layout.getState() == RefreshState.None);
            assertEquals(45, history.items.size());
        } finally {
            backend.stop();
            backend = BackendServer.start(port).useForApp();
        }
    }

    @Test
    public void vipOrderFromTheMineTabIsCreatedAndStaysUnpaid() throws Exception {
        // The mine tab counts as ready once its user info has arrived.
        MineFragment mine = openTab("我的", tab -> tab.userInfo != null);
        mine.binding.vipLl.performClick();
        ChargeVipActivity activity = Robolectric.buildActivity(ChargeVipActivity.class, nextStartedActivity()).setup().get();
        until(() -> !activity.vipList.isEmpty());
        assertEquals(3, activity.vipList.size());
        activity.mViewBinding.tvOpen.performClick();
        // Without the box ticked, the toast is there at once, with no request awaited.
        assertEquals("请先阅读并勾选会员服务协议", ShadowToast.getTextOfLatestToast());

        activity.mViewBinding.ckBox.setChecked(true);
        activity.mViewBinding.tvOpen.performClick();
        // The pay sheet counts as shown only once its list of payment types is filled.
        until(() -> paySheetShown(activity));
        // Paying straight from the sheet, without choosing a type, is answered by the result
        // screen, which shows a failure.
        activity.payPopup.payButton.performClick();
        until(MoneyJobsTest::activityStarted);
        Intent result = nextStartedActivity();
        assertEquals(ChargeResultActivity.class.getName(), result.getComponent().getClassName());
        ChargeResultActivity failure = Robolectric.buildActivity(ChargeResultActivity.class, result).setup().get();
        assertEquals("支付失败", failure.mViewBinding.tvType.getText().toString());

        activity.mViewBinding.tvDetail.performClick();
        ChargeRecordActivity records = Robolectric.buildActivity(ChargeRecordActivity.class, nextStartedActivity()).setup().get();
        records.mViewBinding.cashTv.performClick();
        // Index 1 is the fragment behind the cash entry just tapped, and its list holds the one
        // order, still UNPAID.
        ChargeListFragment cash = (ChargeListFragment) records.fragments.get(1);
        until(() -> !cash.items.isEmpty());
        assertEquals(1, cash.items.size());
        assertEquals("UNPAID", cash.items.get(0).status);
    }

    @Test
    public void vipAgreementLinksOpenTheirPages() throws Exception {
        MineFragment mine = openTab("我的", tab -> tab.userInfo != null);
        mine.binding.vipLl.performClick();
        ChargeVipActivity activity = Robolectric.buildActivity(ChargeVipActivity.class, nextStartedActivity()).setup().get();
        until(() -> activity.mViewBinding.tvPolicy.isShown());
        assertTrue(activity.mViewBinding.tvPolicy.isShown());
        activity.mViewBinding.tvPolicy.performClick();
        assertTrue(webPage(nextStartedActivity()).contains("会员服务协议"));
        activity.mViewBinding.tvRule.performClick();
        assertTrue(webPage(nextStartedActivity()).contains("付款须知"));
    }

    @Test
    public void weChatPayAnswerReachesThePayResultAndStaysUnpaid() throws Exception {
        MineFragment mine = openTab("我的", tab -> tab.userInfo != null);
        mine.binding.vipLl.performClick();
        ChargeVipActivity activity = Robolectric.buildActivity(ChargeVipActivity.class, nextStartedActivity()).setup().get();
        until(() -> !activity.vipList.isEmpty());
        activity.mViewBinding.ckBox.performClick();
        activity.mViewBinding.tvOpen.performClick();
        until(() -> paySheetShown(activity));
        RecyclerView types = activity.payPopup.getContentView().findViewById(R.id.recyclerview);
        View weChat = null;
        // The WeChat row is found by its label among the list's children; if two rows matched, the
        // last one would be taken.
        for (int i = 0; i < types.getChildCount(); i++) {
            TextView name = types.getChildAt(i).findViewById(R.id.tv_name);
            if ("微信支付".equals(name.getText().toString())) {
                weChat = types.getChildAt(i);
            }
        }
        assertTrue(weChat.isShown());
        // Tapping the row selects WeChat for the pay tap that follows.
        weChat.performClick();
        activity.payPopup.payButton.performClick();
        until(MoneyJobsTest::activityStarted);
        Intent answer = nextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Setting up the WeChat pay entry screen with the answer starts the result screen straight
        // away, so no wait comes before reading it.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        Intent result = nextStartedActivity();
        assertEquals(ChargeResultActivity.class.getName(), result.getComponent().getClassName());
        ChargeResultActivity failure = Robolectric.buildActivity(ChargeResultActivity.class, result).setup().get();
        assertEquals("支付失败", failure.mViewBinding.tvType.getText().toString());
        // The newest of the user's orders is the one just made, and it is paid by WECHAT and still
        // UNPAID.
        BackendState.Order order = backend.state.ordersOf(user).get(backend.state.ordersOf(user).size() - 1);
        assertEquals("WECHAT", order.payType);
        assertEquals("UNPAID", order.status);
    }

    /** Whether the pay sheet is up and shows the payment types the backend offers. */
    private static boolean paySheetShown(ChargeVipActivity activity) {
        // Null and showing are checked first, and the list is empty until the backend's types have
        // arrived.
        return activity.payPopup != null && activity.payPopup.isShowing()
                && ((RecyclerView) activity.payPopup.getContentView().findViewById(R.id.recyclerview)).getChildCount() > 0;
    }

    /** Opens the web page screen the app started and gives the page it loaded. */
    private static String webPage(Intent intent) throws InterruptedException {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The page is shown through loadDataWithBaseURL, so the test waits for that call and
        // returns the HTML data passed to it.
        until(() -> shadowOf(page.mViewBinding.webView).getLastLoadDataWithBaseURL() != null);
        return shadowOf(page.mViewBinding.webView).getLastLoadDataWithBaseURL().data;
    }
}
