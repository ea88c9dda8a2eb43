package com.weltatra.ztdh.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import backend.BackendServer;
import backend.BackendState;

import com.library.net.http.ApiFactory;
import com.weltatra.ztdh.app.activity.cash.BalanceDetailActivity;
import com.weltatra.ztdh.app.activity.cash.ChargeResultActivity;
import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity;
import com.weltatra.ztdh.app.activity.cash.MyIncomeActivity;
import com.weltatra.ztdh.app.activity.cash.TXActivity;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.fragment.MoneyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

/** The coin tab, the cash screens and the VIP purchase against the backend stand-in (user demo-token). */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {
    private BackendServer backend;
    private BackendState.User user;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0).useForApp();
        ApiFactory.apiHeaderToken = "demo-token";
        // The repository outlives a test; its Retrofit client must point at this test's server.
        RepositoryHolder.repository.apiService = null;
        user = backend.state.requireUser("demo-token");
        // The click guard keeps the last click time in a static field, and each test's clock starts over.
        java.lang.reflect.Field lastClick = common.NetworkUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -1L);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Lets network answers arrive and the main looper run; its clock advances with the wait. */
    private static void runLooper(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MoneyFragment openCoinTab() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MoneyFragment fragment = new MoneyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        runLooper(2000);
        return fragment;
    }

    @Test
    public void coinTabFillsItsSectionsFromTheWelfareList() throws Exception {
        MoneyFragment fragment = openCoinTab();
        assertEquals(7, fragment.binding.signList.getAdapter().getItemCount());
        assertEquals(4, fragment.binding.eatList.getAdapter().getItemCount());
        assertEquals(3, fragment.binding.adList.getAdapter().getItemCount());
        assertNotNull(fragment.taskIndexMap.get("WATCH_COMIC"));
        assertEquals(3, fragment.binding.videoList.getAdapter().getItemCount());
        assertEquals(String.valueOf(user.gold), fragment.binding.tvCoin.getText().toString());
    }

    @Test
    public void checkInPaysOnceADay() throws Exception {
        MoneyFragment fragment = openCoinTab();
        long before = user.gold;
        fragment.binding.tvSign.performClick();
        runLooper(1500);
        assertEquals(before + 10, user.gold);
        fragment.binding.tvSign.performClick();
        runLooper(1500);
        assertEquals(before + 10, user.gold);
        assertEquals("今日已签到，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardVideoPaysThenCoolsDown() throws Exception {
        MoneyFragment fragment = openCoinTab();
        long before = user.gold;
        fragment.binding.tvWatchAd.performClick();
        runLooper(3000);
        assertEquals(before + 20, user.gold);
        assertEquals(1, user.adsWatched);
        fragment.binding.tvWatchAd.performClick();
        runLooper(3000);
        assertEquals(1, user.adsWatched);
    }

    @Test
    public void missedCheckInDayIsRepairedAfterTheRewardVideo() throws Exception {
        user.signCycleStart = LocalDate.now().minusDays(2);
        MoneyFragment fragment = openCoinTab();
        long before = user.gold;
        fragment.binding.signList.findViewHolderForAdapterPosition(0).itemView.performClick();
        runLooper(3000);
        assertTrue(user.signedDays.contains(1));
        assertEquals(before + 10, user.gold);
    }

    @Test
    public void boxOpensOnceThenCountsDown() throws Exception {
        MoneyFragment fragment = openCoinTab();
        long before = user.gold;
        fragment.binding.tvBox.performClick();
        runLooper(2000);
        assertEquals(before + 50, user.gold);
        assertTrue(fragment.lastBoxTime > 0);
        assertTrue(fragment.binding.tvBoxTime.getText().toString().endsWith("后可开宝箱"));
    }

    @Test
    public void menuOpensIncomeAndWithdrawal() throws Exception {
        MoneyFragment fragment = openCoinTab();
        fragment.binding.vMoney.performClick();
        Intent income = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyIncomeActivity.class.getName(), income.getComponent().getClassName());
        fragment.binding.tvWithdraw.performClick();
        Intent withdraw = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TXActivity.class.getName(), withdraw.getComponent().getClassName());
    }

    @Test
    public void withdrawalOffersAmountsAndIsRefusedWhileTransfersAreClosed() throws Exception {
        TXActivity activity = Robolectric.buildActivity(TXActivity.class).setup().get();
        runLooper(2000);
        assertEquals(4, activity.balanceList.size());
        assertTrue(activity.balanceList.get(0).isCheck);
        long before = user.gold;
        activity.mViewBinding.tvWithdraw.performClick();
        runLooper(1500);
        assertEquals("提现通道维护中", ShadowToast.getTextOfLatestToast());
        assertEquals(before, user.gold);

        BalanceDetailActivity history = Robolectric.buildActivity(BalanceDetailActivity.class).setup().get();
        runLooper(1500);
        assertEquals(1, history.items.size());
    }

    @Test
    public void vipOrderIsCreatedAndStaysUnpaid() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeVipActivity.class)
                .putExtra("name", "用户10001").putExtra("head", "");
        ChargeVipActivity activity = Robolectric.buildActivity(ChargeVipActivity.class, intent).setup().get();
        runLooper(1500);
        assertEquals(3, activity.vipList.size());
        activity.mViewBinding.tvOpen.performClick();
        assertEquals("请先阅读并勾选会员服务协议", ShadowToast.getTextOfLatestToast());

        activity.mViewBinding.ckBox.setChecked(true);
        activity.mViewBinding.tvOpen.performClick();
        runLooper(1500);
        activity.payPopup.payButton.performClick();
        runLooper(2000);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChargeResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(2, result.getIntExtra("type", 0));
        assertEquals("UNPAID", backend.state.chargeOrders(user, 2, 1, 20).records.get(0).status);
    }
}
