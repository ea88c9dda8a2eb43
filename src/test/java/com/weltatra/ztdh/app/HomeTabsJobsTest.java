/*
 * Drives the app's home tabs and search screens under Robolectric against a stub backend that is
 * started once for the class from the seed file, with every INDEX ad page's user values set to
 * "1". Each test reaches its screen through home(), which runs the launcher with a stored
 * agreement and token, and then through openTab for a home tab or start for a standalone screen.
 * Backend answers arrive on other threads, so every wait goes through until, which idles the main
 * looper between polls. The static seed, backend and homeController are shared: closeHome tears
 * home down after each test, and the offline test replaces backend with a new server on the same
 * port.
 */
package com.weltatra.ztdh.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.MultiModeAdapter;
import backend.BackendServer;
import common.PageIdResolver;
import loadstate.StateBuilder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.VideoBack;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.book.BookDetailActivity;
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;
import com.weltatra.ztdh.app.activity.video.LocalVipShortVideoActivity;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;
import com.weltatra.ztdh.app.app.App;
import com.weltatra.ztdh.app.activity.search.CheckTypeActivity;
import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.activity.search.SearchActivity;
import com.weltatra.ztdh.app.activity.search.SearchInputActivity;
import com.weltatra.ztdh.app.fragment.EntertainmentFragment;
import com.weltatra.ztdh.app.fragment.HomeFragment;
import com.weltatra.ztdh.app.fragment.recommend.JCCommonFragment;
import com.weltatra.ztdh.app.fragment.recommend.JCDJFragment;
import com.weltatra.ztdh.app.fragment.recommend.JCPHBCommonFragment;
import com.weltatra.ztdh.app.fragment.recommend.JCPHBFragment;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** The home screen's recommend, ranking, search, type-filter and browser tabs, as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsJobsTest {

    /**
     * Kept so the offline test can start a new server with the same data after stopping the first.
     */
    private static JsonObject seed;
    /**
     * Replaced by the offline test; its state object is the lock that start holds, and it also
     * counts the ad events the search test checks.
     */
    private static BackendServer backend;
    /**
     * Set by home() and cleared by closeHome; the recreate test calls recreate on it, so the
     * controller must be the one that built the current home.
     */
    private static ActivityController<HomeActivity> homeController;

    /** The seed with the home interstitial on (INDEX 1: shown at once, again every minute). */
    @BeforeClass
    public static void startBackend() throws Exception {
        JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/seed.json"))).getAsJsonObject();
        // Only the first taskConfig entry is edited, but every ad type in it is walked, so each of
        // its INDEX pages is changed.
        for (JsonElement type : seed.getAsJsonArray("taskConfig").get(0).getAsJsonObject().getAsJsonArray("adTypeConfigList")) {
            for (JsonElement page : type.getAsJsonObject().getAsJsonArray("adPageConfigList")) {
                if ("INDEX".equals(page.getAsJsonObject().get("flag").getAsString())) {
                    for (JsonElement user : page.getAsJsonObject().getAsJsonArray("userList")) {
                        // The value is overwritten on each user entry of a matching page, not
                        // added as a new entry.
                        user.getAsJsonObject().addProperty("value", "1");
                    }
                }
            }
        }
        // The local seed shadows the field, hence the qualified assignment.
        HomeTabsJobsTest.seed = seed;
        // The offline test reads the port this server ends up on through backend.port() and
        // restarts on it.
        backend = BackendServer.start(0, seed).useForApp();
    }

    @AfterClass
    public static void stopBackend() {
        // Stops whichever server is current, which is the restarted one if the offline test ran.
        backend.stop();
    }

    /** Home goes away as on leaving the app, which stops the recommend tab's ad countdown. */
    @After
    public void closeHome() {
        // Tests that start only search or filter screens never build home, so there is nothing to
        // tear down.
        if (homeController != null) {
            homeController.pause().stop().destroy();
            // Cleared so the next test's teardown does not act on a destroyed controller.
            homeController = null;
        }
    }

    @Test
    public void recommendFeedBuildsPagesShowsInsertAdRotatesHotWordsAndOpensSearch() throws Exception {
        // The wait covers every load the assertions read: tabs built, the first page's videos, the
        // hot words, and an ad countdown that has already ticked below 60.
        RecommendFragment recommend = openTab(home(), "短剧", tab -> tab.binding.tabLayout.getTabCount() > 0
                && !((JCDJFragment) tab.fragments.get(0)).videoList.isEmpty() && tab.hotSearchWords != null
                && tab.countdownTimer != null && tab.adCountdownSeconds < 60);
        TextView box = recommend.binding.keyWords;
        assertEquals(4, recommend.binding.tabLayout.getTabCount());
        assertEquals("短剧", tabTitle(recommend.binding.tabLayout.getTabAt(0)));
        assertEquals("排行榜", tabTitle(recommend.binding.tabLayout.getTabAt(1)));
        assertEquals("热播", tabTitle(recommend.binding.tabLayout.getTabAt(2)));
        assertNotNull(recommend.indexAdListener);
        assertNotNull(recommend.countdownTimer);
        // Above 50 means the countdown has run for less than ten seconds by the time the page was
        // ready.
        assertTrue(recommend.adCountdownSeconds > 50 && recommend.adCountdownSeconds < 60);
        assertEquals(3, ((JCDJFragment) recommend.fragments.get(0)).videoList.size());
        // The box starts on the first hot word.
        assertEquals("总裁的契约新娘", box.getText().toString());
        // Three seconds of looper time advance the box to the next hot word, which the search
        // intent later carries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("重生之逆袭", box.getText().toString());

        recommend.binding.tabLayout.getTabAt(2).select();
        JCCommonFragment hot = (JCCommonFragment) recommend.fragments.get(2);
        // The third page fills only after the selection's load answers, hence the wait.
        until(() -> !hot.videoList.isEmpty());
        assertEquals(2, hot.videoList.size());

        recommend.binding.search.performClick();
        Intent search = nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The hint extra is the word shown in the box at the time of the click, not the first
        // word.
        assertEquals("重生之逆袭", search.getStringExtra("hint"));
    }

    /** Without the backend the feed shows the error page; a tap on it, once back online, builds the pages. */
    @Test
    public void recommendFeedShowsTheErrorPageOfflineAndRetriesOnTap() throws Exception {
        HomeActivity home = home();
        // Read before stopping so the new server takes the same address the app was given.
        int port = backend.port();
        // Stopped before the tab opens, so the feed's first load fails and no tabs are built.
        backend.stop();
        RecommendFragment recommend = openTab(home, "短剧",
                tab -> tab.viewPagerHelper.loadLayout.getCurrentCallback() == ErrorView.class);
        assertEquals(ErrorView.class, recommend.viewPagerHelper.loadLayout.getCurrentCallback());
        assertEquals(0, recommend.binding.tabLayout.getTabCount());

        // The field is replaced so stopBackend stops this server instead of the dead one.
        backend = BackendServer.start(port, seed).useForApp();
        // The error page is the load layout's first child; tapping it repeats the load.
        recommend.viewPagerHelper.loadLayout.getChildAt(0).performClick();
        until(() -> recommend.binding.tabLayout.getTabCount() > 0);
        assertEquals(4, recommend.binding.tabLayout.getTabCount());
        assertNotEquals(ErrorView.class, recommend.viewPagerHelper.loadLayout.getCurrentCallback());
    }

    @Test
    public void recreatedHomeShowsOnlyTheSelectedTabsPage() throws Exception {
        // Opening this tab first makes the selected tab differ from the default first one, so a
        // restore to the wrong tab would show.
        openTab(home(), "我的", (Fragment tab) -> tab.isVisible());
        // Destroys and rebuilds the activity; the fragment manager brings back its pages, which
        // home must then hide or show.
        homeController.recreate();
        HomeActivity home = homeController.get();
        // A position of zero or more means home has restored its selection.
        until(() -> home.currentPosition >= 0);
        List<Fragment> shown = new ArrayList<>();
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            // Only pages whose tag names a home tab count, so fragments with other tags or no tag
            // are left out.
            if (page.getTag() != null && home.findTab(page.getTag()) >= 0 && !page.isHidden()) {
                shown.add(page);
            }
        }
        // Comparing to a one-element list proves exactly one tab page is visible and that it is
        // the selected one.
        assertEquals(List.of(home.tabs.get(home.currentPosition).fragment), shown);
    }

    @Test
    public void rankingTabShowsFiveBoardsFilledFromTheBackendAndOpensAnItem() throws Exception {
        RecommendFragment recommend = openTab(home(), "短剧", tab -> tab.binding.tabLayout.getTabCount() > 0);
        // The ranking page sits at index 1 of the recommend pages.
        recommend.binding.tabLayout.getTabAt(1).select();
        JCPHBFragment ranking = (JCPHBFragment) recommend.fragments.get(1);
        // Waits both for the boards to be built and for the first board's list to be filled by its
        // own request.
        until(() -> !ranking.fragments.isEmpty() && !((JCPHBCommonFragment) ranking.fragments.get(0)).rankList.isEmpty());
        assertEquals(5, ranking.binding.tabLayout.getTabCount());
        JCPHBCommonFragment board = (JCPHBCommonFragment) ranking.fragments.get(0);
        assertEquals("实时热榜", board.name);
        assertFalse(board.rankList.isEmpty());
        // Only the first item's typeId is checked for the prefix.
        assertTrue(board.rankList.get(0).typeId.startsWith("S"));
        assertEquals("全部", ((CheckTypeBack.ChildrenDTO.ChildrenBean) board.childList.get(0)).name);
        assertEquals("古装", ((CheckTypeBack.ChildrenDTO.ChildrenBean) board.childList.get(2)).name);
        // Tapping the third child filter refetches the board; the seed answers that filter with
        // one item.
        clickItem(board.binding.rvChild, 2);
        until(() -> board.rankList.size() == 1);
        assertEquals(1, board.rankList.size());
        assertEquals("重生之逆袭", board.rankList.get(0).name);

        clickItem(board.binding.recyvlerview, 0);
        // The tap starts the next screen only after its own request answers, so the test peeks and
        // waits without consuming the intent.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Its episodes after the third are locked: the paid pager opens with the series it reads.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent opened = nextStarted();
        assertEquals(LocalVipShortVideoActivity.class.getName(), opened.getComponent().getClassName());
        // The pager must be built while its intent is fresh; start also waits until the TikTok
        // view exists.
        LocalVipShortVideoActivity pager = start(LocalVipShortVideoActivity.class, opened, screen -> screen.tikTokView != null);
        // The pager reads the series named by the item's movieId.
        assertEquals(board.rankList.get(0).movieId, pager.videoBack.id);
        // The pager builds 10 models for this series.
        assertEquals(10, pager.videoModels.size());
        assertTrue(pager.tikTokView.isShown());
        assertEquals("重生之逆袭", pager.tikTokView.nameView.getText().toString());
    }

    /** A suggestion opens the detail screen its kind names, with the id that screen reads. */
    @Test
    public void suggestionsOpenTheDetailScreenOfTheirKind() throws Exception {
        SearchActivity search = start(SearchActivity.class, new Intent(), screen -> !screen.hotList.isEmpty());
        // Each row holds the typed word, the detail screen expected, and the extra key that screen
        // reads its id from; the video screen reads "vid", the other two read "id".
        String[][] cases = {{"星河", BookDetailActivity.class.getName(), "id"},
                {"少年", ComicDetailActivity.class.getName(), "id"},
                {"古镇", VideoDetailActivity.class.getName(), "vid"}};
        for (String[] word : cases) {
            search.mViewBinding.etText.setText(word[0]);
            // Waiting for the adapter's keyword ensures the list comes from this row's word and
            // not from the previous row's.
            until(() -> word[0].equals(search.tipsAdapter.keyword));
            clickItem(search.mViewBinding.recyclerview, 0);
            Intent detail = nextStarted();
            assertEquals(word[1], detail.getComponent().getClassName());
            // A default of 0 means a missing extra fails unless the suggestion's own id is 0.
            assertEquals(search.tipsList.get(0).id, detail.getIntExtra(word[2], 0));
            // Tapping a suggestion also puts its value at the head of the history.
            assertEquals(search.tipsList.get(0).value, search.historyList.get(0));
        }
    }

    @Test
    public void searchTintsSuggestionsKeepsAndClearsHistoryAndNeedsAWord() throws Exception {
        // The extra condition waits for the banner's ad event, as either 541 or 542 under type0,
        // to reach the backend.
        SearchActivity search = start(SearchActivity.class, new Intent(), screen -> !screen.hotList.isEmpty()
                && backend.state.adEventCount("type0", 541) + backend.state.adEventCount("type0", 542) > 0);
        assertFalse(search.hotList.isEmpty());
        // With no text typed, the hint shows the first hot word.
        assertEquals(search.hotList.get(0), search.mViewBinding.etText.getHint().toString());
        assertEquals(View.VISIBLE, search.mViewBinding.rlBanner.getVisibility());
        assertEquals(1, search.mViewBinding.content.getChildCount());
        // Exactly one event across both codes, so the banner reported once.
        assertEquals(1, backend.state.adEventCount("type0", 541) + backend.state.adEventCount("type0", 542));

        search.mViewBinding.etText.setText("重生");
        until(() -> !search.tipsList.isEmpty());
        assertFalse(search.tipsList.isEmpty());
        RecyclerView tips = search.mViewBinding.recyclerview;
        // RecyclerView creates its rows only after a measure and layout pass, so getChildAt(0)
        // would be null without it.
        layout(tips);
        TextView tip = findText(tips.getChildAt(0));
        // A ForegroundColorSpan in the first row's text shows that the typed part is tinted.
        assertTrue(((Spanned) tip.getText()).getSpans(0, tip.length(), ForegroundColorSpan.class).length > 0);

        search.mViewBinding.tvSearch.performClick();
        Intent results = nextStarted();
        assertEquals(SearchInputActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("重生", results.getStringExtra("word"));
        assertEquals("重生", search.historyList.get(0));
        // History is persisted in the default preferences under HISTORY_KEY, so it outlives the
        // screen.
        assertTrue(prefs().getString(SearchActivity.HISTORY_KEY, "").contains("重生"));

        search.mViewBinding.ivClearHistory.performClick();
        assertTrue(search.historyList.isEmpty());
        // Clearing empties both the in-memory list and the stored string.
        assertEquals("", prefs().getString(SearchActivity.HISTORY_KEY, ""));

        // Emptying the hint removes the word the button would fall back on; the click must then
        // end in the prompt toast.
        search.mViewBinding.etText.setHint("");
        search.mViewBinding.tvSearch.performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchResultsListTheWordInTheChosenTypeAndSearchAgainFromTheKeyboard() throws Exception {
        SearchInputActivity results = start(SearchInputActivity.class, new Intent().putExtra("word", "重生"),
                screen -> screen.mViewBinding.tabType.getTabCount() > 1 && !screen.resultPage.items.isEmpty());
        assertEquals("全部", results.mViewBinding.tabType.getTabAt(0).getText().toString());
        assertEquals("短剧", results.mViewBinding.tabType.getTabAt(1).getText().toString());
        assertEquals(1, results.resultPage.items.size());

        results.mViewBinding.etContent.setText("古");
        // The keyboard's search action starts a new search with the edited word.
        results.mViewBinding.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> results.resultPage.items.size() == 2);
        // The keyword field follows the edited text, not the word extra the screen started with.
        assertEquals("古", results.keyword);
        assertEquals(2, results.resultPage.items.size());

        // The second type tab narrows the same word to that type.
        results.mViewBinding.tabType.getTabAt(1).select();
        until(() -> results.resultPage.items.size() == 1);
        assertEquals(1, results.resultPage.items.size());
        assertEquals("重生之逆袭", ((VideoBack) results.resultPage.items.get(0)).name);
    }

    /** Dragging the results up past their end loads the next page; a short page ends the paging. */
    @Test
    public void searchResultsLoadTheNextPageOnADragUpUntilAShortPage() throws Exception {
        SearchInputActivity results = start(SearchInputActivity.class, new Intent().putExtra("word", "纪录片"),
                screen -> !screen.resultPage.items.isEmpty());
        // A full first page is what lets paging continue on the next drag.
        assertEquals(SearchInputActivity.PAGE_SIZE, results.resultPage.items.size());
        SmartRefreshLayout layout = results.mViewBinding.refreshLayout;
        assertTrue(layout.isShown());
        // A drag of 60 pixels per step is an upward pull from near the bottom, which asks for more
        // at the list's end.
        drag(layout, -60);
        until(() -> results.resultPage.items.size() > SearchInputActivity.PAGE_SIZE);
        // 22 items in all: the second page came back short, which ends the paging.
        assertEquals(22, results.resultPage.items.size());
        assertEquals("纪录片第22部", ((VideoBack) results.resultPage.items.get(21)).name);
        // State None means the load-more finished and the layout is idle again.
        assertEquals(RefreshState.None, layout.getState());
    }

    @Test
    public void typeFilterShowsGroupsFiltersByAChildAndRefreshes() throws Exception {
        RecommendFragment recommend = openTab(home(), "短剧", tab -> tab.binding.tabLayout.getTabCount() > 0);
        recommend.binding.filter.performClick();
        // The filter button's intent is consumed here and handed to start, which builds the screen
        // from it.
        CheckTypeActivity filter = start(CheckTypeActivity.class, nextStarted(), screen -> !screen.videoList.isEmpty());
        // The seed yields two type groups, each of which starts with a catch-all child.
        assertEquals(2, filter.typeGroups.size());
        assertEquals("全部", filter.typeGroups.get(0).children.get(0).name);
        assertEquals(3, filter.videoList.size());
        RecyclerView sorts = filter.mViewBinding.rvSort;
        layout(sorts);
        // Tapping the second sort's label asks for the list in that order; the name check below
        // shows the new order arrived.
        sorts.getChildAt(1).findViewById(R.id.tv_type).performClick();
        until(() -> !filter.videoList.isEmpty());
        assertEquals("甜心快递员", filter.videoList.get(0).name);

        RecyclerView groups = filter.mViewBinding.rvGroup;
        layout(groups);
        // Each group row holds its own nested RecyclerView of children, found depth-first.
        RecyclerView firstGroup = (RecyclerView) findRecycler(groups.getChildAt(0));
        // The nested list needs its own layout pass before its rows exist.
        layout(firstGroup);
        firstGroup.getChildAt(1).findViewById(R.id.tv_type).performClick();
        until(() -> filter.videoList.size() == 1);
        CheckTypeBack.ChildrenDTO.ChildrenBean city = filter.typeGroups.get(0).children.get(1);
        // The tapped child is marked selected in the model as well as the list.
        assertTrue(city.isSelect());
        assertEquals(1, filter.videoList.size());

        // Held by reference so the wait can tell when new items have replaced it.
        VideoBack shown = filter.videoList.get(0);
        filter.mViewBinding.refreshLayout.autoRefresh();
        // The refresh's answer replaces the shown items with new ones.
        until(() -> !filter.videoList.isEmpty() && filter.videoList.get(0) != shown);
        assertEquals(1, filter.videoList.size());
    }

    @Test
    public void entertainmentTabOpensTheConfiguredHomePageRefreshesAndGoesBack() throws Exception {
        // A non-empty tab list means the browser has built its first tab from the configured home
        // page.
        EntertainmentFragment browser = openTab(home(), "娱乐", tab -> !tab.tabs.isEmpty());
        assertTrue(browser.enabled);
        assertEquals("https://www.example.com/", browser.homeUrl);
        assertEquals(1, browser.tabs.size());
        assertEquals("https://www.example.com/", shadowOf(browser.currentWebView).getLastLoadedUrl());

        // The right title text reloads the current page.
        browser.binding.titleLayout.rightTv.performClick();
        assertEquals(1, shadowOf(browser.currentWebView).getReloadInvocations());
        // With no history the left icon cannot go back and shows a toast instead.
        browser.binding.titleLayout.leftIv.performClick();
        assertEquals("已经是第一页了", ShadowToast.getTextOfLatestToast());
        // Two history entries give the view a page to go back to.
        shadowOf(browser.currentWebView).pushEntryToHistory("https://www.example.com/");
        shadowOf(browser.currentWebView).pushEntryToHistory("https://www.example.com/next");
        browser.binding.titleLayout.leftIv.performClick();
        // Exactly one goBack call shows that the second tap went back instead of toasting again.
        assertEquals(1, shadowOf(browser.currentWebView).getGoBackInvocations());
    }

    private static SharedPreferences prefs() {
        // The same default preferences the app reads, so values written here reach the launcher
        // and home.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Agreement accepted and a stored token: the launcher goes straight home, whose first page
     * shows its drama with its counts. The application starts before the test can store the
     * agreement, so its SDKs start here as onCreate would.
     */
    private static HomeActivity home() throws Exception {
        // commit writes synchronously, so the launcher sees the agreement and token as soon as it
        // starts.
        prefs().edit().putBoolean("agree_agreement", true).putString("login_header_token", "demo-token").commit();
        // The application was created before the agreement was stored, so its SDKs start here.
        App.instance.initSdks();
        // The page states the app's start registers on its own thread.
        until(() -> ((StateBuilder) MultiModeAdapter.getInstance().target).defaultCallback != null);
        // The launcher is taken from the package manager rather than named, so the test follows
        // whatever the manifest declares.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup runs create, start and resume on the launcher.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        // The launcher opens home and stores the ad ids and task config it fetched, which the tabs read.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                && PageIdResolver.getAdIds(prefs()) != null && PageIdResolver.getTaskConfig(prefs()) != null);
        // Consumes the intent the launcher started, so later peeks see only screens started
        // afterwards.
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home is built from the launcher's own intent, and its controller is kept for teardown
        // and recreate.
        homeController = Robolectric.buildActivity(HomeActivity.class, home).setup();
        HomeFragment feed = (HomeFragment) homeController.get().tabs.get(0).fragment;
        // The first page is ready once its counts, held in praiseBack, have arrived.
        until(() -> feed.praiseBack != null);
        return homeController.get();
    }

    /** Taps the home tab with this title and waits until its page is shown as the caller says. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T openTab(HomeActivity home, String title, Predicate<T> shown) throws Exception {
        // findTab gives the tab's position by title; an unknown title would make the get below
        // fail.
        int position = home.findTab(title);
        home.tabViews.get(position).performClick();
        // The cast is unchecked, so a wrong T fails only when the predicate first uses the page.
        T tab = (T) home.tabs.get(position).fragment;
        until(() -> shown.test(tab));
        return tab;
    }

    /**
     * Starts the screen and waits until it is shown as the caller says. The backend answers once the screen is on its
     * window, as a network answer comes after a device's first frame (the paid pager fills its pages only then).
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent, Predicate<T> shown) throws Exception {
        T activity;
        // Setup runs create through resume while this thread holds the backend state's monitor, so
        // any answer that needs that monitor waits until setup returns.
        synchronized (backend.state) {
            activity = Robolectric.buildActivity(type, intent).setup().get();
        }
        until(() -> shown.test(activity));
        return activity;
    }

    private static Intent nextStarted() {
        // Unlike the peeks used in waits, this removes the intent, so each call returns the next
        // one not yet seen.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String tabTitle(com.google.android.material.tabs.TabLayout.Tab tab) {
        // Reads the title from the tab's custom view, so the tab must have one with a tab_title
        // view.
        return ((TextView) tab.getCustomView().findViewById(R.id.tab_title)).getText().toString();
    }

    private static void layout(View view) {
        // An exact 1080 by 1920 size gives every list room to lay out all the rows these tests
        // use.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static void clickItem(RecyclerView list, int position) {
        layout(list);
        // The position counts laid-out children, which matches the adapter position only while the
        // list sits at its top.
        list.getChildAt(position).performClick();
    }

    /**
     * Depth-first: returns the view itself if it is a TextView, else the first one found among its
     * children in order, or null if there is none.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Same depth-first search as findText, for the first RecyclerView.
     */
    private static View findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger drawn up (a negative step) or down the view, well past its height, and lifted. */
    static void drag(View view, int step) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The finger starts 10 pixels inside the edge it moves away from; for step -60 on a
        // 1920-pixel view it starts at 1910 and ends at 1910 - 3600 = -1690.
        float y = step < 0 ? view.getHeight() - 10 : 10;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Sixty moves 16 ms apart, about one per frame, so the layout sees a continuous drag
        // rather than a jump.
        for (int i = 1; i <= 60; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        // The finger lifts where the last move left it, so the release adds no extra distance.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 61 * 16, MotionEvent.ACTION_UP, x, y + 60 * step, 0));
    }

    /** Lets the main looper run while answers arrive from other threads, until done or 15 s have passed. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time, because answers from other threads take real time; on
        // timeout the loop just returns, and the caller's assertions report the failure.
        long end = System.currentTimeMillis() + 15_000;
        // One idle before the first check runs work already posted, so a condition met by that
        // work needs no sleep.
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // The short sleep gives the server and network threads time to post their answers
            // before the next idle runs them.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
