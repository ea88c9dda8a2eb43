package com.weltatra.ztdh.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import common.PageIdResolver;

import com.library.net.bean.VideoModel;
import com.library.net.http.ApiFactory;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.SplashActivity;
import com.weltatra.ztdh.app.activity.video.CSJShortVideoDetailActivity;
import com.weltatra.ztdh.app.activity.video.LocalShortVideoActivity;
import com.weltatra.ztdh.app.activity.video.LocalVipShortVideoActivity;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;
import com.weltatra.ztdh.app.activity.video.VideoTypeListActivity;
import com.weltatra.ztdh.app.app.App;
import com.weltatra.ztdh.app.fragment.HomeFragment;
import com.weltatra.ztdh.app.fragment.HomeLocalFragment;
import com.weltatra.ztdh.app.fragment.LocalShortVideoFragment;
import com.weltatra.ztdh.app.fragment.recommend.ItemOpener;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import xyz.doikki.videoplayer.player.VideoView;

/** The video and drama jobs, reached from the home tabs or started with their callers' extras. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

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
    public void signIn() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        settings.edit().putBoolean("agree_agreement", true).commit();
        PageIdResolver.saveToken(settings, "demo-token");
        ApiFactory.apiHeaderToken = "demo-token";
        App.instance.initSdks();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        run(300);
    }

    /** Lets the main looper and its clock run for about millis of real time while OkHttp answers. */
    private static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app from its launcher and follows the screens it opens until the home screen. */
    private static HomeActivity startHome() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        run(2500);
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(HomeActivity.class.getName())) {
                HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
                run(1500);
                return home;
            }
        }
        throw new AssertionError("the launcher did not open the home screen");
    }

    /** Opens a recommendation from the home screen as its item click does and starts the screen it asks for. */
    private static <T extends Activity> T openRecommendation(int id, String typeId, Class<T> expected) {
        ItemOpener.open(startHome(), id, typeId);
        run(1500);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        run(1500);
        return activity;
    }

    @Test
    public void dramaFeedTabShowsThePlayingDramaAndCollectsIt() {
        HomeActivity home = startHome();
        HomeFragment feed = (HomeFragment) home.tabs.get(home.findTab("首页")).fragment;
        assertNotNull(feed.videoDetail);
        assertTrue(feed.binding.tvTitle.getText().length() > 0);
        String count = feed.binding.tvCollectCount.getText().toString();
        feed.binding.ivCollect.performClick();
        run(1000);
        assertTrue(feed.isCollected);
        assertTrue(!count.equals(feed.binding.tvCollectCount.getText().toString()));
    }

    @Test
    public void shortVideoTabSwitchesListsAndLikesTheFirstVideo() {
        HomeActivity home = startHome();
        home.tabViews.get(home.findTab("短视频")).performClick();
        run(2000);
        HomeLocalFragment tab = (HomeLocalFragment) home.tabs.get(home.findTab("短视频")).fragment;
        LocalShortVideoFragment hot = tab.hotFragment;
        assertTrue(hot.videoList.size() > 0);
        assertEquals(VideoView.STATE_PLAYING, hot.adView.getCurrentPlayState());
        VideoModel first = (VideoModel) hot.videoList.get(0);
        boolean liked = first.isZan();
        hot.tikTokView.praiseIcon.performClick();
        run(1500);
        assertEquals(!liked, first.isZan());
        tab.binding.goodTv.performClick();
        run(1500);
        assertEquals(1, tab.binding.viewPager.getCurrentItem());
        assertTrue(tab.goodFragment.isCurrentPage && !hot.isCurrentPage);
        assertTrue(tab.goodFragment.videoList.size() > 0);
    }

    @Test
    public void seriesPlayerPlaysPastTheAdGateMovesToTheNextEpisodeAndCollects() {
        VideoDetailActivity player = openRecommendation(4, "M1", VideoDetailActivity.class);
        assertNotNull(player.getVideoDetailBack());
        assertTrue(player.getSourceDatas().size() > 0);
        assertTrue(player.getEpisodeDatas().size() > 0);
        assertNotNull(player.getVideoUrl());
        assertNotNull(player.getWacthAdView());
        player.getWacthAdView().watchButton.performClick();
        run(2500);
        assertEquals(VideoView.STATE_PLAYING, player.getVideoPlayer().getCurrentPlayState());
        int episode = player.getSelectPosition();
        player.playNextEpisode();
        run(1500);
        assertEquals(episode + 1, player.getSelectPosition());
        assertEquals(VideoView.STATE_PLAYING, player.getVideoPlayer().getCurrentPlayState());
        player.mViewBinding.llCollect.performClick();
        run(1000);
        assertTrue(player.isColled());
    }

    @Test
    public void freeShortVideoPagerPlaysEpisodesAndCollects() {
        LocalShortVideoActivity pager = openRecommendation(1, "S1", LocalShortVideoActivity.class);
        assertEquals(12, pager.videoList.size());
        assertNotNull(pager.currentView);
        assertEquals(VideoView.STATE_PLAYING, pager.player.getCurrentPlayState());
        boolean collected = pager.videoList.get(0).isCollect();
        pager.currentView.collectIcon.performClick();
        run(1500);
        assertEquals(!collected, pager.videoList.get(0).isCollect());
    }

    @Test
    public void paidShortVideoPagerOpensThePayDialogAndStaysLockedWhenUnpaid() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalVipShortVideoActivity.class)
                .putExtra("videoModel", "{\"id\":2,\"typeId\":\"S1\"}");
        LocalVipShortVideoActivity pager = Robolectric.buildActivity(LocalVipShortVideoActivity.class, intent).setup().get();
        run(2000);
        assertEquals(10, pager.videoModels.size());
        pager.mViewBinding.viewPager2.setCurrentItem(3, false);
        run(2000);
        assertNotNull(pager.payDialog);
        pager.payDialog.payButton.performClick();
        run(2000);
        assertTrue(pager.payDialog.isShow());
    }

    @Test
    public void dramaScreenLikesAndUnlocksTheNextEpisodeWithARewardAd() {
        CSJShortVideoDetailActivity drama = openRecommendation(3, "S1", CSJShortVideoDetailActivity.class);
        assertEquals(880003L, drama.thirdPlayId);
        assertNotNull(drama.dramaDetailWidget);
        drama.mViewBinding.rlZan.performClick();
        run(1000);
        assertTrue(drama.praised);
        View playerView = drama.dramaDetailWidget.getFragment().getView();
        for (int episode = 1; episode <= drama.freeAdNum; episode++) {
            playerView.performClick();
            run(500);
        }
        assertEquals(drama.freeAdNum + 1, drama.episodeIndex);
        assertTrue(((TextView) ((ViewGroup) playerView).getChildAt(0)).getText().toString().contains(" " + (drama.freeAdNum + 1) + "/"));
    }

    @Test
    public void sharePosterDrawsTheCodeAndCopiesTheLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTypeListActivity.class)
                .putExtra("classify", "都市").putExtra("typeId", "S1");
        VideoTypeListActivity list = Robolectric.buildActivity(VideoTypeListActivity.class, intent).setup().get();
        run(1500);
        list.mViewBinding.ivShare.performClick();
        run(1500);
        assertNotNull(list.sharePopup.codeView.getDrawable());
        list.sharePopup.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(list.shareInfo.shareUrl.trim(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
