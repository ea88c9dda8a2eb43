/*
 * Robolectric tests that run the book and comic screens against a local BackendServer, which is
 * started once for the class. Before each test a saved token signs the user in. Most tests open a
 * detail screen through ItemOpener, as the app's lists do, and then drive it with clicks. Waiting
 * goes through until(), which moves both real time and the main looper's clock so that network
 * answers and delayed posts arrive. Screens started by a tap are taken from the application's
 * started-activity queue and built with Robolectric, and collect state is read from the title
 * bar's right label.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.MultiModeAdapter;

import backend.BackendServer;
import common.PageIdResolver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.SuccessCallback;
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
import com.weltatra.ztdh.app.base.RepositoryHolder;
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
import java.util.function.BooleanSupplier;

import loadstate.StateBuilder;

/** Book and comic detail, collecting, the detail grid's taps, reading, and the collection pages. */
@RunWith(RobolectricTestRunner.class)
public class BookJobsTest {

    /**
     * The label texts the title bar's right view shows for a collected and an uncollected item;
     * the tests compare against these.
     */
    private static final String COLLECTED = "\u5df2\u6536\u85cf";
    private static final String NOT_COLLECTED = "\u52a0\u5165\u6536\u85cf";

    /**
     * Shared by every test in the class; started in startBackend and stopped in stopBackend.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 takes whatever port is free.
        backend = BackendServer.start(0).useForApp();
        // The repository outlives a test class, and a detail screen asks before an onStart drops its client.
        RepositoryHolder.repository.apiService = null;
    }

    @AfterClass
    public static void stopBackend() {
        // Stops the server after all tests of the class have finished.
        backend.stop();
    }

    @Before
    public void signIn() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit() writes the flag synchronously, so it is stored before any screen reads it.
        settings.edit().putBoolean("agree_agreement", true).commit();
        PageIdResolver.saveToken(settings, "demo-token");
        // The same token goes both into the preferences and into ApiFactory.apiHeaderToken.
        ApiFactory.apiHeaderToken = "demo-token";
        App.instance.initSdks();
        // The SDK start sets up, on another thread, the loading layer that pages show until their answer.
        until(() -> ((StateBuilder) MultiModeAdapter.getInstance().target).defaultCallback != null);
    }

    private static void run(long millis) {
        // Waits the given real time by passing until() a condition that only becomes true at the
        // deadline, so the looper keeps running meanwhile.
        long end = System.currentTimeMillis() + millis;
        until(() -> System.currentTimeMillis() >= end);
    }

    /** Lets the backend's answers arrive and the main looper run, its clock moved on too, until done or 15 s have passed. */
    private static void until(BooleanSupplier done) {
        // Each pass moves the looper 50 ms and sleeps 50 ms, so the 15 s limit comes to about 300
        // passes; running out raises nothing here, and the caller's assertions decide the result.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Delayed posts (the reader opens 200 ms after the download) need the looper clock moved on too.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A final idle runs whatever became due on the last pass, even when the condition was met
        // at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        // Removes the started intent from the queue, so each call sees the next one, or null when
        // there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Whether a screen was started and not yet taken by nextStarted(). */
    private static boolean screenStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** Opens an item as the home lists and rankings do, and starts the screen that asks for, until it shows its answers. */
    private static <T extends Activity> ActivityController<T> openScreen(int id, String typeId, Class<T> screen) {
        // A throwaway plain activity serves as the context that ItemOpener starts from.
        ItemOpener.open(Robolectric.buildActivity(Activity.class).setup().get(), id, typeId);
        Intent intent = nextStarted();
        // Fails at once if the item opened a screen other than the expected one.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Returns only after the details show or 15 s have passed.
        until(() -> detailShown(controller.get()));
        return controller;
    }

    /** Whether a book or comic detail screen shows its introduction, its collect label and its recommendation grid. */
    private static boolean detailShown(Activity screen) {
        // The introduction and the grid are out of the screen while its loading layer shows.
        TextView score = screen.findViewById(R.id.tv_score);
        // Only score is null-checked, so the label and grid must exist on any screen passed in.
        TextView label = screen.findViewById(R.id.right_title);
        RecyclerView grid = screen.findViewById(R.id.recyclerview);
        // The grid's adapter must be a BaseQuickAdapter, and the check passes only with at least
        // one recommendation.
        return score != null && score.length() > 0 && label.length() > 0
                && !((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().isEmpty();
    }

    /**
     * Same as openScreen, for tests that need only the activity and not its lifecycle controller.
     */
    private static <T extends Activity> T open(int id, String typeId, Class<T> screen) {
        return openScreen(id, typeId, screen).get();
    }

    private static <T extends Activity> T follow(Class<T> screen) {
        Intent intent = nextStarted();
        // On failure the message carries the latest toast text, to help tell why no screen
        // started.
        assertNotNull("nothing started; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // A fixed second lets the new screen's first answers arrive, since no single condition
        // fits every screen.
        run(1000);
        return activity;
    }

    private static void tap(BaseQuickAdapter<?, ?> adapter, int position) {
        // Calls the adapter's item listener directly with a blank view, skipping layout and touch,
        // so the item need not be on screen.
        adapter.getOnItemClickListener().onItemClick(adapter, new View(RuntimeEnvironment.getApplication()), position);
    }

    private static VideoDetailRecommendBack recommendation(int id, String typeId) {
        // Only id, type and a name are filled in, and typeId decides which screen opens.
        VideoDetailRecommendBack item = new VideoDetailRecommendBack();
        item.movieId = String.valueOf(id);
        item.typeId = typeId;
        item.name = "x";
        return item;
    }

    private static List<String> keysOf(List<?> items) {
        List<String> keys = new ArrayList<>();
        for (Object item : items) {
            // The key joins type and id with no separator; for example, type N1 and id 5 give N15.
            keys.add(((VideoBack) item).typeId + ((VideoBack) item).id);
        }
        return keys;
    }

    /**
     * EventBus subscriber that records the tag of each book and comic collect event in arrival
     * order; the Boolean payload is ignored.
     */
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
        // Item 5 of type N1 opens the book detail; the expected title, type, score and single tag
        // come from the backend's data.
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
        until(() -> COLLECTED.contentEquals(other.mViewBinding.titleLayout.rightTitle.getText()));
        // Restart, start and resume bring the first screen back, and its label turns COLLECTED
        // without any tap on it.
        screen.restart().start().resume();
        until(() -> COLLECTED.contentEquals(book.mViewBinding.titleLayout.rightTitle.getText()));
        assertEquals(COLLECTED, book.mViewBinding.titleLayout.rightTitle.getText().toString());
        // Tapping again uncollects the item, so the test ends with it not collected.
        book.mViewBinding.titleLayout.rightTitle.performClick();
        until(() -> NOT_COLLECTED.contentEquals(book.mViewBinding.titleLayout.rightTitle.getText()));
        assertEquals(NOT_COLLECTED, book.mViewBinding.titleLayout.rightTitle.getText().toString());
    }

    @Test
    public void comicDetailShowsTheComicItsTagsGridAndCollectState() {
        // Item 6 of type C1 opens the comic detail.
        ComicDetailActivity comic = open(6, "C1", ComicDetailActivity.class);
        assertEquals("\u5c11\u5e74\u5251\u5ba2", comic.mViewBinding.tvTitle.getText().toString());
        assertEquals("8.7", comic.mViewBinding.tvScore.getText().toString());
        assertEquals(1, comic.mViewBinding.typeContainer.getChildCount());
        assertEquals(NOT_COLLECTED, comic.mViewBinding.titleLayout.rightTitle.getText().toString());
        // The recommendation grid has three columns, as on the book screen.
        assertEquals(3, ((GridLayoutManager) comic.mViewBinding.recyclerview.getLayoutManager()).getSpanCount());
        assertTrue(comic.recommendAdapter.getData().size() > 0);
    }

    @Test
    public void collectToggleFlipsTheLabelTellsTheAppAndReachesTheCollectionList() {
        CollectEvents events = new CollectEvents();
        // Registered before any tap so both events are caught, and unregistered in finally so that
        // a failure does not leave it on the default bus.
        EventBus.getDefault().register(events);
        try {
            BookDetailActivity book = open(5, "N1", BookDetailActivity.class);
            ComicDetailActivity comic = open(6, "C1", ComicDetailActivity.class);
            book.mViewBinding.titleLayout.rightTitle.performClick();
            comic.mViewBinding.titleLayout.rightTitle.performClick();
            // Both taps are made before a single wait covers both answers.
            until(() -> COLLECTED.contentEquals(book.mViewBinding.titleLayout.rightTitle.getText())
                    && COLLECTED.contentEquals(comic.mViewBinding.titleLayout.rightTitle.getText()));
            assertEquals(COLLECTED, book.mViewBinding.titleLayout.rightTitle.getText().toString());
            assertEquals(COLLECTED, comic.mViewBinding.titleLayout.rightTitle.getText().toString());
            // Each kind of collect raises its own tag: do_collect for the book and
            // do_collect_comic for the comic.
            assertTrue(events.tags.contains("do_collect") && events.tags.contains("do_collect_comic"));

            // A library of type 0, whose fragment tagged library holds the collection page that
            // should now list both items.
            LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class,
                    new Intent().putExtra("type", 0)).setup().get();
            HomeTabCollectFragment collect = (HomeTabCollectFragment) library.getSupportFragmentManager().findFragmentByTag("library");
            until(() -> !collect.collectPage.items.isEmpty());
            List<String> keys = keysOf(collect.collectPage.items);
            // Keys N15 and C16 are book 5 and comic 6, as joined by keysOf.
            assertTrue(keys.toString(), keys.contains("N15") && keys.contains("C16"));

            // Uncollecting both restores the starting state.
            book.mViewBinding.titleLayout.rightTitle.performClick();
            comic.mViewBinding.titleLayout.rightTitle.performClick();
            until(() -> NOT_COLLECTED.contentEquals(book.mViewBinding.titleLayout.rightTitle.getText())
                    && NOT_COLLECTED.contentEquals(comic.mViewBinding.titleLayout.rightTitle.getText()));
            assertEquals(NOT_COLLECTED, book.mViewBinding.titleLayout.rightTitle.getText().toString());
            assertEquals(NOT_COLLECTED, comic.mViewBinding.titleLayout.rightTitle.getText().toString());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void recommendationTapOpensTheItemByItsKind() {
        BookDetailActivity book = open(5, "N1", BookDetailActivity.class);
        // Replaces the grid with a comic (C1) item and an S1 item to check each kind's routing.
        book.recommendAdapter.setList(List.of(recommendation(6, "C1"), recommendation(1, "S1")));
        tap(book.recommendAdapter, 0);
        assertEquals(6, follow(ComicDetailActivity.class).movieId);
        tap(book.recommendAdapter, 1);
        // The S1 screen does not start at once, so the test waits for it before reading the queue.
        until(BookJobsTest::screenStarted);
        assertEquals(LocalShortVideoActivity.class.getName(), nextStarted().getComponent().getClassName());

        // From a comic detail, a book item leads back to the book detail.
        ComicDetailActivity comic = open(6, "C1", ComicDetailActivity.class);
        comic.recommendAdapter.setList(List.of(recommendation(5, "N1")));
        tap(comic.recommendAdapter, 0);
        assertEquals(5, follow(BookDetailActivity.class).movieId);
    }

    @Test
    public void readButtonDownloadsTheTextAndOpensTheReader() {
        BookDetailActivity book = open(5, "N1", BookDetailActivity.class);
        // Tapping read starts the text download, and the reader opens some time later.
        book.mViewBinding.tvWatch.performClick();
        // The detail screen shows its collect label again a while after it started the reader.
        until(() -> screenStarted() && book.mViewBinding.titleLayout.rightTitle.getVisibility() == View.VISIBLE);
        // The reader shows the book's title and the downloaded text.
        ReadBookActivity reader = follow(ReadBookActivity.class);
        assertEquals(View.VISIBLE, book.mViewBinding.titleLayout.rightTitle.getVisibility());
        assertEquals("\u661f\u6cb3\u957f\u660e", reader.mViewBinding.tvReadTitle.getText().toString());
        assertTrue(reader.mViewBinding.tvReadContent.getText().toString().contains("\u4e00\u90e8\u5173\u4e8e\u8fdc\u65b9"));

        ComicDetailActivity comic = open(6, "C1", ComicDetailActivity.class);
        comic.mViewBinding.tvWatch.performClick();
        until(BookJobsTest::screenStarted);
        ReadComicActivity comicReader = follow(ReadComicActivity.class);
        assertEquals("\u5c11\u5e74\u5251\u5ba2", comicReader.getBinding().readMenu.getText().toString());
        assertEquals(6, comicReader.videoId);
        // Comic 6 is expected to show three page views, the first of them an ImageView.
        assertEquals(3, comicReader.getBinding().llPages.getChildCount());
        assertTrue(comicReader.getBinding().llPages.getChildAt(0) instanceof ImageView);
        // The episode list dims the reader while it is open; closed with Back or a tap outside it, it dims no more.
        comicReader.getBinding().readMenu.performClick();
        // The episode list is the application's latest popup window, taken right after the menu
        // tap.
        PopupWindow episodes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(episodes.isShowing());
        // Dimming is checked as the window's alpha, exactly 0.6 while the list is open and exactly
        // 1.0 after dismiss, with zero tolerance.
        assertEquals(0.6f, comicReader.getWindow().getAttributes().alpha, 0f);
        episodes.dismiss();
        assertEquals(1.0f, comicReader.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void collectionsTabListsPagesAndEditRemovesItems() {
        // The home screen is kept as a controller so it can be stopped and restarted around the
        // collect on another screen.
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeScreen.get();
        home.selectTab(home.findTab(HomeActivity.COLLECT_TITLE));
        // The tab's fragment is looked up by the same title that was used to select it.
        HomeTabCollectFragment collect = (HomeTabCollectFragment) home.tabs.get(home.findTab(HomeActivity.COLLECT_TITLE)).fragment;
        // An empty answer leaves the list as it was; only the loading layer giving way tells that it came.
        until(() -> collect.collectPage != null && collect.collectPage.loadService != null
                && collect.collectPage.loadService.loadLayout.getCurrentCallback() == SuccessCallback.class);
        // The collection is expected to be empty before anything is collected.
        assertTrue(keysOf(collect.collectPage.items).isEmpty());
        homeScreen.pause().stop();
        ComicDetailActivity comic = open(6, "C1", ComicDetailActivity.class);
        comic.mViewBinding.titleLayout.rightTitle.performClick();
        until(() -> COLLECTED.contentEquals(comic.mViewBinding.titleLayout.rightTitle.getText()));
        // Bringing home back to the foreground reloads the collection, which now holds only comic
        // 6.
        homeScreen.restart().start().resume();
        until(() -> !collect.collectPage.items.isEmpty());
        assertEquals(List.of("C16"), keysOf(collect.collectPage.items));
        // The first row of the list is clicked as a user would, so it must be laid out and shown.
        View item = collect.collectPage.binding.recyclerview.getChildAt(0);
        assertTrue(item.isShown());
        item.performClick();
        until(BookJobsTest::screenStarted);
        assertEquals(6, follow(ComicDetailActivity.class).movieId);

        // The edit entry opens EditCollectActivity, which loads the same single item.
        collect.binding.llEdit.performClick();
        EditCollectActivity edit = follow(EditCollectActivity.class);
        until(() -> !edit.collectList.isEmpty());
        assertEquals(1, edit.collectList.size());
        // Selecting row 0 and deleting empties the edit list once the backend answers.
        tap(edit.adapter, 0);
        edit.deleteButton.performClick();
        until(() -> edit.collectList.isEmpty());
        assertEquals(0, edit.collectList.size());

        // A library of type 2 opens its fragment on page 2, with the matching tab text selected.
        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        // No condition marks this page as loaded, so the test waits a fixed second.
        run(1000);
        HomeTabCollectFragment standalone = (HomeTabCollectFragment) library.getSupportFragmentManager().findFragmentByTag("library");
        assertEquals(2, standalone.binding.viewPager2.getCurrentItem());
        assertTrue(standalone.binding.tvDianzan.isSelected());
    }
}
