/*
 * Robolectric tests that drive the app's video and drama screens against a local backend server,
 * which is started once per class and stopped after the last test. Before each test, signIn writes
 * the agreement flag and a token, sets the same token on ApiFactory and runs the SDK setup again.
 * Network answers arrive on other threads, so until and run pump the paused main looper in 50 ms
 * steps while real time passes. Most tests reach their screen through startHome, which follows the
 * splash to the home screen, or through openRecommendation, which opens an item as the home list
 * does. Assertions read fields of the built activities and, under its lock, the backend's stored
 * state.
 */
package com.weltatra.ztdh.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import app.home.callback.DramaCallbackListener;
import app.home.callback.HomeDrawListener;
import backend.BackendServer;
import backend.BackendState;
import common.PageIdResolver;
import helper.EpisodeSheetPopup;

import com.android.cast.dlna.dmc.DLNACastService;
import com.bytedance.sdk.djx.DJXSdk;
import com.library.net.bean.VideoDetailRecommendBack;
import com.library.net.bean.VideoModel;
import com.library.net.http.ApiFactory;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.SplashActivity;
import com.weltatra.ztdh.app.activity.video.CSJShortVideoDetailActivity;
import com.weltatra.ztdh.app.activity.video.LocalShortVideoActivity;
import com.weltatra.ztdh.app.activity.video.LocalVipShortVideoActivity;
import com.weltatra.ztdh.app.activity.video.MovieSettingDrawer;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;
import com.weltatra.ztdh.app.activity.video.VideoTypeListActivity;
import com.weltatra.ztdh.app.app.App;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.database.VideoRecord;
import com.weltatra.ztdh.app.fragment.HomeFragment;
import com.weltatra.ztdh.app.fragment.HomeLocalFragment;
import com.weltatra.ztdh.app.fragment.LocalShortVideoFragment;
import com.weltatra.ztdh.app.fragment.recommend.ItemOpener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/** The video and drama jobs, reached from the home tabs or started with their callers' extras. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    /**
     * One server, and so one state object, serves every test in the class; tests read its state
     * (users, history) rather than reset it.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once before the first test; the returned server is kept so stopBackend can stop it
        // and assertions can read backend.state.
        backend = BackendServer.start(0).useForApp();
        // The repository outlives a test class, and the splash asks before an onStart drops its client.
        RepositoryHolder.repository.apiService = null;
    }

    @AfterClass
    public static void stopBackend() {
        // Runs once after the last test of the class.
        backend.stop();
    }

    @Before
    public void signIn() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the flag is stored before any activity of the test is
        // built.
        settings.edit().putBoolean("agree_agreement", true).commit();
        // The same token string is stored in the settings, set on ApiFactory and used by
        // seriesHistorySavedAt to find the user; changing one without the others breaks that
        // lookup.
        PageIdResolver.saveToken(settings, "demo-token");
        ApiFactory.apiHeaderToken = "demo-token";
        App.instance.initSdks();
        // Every source the shadow media player opens reports a 60000 ms duration, so the seeks to
        // 30000 and 52000 ms in the series tests fall inside the clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Gives the SDK setup about 300 ms of real time, and the looper as much clock, before the
        // test begins.
        run(300);
    }

    /** Lets the main looper and its clock run while OkHttp answers, until done holds or 15 seconds of real time have passed. */
    private static void until(BooleanSupplier done) {
        // The deadline is 15000 ms of wall time; past it the loop ends without failing, so the
        // caller's next assertion is what reports a timeout.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // idleFor moves the paused looper's clock 50 ms ahead and runs what falls due; the
            // sleep then gives background threads real time to deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Wrapped as unchecked so that the lambdas and tests calling until need no throws
                // clause.
                throw new RuntimeException(e);
            }
        }
        // A last idle runs whatever the final check or a late answer posted, so the caller's
        // assertions see settled state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and its clock run for about millis of real time, where no state is awaited. */
    private static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The condition only watches time, so each pass still advances the looper by 50 ms; since
        // each pass also sleeps 50 ms, run(300) makes at most about six passes and advances the
        // clock by at most about 300 ms.
        until(() -> System.currentTimeMillis() >= end);
    }

    /** The series of vid 4 (two lines), opened after the home screen with its ad watched, so that it plays. */
    private static ActivityController<VideoDetailActivity> openSeriesPastItsAd() {
        // The home screen comes first so the settings keys that startHome waits for are already
        // stored when the detail screen starts.
        startHome();
        // vid 4 with movieType M1 is the pair that seriesHistorySavedAt reads back under the key
        // "M1:4".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("vid", 4).putExtra("movieType", "M1");
        // setup takes the screen through create, start and resume; the controller is returned so
        // tests can later pause, stop and destroy it.
        ActivityController<VideoDetailActivity> screen = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        // The ad view is null until the detail has loaded, so the click below waits for it.
        until(() -> screen.get().getWacthAdView() != null);
        screen.get().getWacthAdView().watchButton.performClick();
        awaitPlaying(screen.get());
        return screen;
    }

    /** Starts the app from its launcher and follows the screens it opens until the home screen shows its drama and the config is stored. */
    private static HomeActivity startHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        until(splash::isFinishing);
        Intent intent;
        // Drains the queued starts in order; intents for other screens are taken and skipped, and
        // if none names HomeActivity the loop ends in the AssertionError below.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(HomeActivity.class.getName())) {
                HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
                // The home tab is looked up by its title through findTab; the cast assumes that
                // tab holds a HomeFragment.
                HomeFragment feed = (HomeFragment) home.tabs.get(home.findTab("首页")).fragment;
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
                // Waits for the praise and introduction answers and for all four config keys;
                // allMatch is false until the last key is stored.
                until(() -> feed.praiseBack != null && feed.videoIntroduce != null
                        && Stream.of("configBean", "configIds", "picConfigIds", "platFormBack").allMatch(settings::contains));
                // Only the first HomeActivity intent is built; any starts queued after it stay in
                // the queue.
                return home;
            }
        }
        throw new AssertionError("the launcher did not open the home screen");
    }

    /** Opens a recommendation from the home screen as its item click does, starts the screen it asks for and waits until it is shown. */
    private static <T extends Activity> T openRecommendation(int id, String typeId, Class<T> expected, Predicate<T> shown) {
        // The id and type choose which screen the item opens; the tests use 1 or 3 with S1 for the
        // short video screens and 4 with M1 for the series player.
        ItemOpener.open(startHome(), id, typeId);
        // peek leaves the intent queued, so the get on the next line still takes it.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails here when the item opened a different screen than the test expects.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        // Each test passes its own readiness check, such as a playing player or a loaded detail.
        until(() -> shown.test(activity));
        return activity;
    }

    @Test
    public void dramaFeedTabShowsThePlayingDramaAndCollectsIt() {
        HomeActivity home = startHome();
        HomeFragment feed = (HomeFragment) home.tabs.get(home.findTab("首页")).fragment;
        assertNotNull(feed.videoDetail);
        assertTrue(feed.binding.tvTitle.getText().length() > 0);
        // The count is kept as text before the click so any change, up or down, counts as the
        // collection taking effect.
        String count = feed.binding.tvCollectCount.getText().toString();
        feed.binding.ivCollect.performClick();
        until(() -> feed.isCollected && !count.equals(feed.binding.tvCollectCount.getText().toString()));
        assertTrue(feed.isCollected);
        assertTrue(!count.equals(feed.binding.tvCollectCount.getText().toString()));
        // The root view of the player fragment; each click on it is expected to move one episode
        // on.
        View playerView = feed.player.getFragment().getView();
        // With N free episodes, N clicks starting from episode 1 should leave episodeIndex at N +
        // 1 and the description beginning with that number.
        for (int episode = 1; episode <= HomeFragment.FREE_EPISODES; episode++) {
            playerView.performClick();
            run(300);
        }
        assertEquals(HomeFragment.FREE_EPISODES + 1, feed.episodeIndex);
        assertTrue(feed.binding.tvDesc.getText().toString().startsWith("第" + (HomeFragment.FREE_EPISODES + 1) + "集"));
    }

    @Test
    public void shortVideoTabSwitchesListsAndLikesAndCollectsTheFirstVideo() {
        HomeActivity home = startHome();
        HomeLocalFragment tab = (HomeLocalFragment) home.tabs.get(home.findTab("短视频")).fragment;
        // Clicking the tab view, not only reading its fragment, is what shows the short video tab
        // and starts its first list.
        home.tabViews.get(home.findTab("短视频")).performClick();
        // Waits for three things: the hot list's fragment, its praise answer and its player in the
        // playing state.
        until(() -> tab.hotFragment != null && tab.hotFragment.praise != null
                && tab.hotFragment.adView.getCurrentPlayState() == VideoView.STATE_PLAYING);
        LocalShortVideoFragment hot = tab.hotFragment;
        assertTrue(hot.videoList.size() > 0);
        assertEquals(VideoView.STATE_PLAYING, hot.adView.getCurrentPlayState());
        VideoModel first = (VideoModel) hot.videoList.get(0);
        // The like state is read first so the test passes whichever state the first video starts
        // in.
        boolean liked = first.isZan();
        hot.tikTokView.praiseIcon.performClick();
        until(() -> first.isZan() != liked);
        assertEquals(!liked, first.isZan());
        String collects = hot.tikTokView.collectCount.getText().toString();
        boolean collected = first.isCollect();
        hot.tikTokView.collectIcon.performClick();
        until(() -> first.isCollect() != collected);
        // A second tap on collect takes it back, so the count text must return to what it was.
        hot.tikTokView.collectIcon.performClick();
        until(() -> first.isCollect() == collected);
        assertEquals(collects, hot.tikTokView.collectCount.getText().toString());
        // Page 1 holds 10 videos and an ad after every 5th: positions 9 and 10 are videos, 10 is among the last two.
        hot.binding.viewPager2.setCurrentItem(9, false);
        run(800);
        // Showing position 9 must not yet fetch a page, so backList still holds exactly one page.
        assertEquals(LocalShortVideoFragment.PAGE_SIZE, hot.backList.size());
        hot.binding.viewPager2.setCurrentItem(10, false);
        // Page 1 alone gives 12 items (10 videos and 2 ads), so more than 12 proves that page 2
        // arrived.
        until(() -> hot.videoList.size() > 12);
        assertEquals(2, hot.pageIndex);
        assertTrue(hot.backList.size() > LocalShortVideoFragment.PAGE_SIZE);
        assertTrue(hot.videoList.size() > 12);
        // Looping is switched on directly; moving to the last item should then wrap the pager back
        // to position 0.
        hot.loopEnabled = true;
        hot.binding.viewPager2.setCurrentItem(hot.videoList.size() - 1, false);
        run(500);
        assertEquals(0, hot.binding.viewPager2.getCurrentItem());
        // The second list label moves the tab's pager to index 1 and makes that list the current
        // one.
        tab.binding.goodTv.performClick();
        until(() -> tab.goodFragment.videoList.size() > 0
                && tab.goodFragment.adView.getCurrentPlayState() == VideoView.STATE_PLAYING);
        assertEquals(1, tab.binding.viewPager.getCurrentItem());
        assertTrue(tab.goodFragment.isCurrentPage && !hot.isCurrentPage);
        assertTrue(tab.goodFragment.videoList.size() > 0);
        assertEquals(VideoView.STATE_PLAYING, tab.goodFragment.adView.getCurrentPlayState());
    }

    @Test
    public void seriesPlayerPlaysPastTheAdGateMovesToTheNextEpisodeAndCollects() {
        // Item 4 of type M1 opens the series player, which is ready once its ad view exists.
        VideoDetailActivity player = openRecommendation(4, "M1", VideoDetailActivity.class, shown -> shown.getWacthAdView() != null);
        assertNotNull(player.getVideoDetailBack());
        assertTrue(player.getSourceDatas().size() > 0);
        assertTrue(player.getEpisodeDatas().size() > 0);
        assertNotNull(player.getVideoUrl());
        assertNotNull(player.getWacthAdView());
        // Watching the ad is what lets the episode play; awaitPlaying then waits for the playing
        // state.
        player.getWacthAdView().watchButton.performClick();
        awaitPlaying(player);
        assertEquals(VideoView.STATE_PLAYING, player.getVideoPlayer().getCurrentPlayState());
        int episode = player.getSelectPosition();
        // playNextEpisode is expected to raise the select position by exactly one and start
        // playing again.
        player.playNextEpisode();
        awaitPlaying(player);
        assertEquals(episode + 1, player.getSelectPosition());
        assertEquals(VideoView.STATE_PLAYING, player.getVideoPlayer().getCurrentPlayState());
        player.mViewBinding.llCollect.performClick();
        until(player::isColled);
        assertTrue(player.isColled());
    }

    @Test
    public void seriesPlayerSettingsSkipsPerTitleCastsAndResumesFromHistory() {
        ActivityController<VideoDetailActivity> screen = openSeriesPastItsAd();
        VideoDetailActivity player = screen.get();
        // The settings button opens the drawer; after 500 ms it is found by class under the
        // window's decor view.
        player.getTitleView().settingButton.performClick();
        run(500);
        MovieSettingDrawer drawer = find(player.getWindow().getDecorView(), MovieSettingDrawer.class);
        // The seek bars are in seconds: start 5 and end 10 are read back later as
        // skipBeginingSeconds 5 and skipEndSeconds 10, and playback must jump to at least 5000 ms.
        drag(drawer.startSeekBar, 5);
        drag(drawer.endSeekBar, 10);
        until(() -> player.getVideoPlayer().getCurrentPosition() >= 5000);
        assertTrue(player.getVideoPlayer().getCurrentPosition() >= 5000);
        // 52000 ms is past 60000 minus the 10 s end skip (50000 ms), so the player moves on to the
        // next episode, which the test expects at select position 2.
        player.getVideoPlayer().seekTo(52000);
        until(() -> player.getSelectPosition() == 2);
        assertEquals(2, player.getSelectPosition());
        awaitPlaying(player);
        // 30000 ms is the position the reopened screen must resume from.
        player.getVideoPlayer().seekTo(30000);

        player.getTitleView().castButton.performClick();
        run(1000);
        VideoDetailActivity.MovieTPFullScreenPopupView cast = find(player.getWindow().getDecorView(),
                VideoDetailActivity.MovieTPFullScreenPopupView.class);
        // The device list's click listener is called directly for device 0, as a tap on the first
        // found device would.
        cast.getDeviceAdapter().getOnItemClickListener().onItemClick(cast.getDeviceAdapter(), cast, 0);
        run(1000);
        assertTrue(player.isInCastScreen());
        // The first device found by the cast service must be playing the same URL as the screen.
        assertEquals(player.getVideoUrl(), DLNACastService.discover().get(0).playingUrl);

        // The time just before leaving; the history entry counts as saved once its stored time
        // reaches it.
        long left = System.currentTimeMillis();
        // Leaving the screen fully is what makes it send the history, which the next line waits
        // for on the backend.
        screen.pause().stop().destroy();
        until(() -> seriesHistorySavedAt() >= left);
        // The same intent rebuilds the screen, which must restore the episode, both skip settings
        // and the position.
        VideoDetailActivity again = Robolectric.buildActivity(VideoDetailActivity.class, player.getIntent()).setup().get();
        until(() -> again.getVideoDetailBack() != null);
        assertEquals(2, again.getSelectPosition());
        assertEquals(5, again.skipBeginingSeconds);
        assertEquals(10, again.skipEndSeconds);
        awaitPlaying(again);
        assertTrue(again.getVideoPlayer().getCurrentPosition() >= 30000);
    }

    @Test
    public void seriesPlayerReopensOnTheLineTheUserLeftItOn() {
        ActivityController<VideoDetailActivity> screen = openSeriesPastItsAd();
        VideoDetailActivity player = screen.get();
        // Position 1 of the source list is the second line.
        tapItem(player.mViewBinding.source, 1);
        awaitPlaying(player);
        player.getVideoPlayer().seekTo(30000);
        run(500);
        long left = System.currentTimeMillis();
        screen.pause().stop().destroy();
        until(() -> seriesHistorySavedAt() >= left);
        VideoDetailActivity again = Robolectric.buildActivity(VideoDetailActivity.class, player.getIntent()).setup().get();
        until(() -> again.getVideoDetailBack() != null);
        // The item at position 1 must be laid out and shown; the test takes the color 0xFFFF6A00
        // as the mark of the chosen line.
        TextView line = again.mViewBinding.source.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_name);
        assertTrue(line.isShown());
        assertEquals("线路二", line.getText().toString());
        assertEquals(0xFFFF6A00, line.getCurrentTextColor());
        awaitPlaying(again);
        assertTrue(again.getVideoPlayer().getCurrentPosition() >= 30000);
    }

    @Test
    public void seriesPlayerReloadsInPlaceWithARecommendedTitleOfItsType() {
        VideoDetailActivity player = openSeriesPastItsAd().get();
        // Tapping position 2 of the episode list is expected to give episodeIndex 2 and select
        // position 3.
        tapItem(player.mViewBinding.recyclerview, 2);
        until(() -> player.getVideoDetailBack().episodeIndex == 2 && !player.getRecommendAdapter().getData().isEmpty());
        assertEquals(3, player.getSelectPosition());
        java.util.List<?> recommended = player.getRecommendAdapter().getData();
        // Recommendations whose movieId is "4" are the title already open and are skipped; the
        // loop assumes at least one other title is in the list, or get throws.
        int other = 0;
        while (((VideoDetailRecommendBack) recommended.get(other)).movieId.equals("4")) {
            other++;
        }
        String name = ((VideoDetailRecommendBack) recommended.get(other)).name;
        tapItem(player.mViewBinding.recommendRecyclerview, other);
        // The screen reloads in place: the recommended title's name appears and the select
        // position starts again at 1.
        until(() -> name.equals(player.mViewBinding.tvName.getText().toString()));
        assertEquals(name, player.mViewBinding.tvName.getText().toString());
        assertEquals(1, player.getSelectPosition());
        awaitPlaying(player);
        assertEquals(VideoView.STATE_PLAYING, player.getVideoPlayer().getCurrentPlayState());
    }

    /** Taps the shown item view of a list at position. */
    private static void tapItem(androidx.recyclerview.widget.RecyclerView list, int position) {
        // findViewByPosition gives null for an item that is not laid out, so a position off screen
        // fails with an exception here.
        View item = list.getLayoutManager().findViewByPosition(position);
        assertTrue(item.isShown());
        item.performClick();
    }

    /** Runs the looper until the series player plays. */
    private static void awaitPlaying(VideoDetailActivity player) {
        until(() -> player.getVideoPlayer().getCurrentPlayState() == VideoView.STATE_PLAYING);
    }

    /** When the backend last stored where the demo user left the series of vid 4, or 0. */
    private static long seriesHistorySavedAt() {
        // Reads under the lock on backend.state, the same lock the SDK drama test holds while it
        // taps.
        synchronized (backend.state) {
            BackendState.HistoryEntry entry = backend.state.requireUser("demo-token").history.get("M1:4");
            // 0 when no entry exists, so any real timestamp passed by a caller keeps its wait
            // going.
            return entry == null ? 0 : entry.updatedAt;
        }
    }

    /** The first view of the given class under root. */
    private static <T> T find(View root, Class<T> type) {
        // Searches depth first, checking root before its children; callers use the result without
        // a null check.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Drags a seek bar to progress as a finger does: start, move, release. */
    private static void drag(SeekBar bar, int progress) {
        // The shadow gives the listener the bar holds; calling start and stop around setProgress
        // means a listener acting in onStopTrackingTouch sees the new progress.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    @Test
    public void freeShortVideoPagerPlaysEpisodesAndCollects() {
        // Item 1 of type S1 opens the free pager, ready once praise has loaded and the player
        // plays.
        LocalShortVideoActivity pager = openRecommendation(1, "S1", LocalShortVideoActivity.class,
                shown -> shown.praise != null && shown.player.getCurrentPlayState() == VideoView.STATE_PLAYING);
        // The pager is expected to hold exactly 12 items for this title.
        assertEquals(12, pager.videoList.size());
        assertNotNull(pager.currentView);
        assertEquals(VideoView.STATE_PLAYING, pager.player.getCurrentPlayState());
        String count = pager.currentView.collectCount.getText().toString();
        // The first item's collect state is read first so the test holds for either starting
        // state.
        boolean collected = pager.videoList.get(0).isCollect();
        pager.currentView.collectIcon.performClick();
        until(() -> pager.videoList.get(0).isCollect() != collected);
        assertEquals(!collected, pager.videoList.get(0).isCollect());
        // A second tap takes the collection back, and the count with it.
        pager.currentView.collectIcon.performClick();
        until(() -> pager.videoList.get(0).isCollect() == collected);
        assertEquals(count, pager.currentView.collectCount.getText().toString());
    }

    @Test
    public void freeShortVideoPagerChoosesAnEpisodeFromTheSheetItsWordOpens() {
        LocalShortVideoActivity pager = openRecommendation(1, "S1", LocalShortVideoActivity.class,
                shown -> shown.currentView != null && shown.introduce != null);
        View decor = pager.getWindow().getDecorView();
        // The episode word must be a shown text view; a hidden one with the same text is skipped.
        TextView more = shownText(decor, "选集");
        assertNotNull(more);
        more.performClick();
        run(1000);
        // The sheet is found by class under the pager's decor view after 1000 ms of looper time.
        EpisodeSheetPopup sheet = find(decor, EpisodeSheetPopup.class);
        assertTrue(sheet.isShow());
        assertEquals(pager.detail.name, sheet.binding.title.getText().toString());
        // The third episode's label in the sheet; tapping it should land the pager on the item
        // whose index is 2.
        TextView third = shownText(sheet, "第3集");
        assertNotNull(third);
        third.performClick();
        run(1000);
        assertEquals(2, pager.videoList.get(pager.mViewBinding.viewPager2.getCurrentItem()).getIndex());
    }

    /** The shown text view under root that reads text. */
    private static TextView shownText(View root, String text) {
        // contentEquals compares characters, so a styled CharSequence with the same text matches;
        // isShown also needs every ancestor visible.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        // The instanceof check in the loop condition makes a plain view end the search with no
        // children.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = shownText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void leavingTheFreePagerKeepsThePlayedPositionAsTheEpisodesResumePoint() {
        ItemOpener.open(startHome(), 1, "S1");
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ActivityController<LocalShortVideoActivity> screen = Robolectric.buildActivity(LocalShortVideoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Waits for at least 3000 ms of playback so a stored position can be told apart from the
        // start.
        until(() -> screen.get().player.getCurrentPosition() >= 3000);
        LocalShortVideoActivity pager = screen.get();
        long played = pager.player.getCurrentPosition();
        assertTrue(played >= 3000);
        // Pause and stop without destroy are enough for the record to be written.
        screen.pause().stop();
        long episode = pager.videoList.get(pager.mViewBinding.viewPager2.getCurrentItem()).getEspId();
        // The record is found by the episode id of the current page; get throws if there is none.
        VideoRecord record = LitePal.findAll(VideoRecord.class).stream().filter(r -> r.getVideoId() == episode).findFirst().get();
        // The stored duration must equal the position read before pausing exactly, so nothing may
        // advance playback between the two.
        assertEquals(played, record.getDuration());
    }

    @Test
    public void freePagerResumesTheStoredPositionAfterARestart() throws Exception {
        ItemOpener.open(startHome(), 1, "S1");
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<LocalShortVideoActivity> screen = Robolectric.buildActivity(LocalShortVideoActivity.class, intent).setup();
        until(() -> screen.get().player.getCurrentPosition() >= 3000);
        long played = screen.get().player.getCurrentPosition();
        assertTrue(played >= 3000);
        screen.pause().stop().destroy();
        // A new process starts without the player settings (and their progress store) the app's start makes.
        Field settings = VideoViewManager.class.getDeclaredField("sConfig");
        // The static field is private, so access is forced before clearing it and reading it back.
        settings.setAccessible(true);
        settings.set(null, null);
        App.instance.initSdks();
        // The wait ends once initSdks has set the field again, whether it does so at once or
        // later.
        until(() -> {
            try {
                return settings.get(null) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertNotNull(settings.get(null));
        // The same intent as before, so the screen opens the same title and episode as the one
        // left.
        LocalShortVideoActivity again = Robolectric.buildActivity(LocalShortVideoActivity.class, intent).setup().get();
        // Resuming is proved by playing at or beyond the position read before the first screen was
        // destroyed.
        until(() -> again.player.getCurrentPlayState() == VideoView.STATE_PLAYING && again.player.getCurrentPosition() >= played);
        assertTrue(again.player.isShown());
        assertEquals(VideoView.STATE_PLAYING, again.player.getCurrentPlayState());
        assertTrue(again.player.getCurrentPosition() >= played);
    }

    @Test
    public void dramaFeedShowsTheBackendTitleOfTheSdkDramaAndOpensItFromMore() {
        HomeActivity home = startHome();
        HomeFragment feed = (HomeFragment) home.tabs.get(home.findTab("首页")).fragment;
        assertTrue(feed.binding.tvTitle.isShown());
        // Title, episode count and filing text come from the backend's data for this drama.
        assertEquals("甜心快递员", feed.binding.tvTitle.getText().toString());
        assertEquals("8集", feed.binding.totleNum.getText().toString());
        assertEquals("备案号 003", feed.binding.beian.getText().toString());
        until(() -> feed.drama != null);
        // The SDK answers the lookup of a drama it does not have with an empty list.
        DJXSdk.service().requestDrama(List.of(999L), new DramaCallbackListener(new HomeDrawListener(feed)));
        // The listener handles the empty answer by clearing the feed's drama.
        until(() -> feed.drama == null);
        assertNull(feed.drama);
        // "More" is tapped with no SDK drama held by the feed.
        feed.binding.tvMore.performClick();
        run(1000);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CSJShortVideoDetailActivity drama;
        // Its episode word is tapped before the drama's detail and introduction have arrived.
        synchronized (backend.state) {
            drama = Robolectric.buildActivity(CSJShortVideoDetailActivity.class, intent).setup().get();
            drama.mViewBinding.tvMore.performClick();
        }
        until(() -> drama.dramaDetailWidget != null);
        View playerView = drama.dramaDetailWidget.getFragment().getView();
        // The first child of the player view shows the title with the episode out of the total,
        // here 1 of 8.
        assertEquals("甜心快递员 · 1/8", ((TextView) ((ViewGroup) playerView).getChildAt(0)).getText().toString());
    }

    @Test
    public void paidShortVideoPagerOpensThePayDialogAndStaysLockedWhenUnpaid() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalVipShortVideoActivity.class)
                .putExtra("videoModel", "{\"id\":2,\"typeId\":\"S1\"}");
        LocalVipShortVideoActivity pager = Robolectric.buildActivity(LocalVipShortVideoActivity.class, intent).setup().get();
        until(() -> !pager.videoModels.isEmpty());
        assertEquals(10, pager.videoModels.size());
        // Page 3 is a locked episode, so showing it opens the pay dialog.
        pager.mViewBinding.viewPager2.setCurrentItem(3, false);
        until(() -> pager.payDialog != null && pager.payDialog.isShow());
        assertNotNull(pager.payDialog);
        pager.payDialog.payButton.performClick();
        // A failed payment leaves a toast and keeps the dialog open.
        until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pager.payDialog.isShow());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The billing stand-in never pays, so a new account is made VIP as a paid order would and the payment's event arrives.
        ApiFactory.apiHeaderToken = backend.state.register("13900000009", "paid99", null);
        // 86_400_000 ms is 24 hours, so the new account counts as VIP from now to one day ahead.
        backend.state.requireUser(ApiFactory.apiHeaderToken).vipUntil = System.currentTimeMillis() + 86_400_000L;
        // The event is posted under the "vip_success" tag, after which the pager reloads and item
        // 3 gets a URL.
        EventBus.getDefault().post("success", "vip_success");
        until(() -> pager.videoModels.get(3).getUrl() != null);
        assertNotNull(pager.videoModels.get(3).getUrl());
    }

    @Test
    public void paidShortVideoPagerSharesTheAppLinkFromThePlayingPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalVipShortVideoActivity.class)
                .putExtra("videoModel", "{\"id\":2,\"typeId\":\"S1\"}");
        LocalVipShortVideoActivity pager = Robolectric.buildActivity(LocalVipShortVideoActivity.class, intent).setup().get();
        until(() -> pager.mViewBinding.viewPager2.getChildCount() > 0);
        pager.mViewBinding.viewPager2.setCurrentItem(1, false);
        // Waits until the view that shows the page reports position 1, so its share view belongs
        // to the playing page.
        until(() -> pager.tikTokView.currentPosition == 1);
        TextView share = pager.tikTokView.shareCount;
        assertTrue(share.isShown());
        share.performClick();
        until(() -> pager.shareDialog != null && pager.shareDialog.isShow());
        assertTrue(pager.shareDialog.isShow());
        // The share dialog's link must end in "share/app", and the dialog must draw a code image
        // for it.
        assertTrue(pager.shareDialog.shareUrl.endsWith("share/app"));
        assertNotNull(((android.widget.ImageView) pager.shareDialog.findViewById(R.id.iv_code)).getDrawable());
    }

    @Test
    public void dramaScreenLikesAndUnlocksTheNextEpisodeWithARewardAd() {
        CSJShortVideoDetailActivity drama = openRecommendation(3, "S1", CSJShortVideoDetailActivity.class,
                shown -> shown.dramaDetailWidget != null && shown.praiseBack != null);
        // Item 3 is an SDK drama, played through the widget under the id 880003.
        assertEquals(880003L, drama.thirdPlayId);
        assertNotNull(drama.dramaDetailWidget);
        drama.mViewBinding.rlZan.performClick();
        until(() -> drama.praised);
        assertTrue(drama.praised);
        View playerView = drama.dramaDetailWidget.getFragment().getView();
        // With freeAdNum free episodes, that many clicks must land on episode freeAdNum + 1, shown
        // as " N/" in the player's first text.
        for (int episode = 1; episode <= drama.freeAdNum; episode++) {
            playerView.performClick();
            run(500);
        }
        assertEquals(drama.freeAdNum + 1, drama.episodeIndex);
        assertTrue(((TextView) ((ViewGroup) playerView).getChildAt(0)).getText().toString().contains(" " + (drama.freeAdNum + 1) + "/"));
    }

    @Test
    public void dramaScreenSharesItsLink() {
        CSJShortVideoDetailActivity drama = openRecommendation(3, "S1", CSJShortVideoDetailActivity.class,
                shown -> shown.videoDetail != null && shown.introduceBack != null);
        assertTrue(drama.mViewBinding.rlForward.isShown());
        drama.mViewBinding.rlForward.performClick();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The share starts a chooser that wraps the send intent as EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the backend's base URL followed by "share/app".
        assertEquals(backend.baseUrl() + "share/app", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharePosterDrawsTheCodeAndCopiesTheLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTypeListActivity.class)
                .putExtra("classify", "都市").putExtra("typeId", "S1");
        VideoTypeListActivity list = Robolectric.buildActivity(VideoTypeListActivity.class, intent).setup().get();
        // The share button only works once the list has its share info from the backend.
        until(() -> list.shareInfo != null);
        list.mViewBinding.ivShare.performClick();
        until(() -> list.sharePopup.codeView.getDrawable() != null);
        assertNotNull(list.sharePopup.codeView.getDrawable());
        list.sharePopup.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the share URL with surrounding spaces trimmed.
        assertEquals(list.shareInfo.shareUrl.trim(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A long press on the code saves it to the album: one insert with a .png name and no
        // delete.
        list.sharePopup.codeView.performLongClick();
        run(300);
        ShadowContentResolver album = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        assertTrue(album.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".png"));
        assertTrue(album.getDeleteStatements().isEmpty());
    }
}
