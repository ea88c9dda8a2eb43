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
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import backend.BackendServer;
import common.PageIdResolver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.net.bean.VideoBack;
import com.library.net.bean.VideoDetailRecommendBack;
import com.library.net.http.ApiFactory;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.book.BookDetailActivity;
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;
import com.weltatra.ztdh.app.activity.collect.EditCollectActivity;
import com.weltatra.ztdh.app.activity.collect.LibraryActivity;
import com.weltatra.ztdh.app.activity.video.LocalShortVideoActivity;
import com.weltatra.ztdh.app.app.App;
import com.weltatra.ztdh.app.fragment.collect.HomeTabCollectFragment;
import com.weltatra.ztdh.app.fragment.recommend.ItemOpener;
import com.weltatra.ztdh.app.read.ui.ReadBookActivity;
import com.weltatra.ztdh.app.read.ui.ReadComicActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

/** Book and comic detail, collecting, the detail grid's taps, reading, and the collection pages. */
@RunWith(RobolectricTestRunner.class)
public class BookJobsTest {

    private static final String COLLECTED = "\u5df2\u6536\u85cf";
    private static final String NOT_COLLECTED = "\u52a0\u5165\u6536\u85cf";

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
        run(300);
    }

    private static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Delayed posts (the reader opens 200 ms after the download) need the looper clock moved on too.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens an item as the home lists and rankings do, and starts the screen that asks for. */
    private static <T extends Activity> ActivityController<T> openScreen(int id, String typeId, Class<T> screen) {
        ItemOpener.open(Robolectric.buildActivity(Activity.class).setup().get(), id, typeId);
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        run(1500);
        return controller;
    }

    private static <T extends Activity> T open(int id, String typeId, Class<T> screen) {
        return openScreen(id, typeId, screen).get();
    }

    private static <T extends Activity> T follow(Class<T> screen) {
        Intent intent = nextStarted();
        assertNotNull("nothing started; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        run(1000);
        return activity;
    }

    private static void tap(BaseQuickAdapter<?, ?> adapter, int position) {
        adapter.getOnItemClickListener().onItemClick(adapter, new View(RuntimeEnvironment.getApplication()), position);
    }

    private static VideoDetailRecommendBack recommendation(int id, String typeId) {
        VideoDetailRecommendBack item = new VideoDetailRecommendBack();
        item.movieId = String.valueOf(id);
        item.typeId = typeId;
        item.name = "x";
        return item;
    }

    private static List<String> keysOf(List<?> items) {
        List<String> keys = new ArrayList<>();
        for (Object item : items) {
            keys.add(((VideoBack) item).typeId + ((VideoBack) item).id);
        }
        return keys;
    }

    public static final class CollectEvents {
        public final List<String> tags = new ArrayList<>();

        @Subscriber(tag = "do_collect")
        private void onBook(Boolean changed) {
            tags.add("do_collect");
        }

        @Subscriber(tag = "do_collect_comic")
        private void onComic(Boolean changed) {
            tags.add("do_collect_comic");
        }
    }

    @Test
    public void bookDetailShowsTheBookItsTagsGridAndCollectState() {
        ActivityController<BookDetailActivity> screen = openScreen(5, "N1", BookDetailActivity.class);
        BookDetailActivity book = screen.get();
        assertEquals("\u661f\u6cb3\u957f\u660e", book.mViewBinding.tvTitle.getText().toString());
        assertEquals("\u4f5a\u540d", book.mViewBinding.tvType.getText().toString());
        assertEquals("8.9", book.mViewBinding.tvScore.getText().toString());
        assertEquals(1, book.mViewBinding.typeContainer.getChildCount());
        assertEquals(NOT_COLLECTED, book.mViewBinding.titleLayout.rightTitle.getText().toString());
        assertEquals(3, ((GridLayoutManager) book.mViewBinding.recyclerview.getLayoutManager()).getSpanCount());
        assertTrue(book.recommendAdapter.getData().size() > 0);
        assertEquals(View.GONE, book.mViewBinding.rlBanner.getVisibility());

        // Collected from another screen meanwhile: the label is asked again on the way back.
        screen.pause().stop();
        BookDetailActivity other = open(5, "N1", BookDetailActivity.class);
        other.mViewBinding.titleLayout.rightTitle.performClick();
        run(1000);
        screen.restart().start().resume();
        run(1000);
        assertEquals(COLLECTED, book.mViewBinding.titleLayout.rightTitle.getText().toString());
        book.mViewBinding.titleLayout.rightTitle.performClick();
        run(1000);
        assertEquals(NOT_COLLECTED, book.mViewBinding.titleLayout.rightTitle.getText().toString());
    }

    @Test
    public void comicDetailShowsTheComicItsTagsGridAndCollectState() {
        ComicDetailActivity comic = open(6, "C1", ComicDetailActivity.class);
        assertEquals("\u5c11\u5e74\u5251\u5ba2", comic.mViewBinding.tvTitle.getText().toString());
        assertEquals("8.7", comic.mViewBinding.tvScore.getText().toString());
        assertEquals(1, comic.mViewBinding.typeContainer.getChildCount());
        assertEquals(NOT_COLLECTED, comic.mViewBinding.titleLayout.rightTitle.getText().toString());
        assertEquals(3, ((GridLayoutManager) comic.mViewBinding.recyclerview.getLayoutManager()).getSpanCount());
        assertTrue(comic.recommendAdapter.getData().size() > 0);
    }

    @Test
    public void collectToggleFlipsTheLabelTellsTheAppAndReachesTheCollectionList() {
        CollectEvents events = new CollectEvents();
        EventBus.getDefault().register(events);
        try {
            BookDetailActivity book = open(5, "N1", BookDetailActivity.class);
            ComicDetailActivity comic = open(6, "C1", ComicDetailActivity.class);
            book.mViewBinding.titleLayout.rightTitle.performClick();
            comic.mViewBinding.titleLayout.rightTitle.performClick();
            run(1000);
            assertEquals(COLLECTED, book.mViewBinding.titleLayout.rightTitle.getText().toString());
            assertEquals(COLLECTED, comic.mViewBinding.titleLayout.rightTitle.getText().toString());
            assertTrue(events.tags.contains("do_collect") && events.tags.contains("do_collect_comic"));

            LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class,
                    new Intent().putExtra("type", 0)).setup().get();
            run(1500);
            HomeTabCollectFragment collect = (HomeTabCollectFragment) library.getSupportFragmentManager().findFragmentByTag("library");
            List<String> keys = keysOf(collect.collectPage.items);
            assertTrue(keys.toString(), keys.contains("N15") && keys.contains("C16"));

            book.mViewBinding.titleLayout.rightTitle.performClick();
            comic.mViewBinding.titleLayout.rightTitle.performClick();
            run(1000);
            assertEquals(NOT_COLLECTED, book.mViewBinding.titleLayout.rightTitle.getText().toString());
            assertEquals(NOT_COLLECTED, comic.mViewBinding.titleLayout.rightTitle.getText().toString());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void recommendationTapOpensTheItemByItsKind() {
        BookDetailActivity book = open(5, "N1", BookDetailActivity.class);
        book.recommendAdapter.setList(List.of(recommendation(6, "C1"), recommendation(1, "S1")));
        tap(book.recommendAdapter, 0);
        assertEquals(6, follow(ComicDetailActivity.class).movieId);
        tap(book.recommendAdapter, 1);
        run(1000);
        assertEquals(LocalShortVideoActivity.class.getName(), nextStarted().getComponent().getClassName());

        ComicDetailActivity comic = open(6, "C1", ComicDetailActivity.class);
        comic.recommendAdapter.setList(List.of(recommendation(5, "N1")));
        tap(comic.recommendAdapter, 0);
        assertEquals(5, follow(BookDetailActivity.class).movieId);
    }

    @Test
    public void readButtonDownloadsTheTextAndOpensTheReader() {
        BookDetailActivity book = open(5, "N1", BookDetailActivity.class);
        book.mViewBinding.tvWatch.performClick();
        run(1500);
        ReadBookActivity reader = follow(ReadBookActivity.class);
        assertEquals(View.VISIBLE, book.mViewBinding.titleLayout.rightTitle.getVisibility());
        assertEquals("\u661f\u6cb3\u957f\u660e", reader.mViewBinding.tvReadTitle.getText().toString());
        assertTrue(reader.mViewBinding.tvReadContent.getText().toString().contains("\u4e00\u90e8\u5173\u4e8e\u8fdc\u65b9"));

        ComicDetailActivity comic = open(6, "C1", ComicDetailActivity.class);
        comic.mViewBinding.tvWatch.performClick();
        run(1500);
        ReadComicActivity comicReader = follow(ReadComicActivity.class);
        assertEquals("\u5c11\u5e74\u5251\u5ba2", comicReader.getBinding().readMenu.getText().toString());
        assertEquals(6, comicReader.videoId);
        assertEquals(3, comicReader.getBinding().llPages.getChildCount());
        assertTrue(comicReader.getBinding().llPages.getChildAt(0) instanceof ImageView);
    }

    @Test
    public void collectionsTabListsPagesAndEditRemovesItems() {
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeScreen.get();
        run(500);
        home.selectTab(home.findTab(HomeActivity.COLLECT_TITLE));
        run(1500);
        HomeTabCollectFragment collect = (HomeTabCollectFragment) home.tabs.get(home.findTab(HomeActivity.COLLECT_TITLE)).fragment;
        assertTrue(keysOf(collect.collectPage.items).isEmpty());
        homeScreen.pause().stop();
        ComicDetailActivity comic = open(6, "C1", ComicDetailActivity.class);
        comic.mViewBinding.titleLayout.rightTitle.performClick();
        run(1000);
        homeScreen.restart().start().resume();
        run(1000);
        assertEquals(List.of("C16"), keysOf(collect.collectPage.items));
        View item = collect.collectPage.binding.recyclerview.getChildAt(0);
        assertTrue(item.isShown());
        item.performClick();
        run(1000);
        assertEquals(6, follow(ComicDetailActivity.class).movieId);

        collect.binding.llEdit.performClick();
        EditCollectActivity edit = follow(EditCollectActivity.class);
        assertEquals(1, edit.collectList.size());
        tap(edit.adapter, 0);
        edit.deleteButton.performClick();
        run(1000);
        assertEquals(0, edit.collectList.size());

        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        run(1000);
        HomeTabCollectFragment standalone = (HomeTabCollectFragment) library.getSupportFragmentManager().findFragmentByTag("library");
        assertEquals(2, standalone.binding.viewPager2.getCurrentItem());
        assertTrue(standalone.binding.tvDianzan.isSelected());
    }
}
