/*
 * Drives the channel membership screens under Robolectric the way a user reaches them, against one
 * in-process backend that is started once for the class and shared by every test. A test signs in
 * by writing a token into the default shared preferences, builds an activity, clicks its views,
 * and follows each started intent with nextStarted or open to reach the next screen. Screens load
 * asynchronously, so every wait goes through until, which advances the main looper's clock in
 * small steps while real time also passes. Backend state carries from test to test, so makeMember
 * grants membership only when it is not already active, and order counts are read back from the
 * backend instead of being assumed.
 */
package com.weltatra.ztdh.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.exoplayer.offline.Download;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.channels.ChannelMembershipActivity;
import com.weltatra.ztdh.app.channels.ChannelOrderHistoryActivity;
import com.weltatra.ztdh.app.channels.ChannelPaymentActivity;
import com.weltatra.ztdh.app.channels.ChannelPlaybackActivity;
import com.weltatra.ztdh.app.channels.ChannelRedeemActivity;
import com.weltatra.ztdh.app.channels.ChannelSearchActivity;
import com.weltatra.ztdh.app.channels.ContentChannelFragment;
import com.weltatra.ztdh.app.channels.ContentChannelDetailActivity;
import com.weltatra.ztdh.app.channels.MembershipDownloadsActivity;
import com.weltatra.ztdh.app.channels.MembershipOfflinePlayerActivity;
import com.weltatra.ztdh.app.channels.MineMembershipCardView;
import com.weltatra.ztdh.app.channels.ShortWorkCheckoutActivity;
import com.weltatra.ztdh.app.databinding.FragmentMineBinding;
import com.weltatra.ztdh.app.fragment.MineFragment;

import backend.BackendServer;
import backend.BackendState;
import backend.MembershipState;
import membership.EpisodeInfo;
import membership.ViewFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The channel membership jobs, each reached as a user reaches it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MembershipJobsTest {
    /**
     * Started in startBackend and stopped in stopBackend, so orders, redeemed codes and
     * memberships written by one test are still there in the next.
     */
    private static BackendServer backend;
    /** A second account of this class's own; the seed has no paid account. */
    private static String member;

    /** The seed has no redeem code either: this class adds the two its jobs redeem. */
    @BeforeClass
    public static void startBackend() throws IOException {
        JsonObject seed = BackendServer.loadSeed();
        // The codes are added to the seed before the server starts. WELCOME7 has one use, so a
        // second redeem of it is refused. TEAM30 has five uses and is the code makeMember spends.
        JsonArray codes = seed.getAsJsonObject("membership").getAsJsonArray("redeemCodes");
        codes.add(JsonParser.parseString("{\"code\": \"WELCOME7\", \"days\": 7, \"uses\": 1}"));
        codes.add(JsonParser.parseString("{\"code\": \"TEAM30\", \"days\": 30, \"uses\": 5}"));
        backend = BackendServer.start(0, seed).useForApp();
        // The returned value is used both as the stored login token and as the key for user
        // lookups on the backend.
        member = backend.state.register("13800000002", "member2", null);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void mineCardShowsMembershipAndOpensMemberCentreWhoseButtonsOpenTheirScreens() throws Exception {
        // Sign-in and membership must both be in place before HomeActivity is built, so that the
        // first status load already sees a member.
        signIn(member);
        makeMember(member);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int mineTab = home.findTab("我的");
        home.tabViews.get(mineTab).performClick();
        MineFragment mine = (MineFragment) home.tabs.get(mineTab).fragment;
        // The binding exists only once the fragment's view has been created, which happens on the
        // looper after the tab click.
        until(() -> mine.binding != null);
        MineMembershipCardView card = ((FragmentMineBinding) mine.binding).llChannelMembership;
        // vip turns true only after the membership status answer has arrived and been applied to
        // the card.
        until(() -> card.vip);
        assertEquals("尊贵的VIP会员", card.titleView.getText().toString());
        assertTrue(card.subtitleView.getText().toString().startsWith("有效期至 20"));
        // The click starts the member centre; open takes that intent from the application's queue
        // and builds the activity from it.
        card.performClick();

        ChannelMembershipActivity centre = open(ChannelMembershipActivity.class);
        until(() -> centre.currentPlan != null);
        assertEquals("VIP会员生效中", centre.statusView.getText().toString());
        assertTrue(centre.quotaView.getText().toString().startsWith("下载额度 "));
        // The centre lists two plans, and the purchase button passes the selected one,
        // channel-month, to the payment screen.
        assertEquals(2, centre.planAdapter.getItemCount());
        centre.purchaseButton.performClick();
        assertEquals("channel-month", nextStarted(ChannelPaymentActivity.class).getStringExtra("planId"));
        // Each nextStarted takes exactly one intent off the queue, so every click has to be
        // followed by its check before the next click, or the classes would be compared against
        // the wrong intent.
        centre.findViewById(R.id.member_redeem).performClick();
        nextStarted(ChannelRedeemActivity.class);
        centre.findViewById(R.id.member_orders).performClick();
        nextStarted(ChannelOrderHistoryActivity.class);
        centre.findViewById(R.id.member_downloads).performClick();
        nextStarted(MembershipDownloadsActivity.class);
        centre.findViewById(R.id.member_back).performClick();
        assertTrue(centre.isFinishing());
    }

    @Test
    public void checkoutCreatesAnOrderThatStaysUnpaid() throws Exception {
        // demo-token never becomes a member in this class, so its order and membership state show
        // what an unpaid checkout leaves behind.
        signIn("demo-token");
        ChannelPaymentActivity pay = Robolectric.buildActivity(ChannelPaymentActivity.class,
                new Intent().putExtra("planId", "channel-year")).setup().get();
        until(() -> pay.planInfo != null);
        assertEquals(2, pay.planGrid.getChildCount());
        assertEquals(2, pay.planGrid.getColumnCount());
        pay.purchaseButton.performClick();
        until(() -> pay.currentOrder != null);
        assertEquals("PENDING", pay.currentOrder.status);
        assertEquals("channel-year", pay.currentOrder.plan.planId);
        // The order the screen holds is the same one the backend stored under the screen's
        // requestId.
        assertEquals(pay.currentOrder.orderId, backend.state.membership
                .orderByRequest(user("demo-token"), pay.currentOrder.requestId).orderId);
        pay.cashierButton.performClick();
        // The cashier attempt returns a result, yet the order stays PENDING and the account stays
        // inactive.
        until(() -> pay.cashier != null && pay.cashier.resultStatus != null);
        assertEquals("PENDING", pay.currentOrder.status);
        assertFalse(backend.state.membership.status(user("demo-token")).active);

        // Paid by hand (the stand-in cannot pay): the receipt gives the membership's end, not the payment time.
        signIn(member);
        // makeMember runs first so that the account already has an expiresAt for the receipt to
        // show.
        makeMember(member);
        ChannelPaymentActivity paid = Robolectric.buildActivity(ChannelPaymentActivity.class).setup().get();
        until(() -> paid.planInfo != null);
        paid.purchaseButton.performClick();
        until(() -> paid.currentOrder != null);
        // The status is changed directly on the backend's order object, and the query button then
        // reads it back as paid.
        backend.state.membership.orderByRequest(user(member), paid.currentOrder.requestId).status = "PAID";
        paid.queryButton.performClick();
        until(() -> paid.membershipExpiresAt != null);
        assertTrue(paid.receiptView.getText().toString().endsWith("会员有效期至 "
                + ViewFactory.formatDateTime(backend.state.membership.status(user(member)).expiresAt) + "（北京时间）"));
    }

    @Test
    public void redeemExtendsMembershipAndRefusesUsedOrUnknownCodes() throws Exception {
        signIn(member);
        ChannelRedeemActivity redeem = Robolectric.buildActivity(ChannelRedeemActivity.class).setup().get();
        until(() -> redeem.membershipInfo != null);
        // Confirm stays disabled while the code input is empty.
        assertFalse(redeem.confirmButton.isEnabled());
        Long before = backend.state.membership.status(user(member)).expiresAt;
        // Redeemed days are counted from the later of the current expiry and now. For example, an
        // expiry 10 days ahead becomes 17 days ahead after WELCOME7, while an expired or null
        // expiry becomes now plus 7 days.
        long base = Math.max(before == null ? 0 : before, System.currentTimeMillis());
        redeem.codeInput.setText("WELCOME7");
        redeem.confirmButton.performClick();
        until(() -> !redeem.isSubmitting);
        assertEquals("VIP会员生效中", redeem.statusText.getText().toString());
        long after = backend.state.membership.status(user(member)).expiresAt;
        // 7 × 86,400,000 = 604,800,000 ms. The extra 60 s allows for the time between reading the
        // clock here and the backend applying the code.
        assertTrue(after - base >= 7 * 86_400_000L && after - base < 7 * 86_400_000L + 60_000);
        // WELCOME7 had one use and it is now spent, so the same code is refused.
        redeem.codeInput.setText("WELCOME7");
        redeem.confirmButton.performClick();
        until(() -> !redeem.isSubmitting);
        assertEquals("兑换未成功：REDEEM_CODE_ALREADY_USED", redeem.noticeText.getText().toString());
        redeem.codeInput.setText("NOSUCHCODE");
        redeem.confirmButton.performClick();
        until(() -> !redeem.isSubmitting);
        assertEquals("兑换未成功：REDEEM_CODE_NOT_FOUND", redeem.noticeText.getText().toString());
    }

    @Test
    public void orderHistoryPagesTwentyByCursorAndFiltersByTab() throws Exception {
        signIn("demo-token");
        // 21 orders are one more than a page of 20, so a second page is needed.
        for (int i = 0; i < 21; i++) {
            JsonObject body = new JsonObject();
            body.addProperty("requestId", "history-" + i);
            body.addProperty("planId", "channel-month");
            backend.state.membership.createOrder(user("demo-token"), body);
        }
        // Earlier tests may have left orders for demo-token, for example the checkout test, so the
        // expected total is read with a 50-item page instead of being taken as 21.
        int total = backend.state.membership.orders(user("demo-token"), "ALL", 50, null).items.size();
        ChannelOrderHistoryActivity orders = Robolectric.buildActivity(ChannelOrderHistoryActivity.class).setup().get();
        until(() -> !orders.loading && !orders.orderAdapter.items.isEmpty());
        assertEquals(20, orders.orderAdapter.items.size());
        orders.loadMoreButton.performClick();
        until(() -> !orders.loading && orders.orderAdapter.items.size() > 20);
        // After one "load more" the list holds every order, which is true while the total is at
        // most 40.
        assertEquals(total, orders.orderAdapter.items.size());
        orders.findViewById(R.id.order_history_paid).performClick();
        until(() -> !orders.loading);
        assertEquals("PAID", orders.statusFilter);
        // None of demo-token's orders is paid; the order marked PAID belongs to member.
        assertEquals(0, orders.orderAdapter.items.size());
    }

    @Test
    public void singleWorkUnlockCreatesAnUnpaidOrderKeptAcrossRestart() throws Exception {
        signIn("demo-token");
        // workId is passed as a long extra here, not as a string as on the channel screens.
        ActivityController<ShortWorkCheckoutActivity> first = Robolectric.buildActivity(ShortWorkCheckoutActivity.class,
                new Intent().putExtra("workId", 103L)).setup();
        ShortWorkCheckoutActivity work = first.get();
        until(() -> work.entitlement != null);
        assertTrue(work.unlockButton.isEnabled());
        work.unlockButton.performClick();
        until(() -> work.currentOrder != null);
        assertEquals("PENDING", work.currentOrder.status);
        // Destroying the first instance and building a new one checks that the pending order is
        // found again, not created a second time.
        first.pause().stop().destroy();
        ShortWorkCheckoutActivity again = Robolectric.buildActivity(ShortWorkCheckoutActivity.class,
                new Intent().putExtra("workId", 103L)).setup().get();
        until(() -> again.currentOrder != null);
        assertEquals(work.savedOrderId, again.savedOrderId);
        assertEquals(work.currentOrder.orderId, again.currentOrder.orderId);
        assertEquals("PENDING", again.currentOrder.status);
    }

    @Test
    public void vipChannelSearchOpensWorkDetailWhichOpensPlaybackAndMemberCentre() throws Exception {
        signIn("demo-token");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int vipTab = home.findTab("VIP");
        home.tabViews.get(vipTab).performClick();
        ContentChannelFragment channel = (ContentChannelFragment) home.tabs.get(vipTab).fragment;
        until(() -> channel.works.size() > 0);
        // The first child of the fragment's root is the top bar, and its second child starts the
        // search screen.
        ViewGroup bar = (ViewGroup) ((ViewGroup) channel.getView()).getChildAt(0);
        bar.getChildAt(1).performClick();
        // The intent the bar started is reused, with the keyword added, to build the search
        // screen.
        Intent searchIntent = nextStarted(ChannelSearchActivity.class).putExtra("keyword", "星河");
        ChannelSearchActivity search = Robolectric.buildActivity(ChannelSearchActivity.class, searchIntent).setup().get();
        until(() -> search.resultsFragment.works.size() > 0);
        assertEquals(2, search.resultsFragment.works.size());
        ViewGroup results = firstRecycler(search.resultsFragment.getView());
        // Under Robolectric a RecyclerView has no child rows until it has been measured and laid
        // out, so getChildAt would return null without this step.
        layOut(results);
        results.getChildAt(0).performClick();
        Intent opened = nextStarted(ContentChannelDetailActivity.class);
        // The detail screen receives workId as a string, so the long from the result is converted
        // before comparing.
        assertEquals(String.valueOf(search.resultsFragment.works.get(0).workId), opened.getStringExtra("workId"));

        ContentChannelDetailActivity detail = Robolectric.buildActivity(ContentChannelDetailActivity.class, opened).setup().get();
        // A status starting with "开通" is the non-member offer, which demo-token always sees.
        until(() -> detail.items.size() > 0 && detail.membershipStatusText.startsWith("开通"));
        layOut(detail.recyclerView);
        // Child 0 is the header and child 1 is the first episode row.
        detail.recyclerView.getChildAt(1).performClick();
        assertNotNull(nextStarted(ChannelPlaybackActivity.class).getStringExtra("episodeId"));
        ViewGroup header = (ViewGroup) detail.recyclerView.getChildAt(0);
        // The header's last child opens the member centre.
        header.getChildAt(header.getChildCount() - 1).performClick();
        nextStarted(ChannelMembershipActivity.class);

        // A workId of "0" is refused; the looper is idled so that the error text is on screen
        // before texts reads it.
        ContentChannelDetailActivity invalid = Robolectric.buildActivity(ContentChannelDetailActivity.class,
                new Intent().putExtra("channel", "VIP").putExtra("workId", "0")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(invalid.getWindow().getDecorView()).contains("[作品信息无效]"));
    }

    @Test
    public void playbackTrialEndsAtMemberButtonAndControlsWork() throws Exception {
        signIn("demo-token");
        ActivityController<ChannelPlaybackActivity> controller = Robolectric.buildActivity(ChannelPlaybackActivity.class,
                new Intent().putExtra("channel", "VIP").putExtra("episodeId", "101001")
                        .putExtra("workId", "101").putExtra("title", "长夜 第1集")).setup();
        ChannelPlaybackActivity play = controller.get();
        // Waits until the trial has ended, the favourite state has loaded, and all six episodes
        // are listed.
        until(() -> play.trialShown && !play.favoritePending && play.episodeList.episodes.size() == 6);
        assertEquals("试看已结束，开通会员后继续观看", play.primaryStatusText.getText().toString());
        CharSequence favourite = play.favoriteButton.getText();
        play.favoriteButton.performClick();
        until(() -> !play.favoritePending);
        assertFalse(favourite.toString().equals(play.favoriteButton.getText().toString()));
        CharSequence speed = play.speedButton.getText();
        play.speedButton.performClick();
        assertFalse(speed.toString().equals(play.speedButton.getText().toString()));
        // The first click enters fullscreen and the second leaves it, so that the action row is
        // used in normal layout.
        play.fullscreenButton.performClick();
        assertTrue(play.fullscreen);
        play.fullscreenButton.performClick();
        // The action row's first child moves to the next episode, 101002, which also ends in the
        // trial prompt.
        play.actionRow.getChildAt(0).performClick();
        until(() -> "101002".equals(play.episodeId) && play.trialShown);
        assertEquals("星河剧场·长夜 第2集", play.titleView.getText().toString());
        play.downloadButton.performClick();
        Intent download = nextStarted(MembershipDownloadsActivity.class);
        // The download intent splits the combined title into the work title and the episode title.
        assertEquals("星河剧场·长夜", download.getStringExtra("download_work_title"));
        assertEquals("第2集", download.getStringExtra("download_episode_title"));
        assertEquals(2, download.getIntExtra("download_episode_number", 0));
        assertTrue(play.memberButton.isShown());
        play.memberButton.performClick();
        nextStarted(ChannelMembershipActivity.class);
        controller.pause().stop().destroy();
    }

    @Test
    public void memberDownloadsAnEpisodeAndPlaysItOffline() throws Exception {
        signIn(member);
        makeMember(member);
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as having internet and as validated, so the downloads
        // screen treats the device as online.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // Gives the files directory free space so that the storage check before downloading
        // passes.
        ShadowStatFs.registerStats(app.getFilesDir(), 100000, 90000, 90000);
        // A plain activity serves as the launch source, so that the intent launch starts can be
        // read back from it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MembershipDownloadsActivity.launch(from, "VIP", "101", "101002", new EpisodeInfo("星河剧场·长夜", null, "第2集", 2, 6));
        MembershipDownloadsActivity downloads = Robolectric.buildActivity(MembershipDownloadsActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        until(() -> downloads.prepared);
        assertTrue(downloads.downloadButton.isEnabled());
        downloads.downloadButton.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> downloads.statusView.getText().toString().startsWith("已开始"));
        // The list learns the download's state only when it syncs, and stops syncing by itself while it sees none run.
        until(() -> {
            // syncDownloads is called on every round because the list stops refreshing by itself
            // once it sees nothing running.
            downloads.syncDownloads();
            return completed(downloads);
        });
        assertTrue(completed(downloads));
        MembershipOfflinePlayerActivity offline = Robolectric.buildActivity(MembershipOfflinePlayerActivity.class,
                new Intent().putExtra("id", downloads.adapter.tasks.get(0).requestId())).setup().get();
        until(() -> "播放结束".equals(offline.statusView.getText().toString()));
        assertEquals("播放结束", offline.statusView.getText().toString());
    }

    @Test
    public void memberPlaybackGoesOnToTheNextEpisodeAtTheEnd() throws Exception {
        signIn(member);
        makeMember(member);
        // Starting at episode 101005 as a member, the end of playback moves on to 101006 instead
        // of showing the trial prompt.
        ActivityController<ChannelPlaybackActivity> controller = Robolectric.buildActivity(ChannelPlaybackActivity.class,
                new Intent().putExtra("channel", "VIP").putExtra("episodeId", "101005").putExtra("workId", "101")).setup();
        ChannelPlaybackActivity play = controller.get();
        until(() -> play.trialNotified);
        assertEquals("101006", play.episodeId);
        assertEquals("本集播放结束", play.primaryStatusText.getText().toString());
        // The member button is hidden for a member.
        assertEquals(View.GONE, play.memberButton.getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void accountScreenClosesWhenTheStoredAccountChanges() throws Exception {
        signIn("demo-token");
        ChannelMembershipActivity centre = Robolectric.buildActivity(ChannelMembershipActivity.class).setup().get();
        until(() -> centre.currentPlan != null);
        assertFalse(centre.isFinishing());
        // Changing the stored token is enough; the centre notices it on the looper and finishes.
        signIn(member);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(centre.isFinishing());
    }

    /**
     * Checks only the first task, which is the one download started in
     * memberDownloadsAnEpisodeAndPlaysItOffline.
     */
    private static boolean completed(MembershipDownloadsActivity downloads) {
        return !downloads.adapter.tasks.isEmpty() && downloads.adapter.tasks.get(0).download != null
                && downloads.adapter.tasks.get(0).download.state == Download.STATE_COMPLETED;
    }

    private static void signIn(String token) {
        // commit writes synchronously, so a screen built on the next line already reads the new
        // token.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("login_header_token", token).commit();
    }

    private static BackendState.User user(String token) {
        // Maps a token to the backend's user for direct state checks.
        return backend.state.requireUser(token);
    }

    /** Gives the account a channel membership through the stand-in's redeem rule, once. */
    private static void makeMember(String token) {
        // The check keeps TEAM30's five uses from being spent again once the account is active.
        if (!backend.state.membership.status(user(token)).active) {
            JsonObject body = new JsonObject();
            body.addProperty("code", "TEAM30");
            backend.state.membership.redeem(user(token), body);
        }
    }

    private static Intent nextStarted(Class<? extends Activity> expected) {
        // Pops the oldest started intent from the application; the assertions fail when none is
        // waiting or when it targets a different class.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Class<T> expected) {
        // Builds and sets up the expected activity from the intent that was just started.
        return Robolectric.buildActivity(expected, nextStarted(expected)).setup().get();
    }

    /** Runs the main looper and its clock until the condition holds or 15 s of wall time have passed. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // The wait does not fail on timeout; callers assert afterwards. With 25 ms steps, the 15 s
        // limit allows about 600 rounds.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // The clock moves with the wait: the player's own thread works on it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        // A final idle runs anything already posted, including the work the condition's last check
        // triggered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fixed 1080×1920 exact specs give the view a full-screen frame, so its adapter creates rows.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Depth-first search returning the first RecyclerView found, or null when the tree has none.
     */
    private static ViewGroup firstRecycler(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            return (ViewGroup) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewGroup found = firstRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Visible TextViews are wrapped in brackets, so a test can match a whole label such as
     * "[作品信息无效]". Groups are descended into whatever their own visibility.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
