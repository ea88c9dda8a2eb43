/*
 * Builds eight tabs in a fixed order and one bottom bar item per tab, so index i names the same
 * tab in tabs and tabViews. Selecting a tab marks its item and clears the others, hides every
 * added page, and shows the chosen page or adds it to fl_home_content under its title as fragment
 * tag. It then recolours the bar, and currentPosition keeps the choice. After re-creation,
 * restoredOr finds pages by those tags and reuses them. When the switch config arrives the 娱乐 page
 * is configured and loaded, and that page gets the back key first while it is showing.
 */
package com.weltatra.ztdh.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.library.net.bean.SwitchConfig;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.base.ResultCallback;
import com.weltatra.ztdh.app.channels.ContentChannelFragment;
import com.weltatra.ztdh.app.databinding.AcHomeBinding;
import com.weltatra.ztdh.app.fragment.EntertainmentFragment;
import com.weltatra.ztdh.app.fragment.HomeFragment;
import com.weltatra.ztdh.app.fragment.HomeLocalFragment;
import com.weltatra.ztdh.app.fragment.MineFragment;
import com.weltatra.ztdh.app.fragment.MoneyFragment;
import com.weltatra.ztdh.app.fragment.collect.HomeTabCollectFragment;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;
import com.weltatra.ztdh.app.view.HomeTabItemView;

import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apm.util.ApmUtils;
import app.listeners.ClickDispatcher;

/**
 * The home screen: the tab fragments above a bottom bar. A tap on a bar item goes through
 * ClickDispatcher kind 0 (selectStatus, updatePosition, adjustBottomNavigation); the events
 * "goto_collect" and "watch_task" switch tabs the same way.
 */
public class HomeActivity extends BaseActivity<AcHomeBinding> {
    public final ArrayList<HomeTab> tabs = new ArrayList<>();
    public final ArrayList<HomeTabItemView> tabViews = new ArrayList<>();
    /**
     * This stays -1 until the first selection, and onBackPressed checks it before indexing tabs.
     */
    public int currentPosition = -1;

    /** One bottom tab: its title and icons, whether the bar turns dark, its page and the event topics it answers. */
    public static final class HomeTab {
        public final String title;
        public final int normalIcon;
        public final int selectedIcon;
        public final boolean darkBar;
        public final Fragment fragment;
        public final List<String> topics;

        public HomeTab(String title, int normalIcon, int selectedIcon, boolean darkBar, Fragment fragment, String... topics) {
            this.title = title;
            this.normalIcon = normalIcon;
            this.selectedIcon = selectedIcon;
            this.darkBar = darkBar;
            this.fragment = fragment;
            this.topics = Arrays.asList(topics);
        }
    }

    /** The bottom tabs in order, each hosting one of the first commit's tab fragments. */
    public final void createTabs() {
        // Every tab uses the same two icon drawables; only the title, bar colour, page and topics
        // differ.
        int normal = R.drawable.home_tab_icon_normal;
        int selected = R.drawable.home_tab_icon_selected;
        // The topics let findTab map an event's content name to a tab, so "漫画" maps to tab 0.
        tabs.add(new HomeTab("首页", normal, selected, false, restoredOr("首页", new HomeFragment()), "小说", "漫画"));
        tabs.add(new HomeTab("短剧", normal, selected, false, restoredOr("短剧", new RecommendFragment()), "短剧", "排行榜"));
        // 短视频 and VIP are the two tabs with darkBar true.
        tabs.add(new HomeTab("短视频", normal, selected, true, restoredOr("短视频", new HomeLocalFragment())));
        tabs.add(new HomeTab("VIP", normal, selected, true, restoredOr("VIP", new ContentChannelFragment())));
        tabs.add(new HomeTab("娱乐", normal, selected, false, restoredOr("娱乐", new EntertainmentFragment())));
        tabs.add(new HomeTab("福利", normal, selected, false, restoredOr("福利", new MoneyFragment())));
        tabs.add(new HomeTab(COLLECT_TITLE, normal, selected, false, restoredOr(COLLECT_TITLE, new HomeTabCollectFragment())));
        tabs.add(new HomeTab("我的", normal, selected, false, restoredOr("我的", new MineFragment())));
    }

    private Fragment restoredOr(String title, Fragment fresh) {
        // The tags are the titles written by updatePosition, so a page the system restored is
        // reused rather than doubled, and the fresh instance is then discarded unused.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(title);
        return restored != null ? restored : fresh;
    }

    public static final String COLLECT_TITLE = "收藏";

    @Override
    public void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), true);
    }

    @Override
    public void initView() {
        createTabs();
        LinearLayout bottomBar = mViewBinding.llHomeBottom;
        for (int i = 0; i < tabs.size(); i++) {
            HomeTab tab = tabs.get(i);
            HomeTabItemView itemView = new HomeTabItemView(this);
            itemView.setTab(tab.title, tab.normalIcon, tab.selectedIcon);
            itemView.setOnClickListener(new ClickDispatcher(this, i, itemView, 0));
            // Zero width with weight 1 shares the bar equally among the eight items.
            bottomBar.addView(itemView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            tabViews.add(itemView);
        }
        // No item is selected yet, so this adds the 首页 page and sets the bar colours.
        selectTab(0);
    }

    @Override
    public void bodyMethod() {
        RepositoryHolder.repository.getSwitchConfig2(new ResultCallback() {
            @Override
            public void onError(Exception error) {
            }

            @Override
            public void onResult(Object result, boolean fromCache) {
                // The cast relies on findTab("娱乐") reaching the EntertainmentFragment tab. Errors
                // are ignored above, which leaves that page unconfigured.
                EntertainmentFragment entertainment = (EntertainmentFragment) tabs.get(findTab("娱乐")).fragment;
                entertainment.enabled = ((SwitchConfig) result).entertainmentEnabled;
                entertainment.homeUrl = ((SwitchConfig) result).entertainmentUrl;
                entertainment.loadHomePage();
            }
        }, false);
    }

    /** Selects a tab as a tap on its bar item would. */
    public final void selectTab(int position) {
        // This guards the -1 that findTab returns for an unknown name.
        if (position < 0 || position >= tabViews.size()) {
            return;
        }
        HomeTabItemView itemView = tabViews.get(position);
        // A tab that is already selected is left as it is, so a second tap on it does nothing.
        if (!itemView.getSelectStatus()) {
            itemView.setSelectStatus(true);
            updatePosition(position);
            adjustBottomNavigation(position);
        }
    }

    /** Unselects the other bar items and shows the page of the given tab, hiding the others. */
    public final void updatePosition(int position) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (i != position) {
                tabViews.get(i).setSelectStatus(false);
            }
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only pages already added are hidden. A page joins the container the first time its tab
        // is chosen.
        for (int i = 0; i < tabs.size(); i++) {
            Fragment other = tabs.get(i).fragment;
            if (i != position && other.isAdded()) {
                transaction.hide(other);
            }
        }
        Fragment fragment = tabs.get(position).fragment;
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_home_content, fragment, tabs.get(position).title);
        }
        // This allows the commit after state is saved, at the risk that the change is lost if the
        // activity is re-created from saved state. It still runs asynchronously.
        transaction.commitAllowingStateLoss();
        currentPosition = position;
    }

    /** Dark bar and light status bar text for the full-screen video tabs, a light bar for the others. */
    public final void adjustBottomNavigation(int position) {
        // For example, position 2 (短视频) gives a black bar, dark-mode items and
        // setLightStatusBar(false).
        boolean dark = tabs.get(position).darkBar;
        mViewBinding.llHomeBottom.setBackgroundColor(dark ? Color.BLACK
                : ContextCompat.getColor(this, R.color.home_bottom_bar_light));
        for (HomeTabItemView itemView : tabViews) {
            itemView.setDarkMode(dark);
        }
        ApmUtils.setLightStatusBar(getWindow(), !dark);
    }

    public final int findTab(String titleOrTopic) {
        for (int i = 0; i < tabs.size(); i++) {
            HomeTab tab = tabs.get(i);
            // Tabs are checked in order, each by title before topics. The first match wins, and -1
            // is returned when none matches.
            if (tab.title.equals(titleOrTopic) || tab.topics.contains(titleOrTopic)) {
                return i;
            }
        }
        return -1;
    }

    /** Posted by the "mine" menu with the collect page to open: 0 collections, 1 history, 2 likes. */
    @Subscriber(tag = "goto_collect")
    private void gotoCollect(Integer page) {
        int position = findTab(COLLECT_TITLE);
        selectTab(position);
        if (position >= 0) {
            // The commit above is asynchronous; executing it now gives the collect page its chance
            // to create its view before the pager is moved. The binding check covers a page whose
            // view still is not there.
            getSupportFragmentManager().executePendingTransactions();
            HomeTabCollectFragment collect = (HomeTabCollectFragment) tabs.get(position).fragment;
            if (collect.binding != null) { collect.binding.viewPager2.setCurrentItem(page); }
        }
    }

    /** Posted by the task and video screens with the content to watch, such as "短剧" or "排行榜". */
    @Subscriber(tag = "watch_task")
    private void watchTask(String topic) {
        int position = findTab(topic);
        // An unknown topic falls back to tab 0, so "排行榜" selects tab 1 while a name no tab lists
        // selects 首页.
        selectTab(position < 0 ? 0 : position);
    }

    @Override
    public void onBackPressed() {
        // navigateBack returning true means the 娱乐 page handled the key, so the activity stays.
        // Otherwise the default back handling runs.
        if (currentPosition >= 0 && tabs.get(currentPosition).fragment instanceof EntertainmentFragment
                && ((EntertainmentFragment) tabs.get(currentPosition).fragment).navigateBack()) {
            return;
        }
        super.onBackPressed();
    }
}
