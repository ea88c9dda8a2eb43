/*
 * Robolectric tests that run the app's ads, page states, shared list and result handlers, services
 * and update download against one local backend server, started once for the class on a free port.
 * Before each test, agreeAndSignIn stores the accepted agreement and a demo token, resets the
 * event queue, runs the SDK start again and waits until the shared page-state builder has a
 * default callback. Each test then drives an activity, service or loader and lets the main looper
 * drain while network answers arrive on other threads. It uses run for a fixed time and until for
 * a condition capped at 15 s. Some tests seed the backend's state first (collections, stored
 * files), and one stops the backend and restarts it on the same port to force an error page.
 */
package com.weltatra.ztdh.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.ads.MultiModeAdapter;
import app.ads2.AdCallback;
import app.ads2.AdManagerHolder;
import app.ads2.RewardCloseListener;
import app.ads2.RewardVideoLoader;
import app.rennotro.EventBus2;
import backend.BackendServer;
import common.PageIdResolver;
import loadstate.StateBuilder;

import com.kingja.loadsir.callback.SuccessCallback;
import com.library.net.http.ApiFactory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.SplashActivity;
import com.weltatra.ztdh.app.activity.cash.MyTeamActivity;
import com.weltatra.ztdh.app.activity.collect.EditCollectActivity;
import com.weltatra.ztdh.app.activity.setting.FeedBackActivity;
import com.weltatra.ztdh.app.activity.setting.SettingActivity;
import com.weltatra.ztdh.app.activity.video.VideoTypeListActivity;
import com.weltatra.ztdh.app.app.App;
import com.weltatra.ztdh.app.app.DjxStartListener;
import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.base.LoadingView2;
import com.weltatra.ztdh.app.fragment.HomeFragment;
import com.weltatra.ztdh.app.service.AppConfigService;
import com.weltatra.ztdh.app.service.AppDownloadService;
import com.weltatra.ztdh.app.service.AppQuietlyDownloadService;
import com.weltatra.ztdh.app.update.ResumableDownload;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Ads, page states, the shared result handlers, the services and the update download. */
@RunWith(RobolectricTestRunner.class)
public class SharedJobsTest {

    /**
     * Shared by all tests and reassigned when a test restarts the server, so stopBackend stops
     * whichever instance is current.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the system choose a free port; the chosen one is read back later through
        // port() and baseUrl().
        backend = BackendServer.start(0).useForApp();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void agreeAndSignIn() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the flag is stored before any activity built by the test
        // reads it.
        settings.edit().putBoolean("agree_agreement", true).commit();
        // The token goes both into preferences and into the request header field, so requests sent
        // before any sign-in code runs already carry it.
        PageIdResolver.saveToken(settings, "demo-token");
        ApiFactory.apiHeaderToken = "demo-token";
        // Each test is a new app process; Robolectric ends the threads a test started, so the
        // process-wide event queue with its thread is made anew.
        EventBus2.instance = null;
        App.instance.initSdks();
        // The page states the app's start registers on its own thread.
        until(() -> ((StateBuilder) MultiModeAdapter.getInstance().target).defaultCallback != null);
    }

    /**
     * Drains the main looper every 50 ms for a fixed time, then once more so work posted during
     * the last sleep still runs; run(300) gives about six passes plus the final one.
     */
    private static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run while answers arrive from other threads, until done or 15 s have passed. */
    private static void until(BooleanSupplier done) {
        // It does not fail on timeout; the caller's next assertion reports a condition that never
        // came true.
        long end = System.currentTimeMillis() + 15_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Records what an ad load reports. */
    private static final class Results implements AdCallback {
        /**
         * Calls are kept in arrival order, so comparing with a one-element list checks both the
         * outcome and that only one callback fired.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void fail(int n) {
            calls.add("fail(" + n + ")");
        }

        @Override
        public void succeed() {
            calls.add("succeed");
        }
    }

    @Test
    public void rewardVideoSucceedsAfterTheVerifiedRewardAndFailsWith2WhenClosedEarly() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Results watched = new Results();
        // The call is expected to report exactly one succeed once the looper has run.
        AdManagerHolder.manager.load(2, activity, "1001", 0, 0, null, watched);
        run(300);
        assertEquals(List.of("succeed"), watched.calls);

        // The SDK's order when the user skips the video: shown, skipped, closed, with no reward.
        Results skipped = new Results();
        // The listener is wrapped around a loader built by hand, so the close sequence can be fed
        // directly without loading an ad.
        RewardCloseListener listener = new RewardCloseListener(new RewardVideoLoader(AdManagerHolder.manager, skipped, activity));
        listener.onAdShow();
        listener.onSkippedVideo();
        listener.onAdClose();
        // A close that follows a skip without a verified reward reports fail(2) and no succeed.
        assertEquals(List.of("fail(2)"), skipped.calls);

        Results noCode = new Results();
        // A load given no code id reports fail(1) instead of succeed.
        AdManagerHolder.manager.load(2, activity, "", 0, 0, null, noCode);
        run(300);
        assertEquals(List.of("fail(1)"), noCode.calls);
    }

    @Test
    public void drawAdFillsTheAdPageAndReportsWhenShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout adPage = new FrameLayout(activity);
        activity.setContentView(adPage);
        Results shown = new Results();
        // The draw ad gets the page's size and the container it should fill.
        AdManagerHolder.manager.load(0, activity, "2001", 1080, 1700, adPage, shown);
        run(300);
        assertEquals(1, adPage.getChildCount());
        // Identity (==) rather than equals, so the child must be the loaded ad's own view.
        assertTrue(adPage.getChildAt(0) == AdManagerHolder.manager.drawFeedAd.getAdView());
        assertEquals(List.of("succeed"), shown.calls);
    }

    @Test
    public void pageShowsLoadingThenErrorWithRetryThenContent() throws Exception {
        // The port is kept so the restarted server listens where the app already sends its
        // requests.
        int port = backend.port();
        // With the server stopped, the page's first request fails and the loader should switch to
        // the error view.
        backend.stop();
        MyTeamActivity team;
        try {
            team = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
            until(() -> team.loader.loadLayout.getCurrentCallback() == ErrorView.class);
        } finally {
            // Restarting in finally keeps a backend for the later tests even if the wait throws,
            // and replaces the static reference the class teardown stops.
            backend = BackendServer.start(port).useForApp();
        }
        assertEquals(ErrorView.class, team.loader.loadLayout.getCurrentCallback());

        // The error view is the layout's first child; clicking it retries, and the loading view is
        // set before any answer arrives.
        team.loader.loadLayout.getChildAt(0).performClick();
        assertEquals(LoadingView2.class, team.loader.loadLayout.getCurrentCallback());
        until(() -> team.loader.loadLayout.getCurrentCallback() == SuccessCallback.class);
        assertEquals(SuccessCallback.class, team.loader.loadLayout.getCurrentCallback());
    }

    @Test
    public void pushSwitchOffStoresTheSettingAndSaysSo() {
        // Preset to true so the switch starts checked and the stored false can only come from
        // toggling it.
        MMKV.defaultMMKV().putBoolean("pushEnable", true);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(settings.mViewBinding.btnSwitch.isChecked());
        settings.mViewBinding.btnSwitch.setChecked(false);
        run(300);
        // The default passed is true, so this passes only if false was actually written.
        assertFalse(MMKV.defaultMMKV().getBoolean("pushEnable", true));
        assertEquals("推送已关闭", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressOnTheShareCodeSavesTheCardToTheAlbum() {
        // The extras choose which type list the backend serves.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTypeListActivity.class)
                .putExtra("classify", "都市").putExtra("typeId", "S1");
        VideoTypeListActivity list = Robolectric.buildActivity(VideoTypeListActivity.class, intent).setup().get();
        // The share data loads asynchronously and must be present before the share button is
        // clicked.
        until(() -> list.shareInfo != null);
        list.mViewBinding.ivShare.performClick();
        until(() -> list.sharePopup.codeView != null);
        list.sharePopup.codeView.performLongClick();
        run(300);
        // Exactly one insert, into the external images URI with a PNG MIME type, shows the card
        // was written to the album once.
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        assertEquals("image/png", inserts.get(0).getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typeListLoadsTheNextPageOnThePushUntilAShortPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTypeListActivity.class)
                .putExtra("classify", "纪录").putExtra("typeId", "M1");
        VideoTypeListActivity list = Robolectric.buildActivity(VideoTypeListActivity.class, intent).setup().get();
        // The first page arrives asynchronously; it is expected to hold a full PAGE_SIZE of items.
        until(() -> !list.videoList.isEmpty());
        SmartRefreshLayout layout = list.mViewBinding.refreshLayout;
        assertEquals(VideoTypeListActivity.PAGE_SIZE, list.videoList.size());
        // The footer's no-more-data flag is a private field of the refresh layout, read through
        // layoutField.
        assertFalse((Boolean) layoutField(layout, "mFooterNoMoreData"));
        // The push at the list's end, as the layout hands it to its listener.
        ((OnLoadMoreListener) layoutField(layout, "mLoadMoreListener")).onLoadMore(layout);
        until(() -> list.videoList.size() > VideoTypeListActivity.PAGE_SIZE);
        // The backend serves 22 items for this type, so the second page is short, its last entry
        // is the 22nd, and the footer flag turns on.
        assertEquals(22, list.videoList.size());
        assertEquals("纪录片第22部", list.videoList.get(21).name);
        assertTrue((Boolean) layoutField(layout, "mFooterNoMoreData"));
    }

    @Test
    public void collectionEditRefreshReloadsFromTheFirstPage() throws Exception {
        // Seeds one collected item for the demo user before the edit page loads.
        backend.state.collect(backend.state.requireUser("demo-token"), 1, "S1", 1);
        EditCollectActivity edit = Robolectric.buildActivity(EditCollectActivity.class).setup().get();
        until(() -> !edit.collectList.isEmpty());
        assertEquals(1, edit.collectList.size());
        SmartRefreshLayout layout = edit.mViewBinding.refreshLayout;
        ((OnLoadMoreListener) layoutField(layout, "mLoadMoreListener")).onLoadMore(layout);
        run(1000);
        backend.state.collect(backend.state.requireUser("demo-token"), 4, "M1", 1);
        ((OnRefreshListener) layoutField(layout, "mRefreshListener")).onRefresh(layout);
        until(() -> edit.collectList.size() == 2);
        assertEquals(2, edit.collectList.size());
    }

    @Test
    public void feedbackPicksAPictureOnceTheStoragePermissionIsThere() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.mViewBinding.ivAdd.performClick();
        // The click starts the picker right away; the next started activity is a pick on external
        // images.
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
    }

    /**
     * Reads a private field of the refresh layout by reflection; a renamed field throws
     * NoSuchFieldException.
     */
    private static Object layoutField(SmartRefreshLayout layout, String name) throws Exception {
        Field field = SmartRefreshLayout.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(layout);
    }

    @Test
    public void dramaSdkStartRefreshesTheHomeDramaPage() {
        HomeActivity home = startHome();
        HomeFragment feed = (HomeFragment) home.tabs.get(0).fragment;
        assertNotNull(feed.videoDetail);
        // Cleared first, so the wait can only end through the value set after onStartComplete.
        feed.praiseBack = null;
        new DjxStartListener(App.instance).onStartComplete(true, null);
        until(() -> feed.praiseBack != null);
        assertNotNull(feed.praiseBack);
    }

    /**
     * Starts the app from its launcher and follows the screens it opens until the home screen, and
     * waits until its first page shows the drama with its counts.
     */
    private static HomeActivity startHome() {
        // Follows the intents the splash screen starts, skipping any that are not the home screen,
        // until HomeActivity is found or the queue is empty.
        Robolectric.buildActivity(SplashActivity.class).setup();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(HomeActivity.class.getName())) {
                HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
                HomeFragment feed = (HomeFragment) home.tabs.get(0).fragment;
                until(() -> feed.praiseBack != null);
                return home;
            }
        }
        throw new AssertionError("the launcher did not open the home screen");
    }

    @Test
    public void quietDownloadServiceQueuesTheUrlItIsStartedWith() {
        // The URL points at a file path on the local backend.
        String url = backend.baseUrl() + "media/update/app-2.apk";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AppQuietlyDownloadService.class).putExtra("url", url);
        // Creates the service and delivers one start command with flags 0 and start id 1.
        Robolectric.buildService(AppQuietlyDownloadService.class, start).create().startCommand(0, 1);
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Only the count of requests is known, not the id the service got, so the first ten ids
        // are scanned for it.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request queued = null;
        for (long id = 0; queued == null && id < 10; id++) {
            queued = shadowOf(downloads).getRequest(id);
        }
        assertEquals(url, shadowOf(queued).getUri().toString());
    }

    @Test
    public void configAndDownloadServicesRunInTheForegroundAndTheDownloadEndsWithTheInstaller() {
        AppConfigService config = Robolectric.buildService(AppConfigService.class).create().get();
        // The config service enters the foreground as soon as it is created, with this text in its
        // notification.
        assertEquals("正在更新所需数据...", shadowOf(config).getLastForegroundNotification().extras.getString(Notification.EXTRA_TEXT));

        String url = backend.baseUrl() + "media/update/app-3.apk";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AppDownloadService.class).putExtra("url", url);
        AppDownloadService download = Robolectric.buildService(AppDownloadService.class, start).create().startCommand(0, 1).get();
        assertEquals("demo", shadowOf(download).getLastForegroundNotification().getChannelId());
        // The service keeps the id of the request it queued; the destination must end with the
        // file name taken from the URL.
        DownloadManager.Request queued = shadowOf(download.downloadManager).getRequest(download.downloadId);
        assertEquals(url, shadowOf(queued).getUri().toString());
        assertEquals("app-3.apk", shadowOf(queued).getDestination().getLastPathSegment());

        // A completion broadcast carrying that id should make the service stop itself once the
        // looper has run.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, download.downloadId));
        run(100);
        assertTrue(shadowOf(download).isStoppedBySelf());
    }

    @Test
    public void updateDownloadsTheBackendsBytesAndRefusesASecondRunOnTheSameFile() throws Exception {
        // The download insists on HTTPS; the stand-in speaks plain HTTP on this machine, so the
        // download's own connection hook opens the same path there.
        ResumableDownload download = new ResumableDownload(url ->
                (HttpURLConnection) new URL("http", url.getHost(), url.getPort(), url.getFile()).openConnection());
        // storeFile returns the path under which the backend serves the bytes; the address keeps
        // the https scheme the download expects.
        String address = "https://127.0.0.1:" + backend.port() + "/" + backend.state.storeFile("app.apk", "release 2".getBytes(StandardCharsets.UTF_8));
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Download/updates/app.apk");
        List<Long> progress = new ArrayList<>();

        File saved = download.download(address, target, (bytes, total) -> progress.add(bytes));
        assertEquals("release 2", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        // The last progress report equals the saved file's length, so progress reaches the full
        // size.
        assertEquals(Long.valueOf(saved.length()), progress.get(progress.size() - 1));
        // A finished download leaves no .resume file behind.
        assertFalse(new File(target + ".resume").exists());

        File other = new File(target.getParentFile(), "other.apk");
        // Holding the lock file for other.apk makes it look as if a download of that file is
        // already running.
        try (RandomAccessFile lockFile = new RandomAccessFile(other + ".lock", "rw");
             FileLock running = lockFile.getChannel().lock()) {
            // The second download must throw an IOException with this message instead of running,
            // and must not create the target file.
            download.download(address, other, (bytes, total) -> { });
            fail("a second download of the same file ran");
        } catch (IOException busy) {
            assertEquals("更新正在下载，请稍等", busy.getMessage());
        }
        assertFalse(other.exists());
    }
}
