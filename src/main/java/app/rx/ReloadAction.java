/*
 * Handles a retry click on a LoadSir placeholder for one of many screens. The kind chosen at
 * construction selects the class that target is cast to. Most branches first switch that screen's
 * load service to LoadingView2 and then restart its load. Paged list screens set pageIndex back to
 * 1 before reloading. Kinds 0 to 23 each name one screen class, and every other kind is handled as
 * RecommendFragment.
 */
package app.rx;

import com.kingja.loadsir.callback.Callback.OnReloadListener;
import app.task.FragmentLoadTask;
import app.task.PhbLoadTask;

import android.view.View;

import com.weltatra.ztdh.app.activity.book.BookDetailActivity;
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;
import com.weltatra.ztdh.app.activity.cash.BalanceDetailActivity;
import com.weltatra.ztdh.app.activity.cash.MyTeamActivity;
import com.weltatra.ztdh.app.activity.collect.EditCollectActivity;
import com.weltatra.ztdh.app.activity.login.NewLoginPhoneActivity;
import com.weltatra.ztdh.app.activity.search.CheckTypeActivity;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;
import com.weltatra.ztdh.app.activity.video.VideoTypeListActivity;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.fragment.ChargeListFragment;
import com.weltatra.ztdh.app.fragment.IncomeListFragment;
import com.weltatra.ztdh.app.fragment.InviteListFragment;
import com.weltatra.ztdh.app.fragment.MoneyFragment;
import com.weltatra.ztdh.app.fragment.RankContentFragment;
import com.weltatra.ztdh.app.fragment.RankHomement;
import com.weltatra.ztdh.app.fragment.SearchFragment;
import com.weltatra.ztdh.app.fragment.SearchRankFragment;
import com.weltatra.ztdh.app.fragment.collect.CollectHomement;
import com.weltatra.ztdh.app.fragment.collect.DzHomement;
import com.weltatra.ztdh.app.fragment.collect.HistoryHomement;
import com.weltatra.ztdh.app.fragment.recommend.HomeRecommendFragment;
import com.weltatra.ztdh.app.fragment.recommend.JCCommonFragment;
import com.weltatra.ztdh.app.fragment.recommend.JCDJFragment;
import com.weltatra.ztdh.app.fragment.recommend.JCPHBCommonFragment;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

import java.io.Serializable;

/**
 * ReloadAction —— 占位视图的"点击重试"回调。
 */
public final class ReloadAction implements OnReloadListener, Serializable {

    /**
     * Must agree with the runtime class of target, or onReload throws ClassCastException.
     */
    public final int kind;
    /**
     * The screen to reload; it is held as Object and cast per branch.
     */
    public final Object target;

    public ReloadAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReload(View v) {
        // The view argument is not used; all behaviour comes from kind and target.
        switch (kind) {
            case 0: {  // BookDetailActivity reload
                BookDetailActivity x = (BookDetailActivity) target;
                x.statusLayout.showCallback(com.weltatra.ztdh.app.base.LoadingView2.class);
                // The detail screens rerun their whole body load rather than a paged request.
                x.bodyMethod();
                break;
            }
            case 1: {  // ComicDetailActivity reload
                ComicDetailActivity x = (ComicDetailActivity) target;
                x.loadingManager.showCallback(com.weltatra.ztdh.app.base.LoadingView2.class);
                x.bodyMethod();
                break;
            }
            case 2: {  // BalanceDetailActivity reload
                BalanceDetailActivity x = (BalanceDetailActivity) target;
                x.loader.showCallback(com.weltatra.ztdh.app.base.LoadingView2.class);
                // Like the list fragments, a retry starts again from the first page.
                x.resetPageIndex();
                x.loadData();
                break;
            }
            case 3: {  // MyTeamActivity reload
                MyTeamActivity x = (MyTeamActivity) target;
                x.loader.showCallback(com.weltatra.ztdh.app.base.LoadingView2.class);
                // The page index is reset before bodyMethod, so the team list reloads from its
                // first page.
                x.resetPageIndex();
                x.bodyMethod();
                break;
            }
            case 4: {  // EditCollectActivity reload
                EditCollectActivity x = (EditCollectActivity) target;
                // Unlike the other branches, no loading view is shown here. collectList is emptied
                // before loadData, so the reload does not append to old items.
                x.resetPageIndex();
                x.collectList.clear();
                x.loadData();
                break;
            }
            case 5: {  // NewLoginPhoneActivity reload
                NewLoginPhoneActivity x = (NewLoginPhoneActivity) target;
                x.router.showCallback(com.weltatra.ztdh.app.base.LoadingView2.class);
                // Only the token fetch is repeated, with false as its argument.
                x.fetchToken(false);
                break;
            }
            case 6: {  // CheckTypeActivity reload
                CheckTypeActivity x = (CheckTypeActivity) target;
                x.loadService.showCallback(com.weltatra.ztdh.app.base.LoadingView2.class);
                x.bodyMethod();
                break;
            }
            case 7: {  // VideoDetailActivity reload
                VideoDetailActivity x = (VideoDetailActivity) target;
                x.getLoadService().showCallback(com.weltatra.ztdh.app.base.LoadingView2.class);
                x.bodyMethod();
                break;
            }
            case 8: {  // VideoTypeListActivity reload
                VideoTypeListActivity x = (VideoTypeListActivity) target;
                x.loadService.showCallback(com.weltatra.ztdh.app.base.LoadingView2.class);
                x.bodyMethod();
                break;
            }
            case 9: {  // ChargeListFragment reload
                ChargeListFragment x = (ChargeListFragment) target;
                x.loadService.showCallback(com.weltatra.ztdh.app.base.LoadingView2.class);
                // pageIndex is set directly on the fragment. A retry after a failed later page
                // therefore still restarts at page 1.
                x.pageIndex = 1;
                x.loadData();
                break;
            }
            case 10: {  // IncomeListFragment reload
                IncomeListFragment x = (IncomeListFragment) target;
                x.loadService.showCallback(com.weltatra.ztdh.app.base.LoadingView2.class);
                x.pageIndex = 1;
                x.loadData();
                break;
            }
            case 11: {  // InviteListFragment reload
                InviteListFragment x = (InviteListFragment) target;
                x.loadService.showCallback(com.weltatra.ztdh.app.base.LoadingView2.class);
                x.pageIndex = 1;
                x.loadData();
                break;
            }
            case 12: {  // MoneyFragment reload
                MoneyFragment x = (MoneyFragment) target;
                x.scrollWatcher.showCallback(com.weltatra.ztdh.app.base.LoadingView2.class);
                // The money screen reruns initView instead of a paged loader.
                x.initView();
                break;
            }
            case 13: {  // RankContentFragment reload
                RankContentFragment x = (RankContentFragment) target;
                x.loadService.showCallback(com.weltatra.ztdh.app.base.LoadingView2.class);
                x.pageIndex = 1;
                x.loadData();
                break;
            }
            case 14: {  // RankHomement reload
                RankHomement x = (RankHomement) target;
                x.loadService.showCallback(com.weltatra.ztdh.app.base.LoadingView2.class);
                x.pageIndex = 1;
                x.loadData();
                break;
            }
            case 15: {  // SearchFragment reload
                SearchFragment x = (SearchFragment) target;
                x.loadService.showCallback(com.weltatra.ztdh.app.base.LoadingView2.class);
                x.pageIndex = 1;
                // pageIndex is reset, but the search reload goes through initView rather than
                // loadData.
                x.initView();
                break;
            }
            case 16: {  // SearchRankFragment reload
                SearchRankFragment x = (SearchRankFragment) target;
                x.loadService.showCallback(com.weltatra.ztdh.app.base.LoadingView2.class);
                x.pageIndex = 1;
                x.loadData();
                break;
            }
            case 17: {  // CollectHomement reload
                CollectHomement x = (CollectHomement) target;
                x.loadService.showCallback(com.weltatra.ztdh.app.base.LoadingView2.class);
                x.pageIndex = 1;
                // The three collection tabs each call their own list loader after going back to
                // page 1.
                x.loadCollectList();
                break;
            }
            case 18: {  // DzHomement reload
                DzHomement x = (DzHomement) target;
                x.loadService.showCallback(com.weltatra.ztdh.app.base.LoadingView2.class);
                x.pageIndex = 1;
                x.loadThumbsUpList();
                break;
            }
            case 19: {  // HistoryHomement reload
                HistoryHomement x = (HistoryHomement) target;
                x.loadService.showCallback(com.weltatra.ztdh.app.base.LoadingView2.class);
                x.pageIndex = 1;
                x.loadHistoryList();
                break;
            }
            case 20: {  // HomeRecommendFragment reload
                HomeRecommendFragment x = (HomeRecommendFragment) target;
                x.loadService.showCallback(com.weltatra.ztdh.app.base.LoadingView2.class);
                // The home recommend screen has no page reset; initView rebuilds it.
                x.initView();
                break;
            }
            case 21: {  // JCCommonFragment reload
                JCCommonFragment x = (JCCommonFragment) target;
                x.loadService.showCallback(com.weltatra.ztdh.app.base.LoadingView2.class);
                // A failed load-more keeps the current pageIndex so the same page is requested
                // again. Otherwise the list restarts at page 1.
                if (x.isLoadingMore) {
                    x.loadData();
                } else {
                    x.pageIndex = 1;
                    x.loadData();
                }
                break;
            }
            case 22: {  // JCDJFragment reload
                JCDJFragment x = (JCDJFragment) target;
                x.loadService.showCallback(com.weltatra.ztdh.app.base.LoadingView2.class);
                // When needRefresh is set, the check types are fetched again first. The fragment
                // is wrapped in a FragmentLoadTask that the repository calls on completion.
                // Otherwise only page 1 is reloaded.
                if (x.needRefresh) {
                    RepositoryHolder.repository.loadCheckTypes(
                            new FragmentLoadTask(x));
                } else {
                    x.pageIndex = 1;
                    x.loadData();
                }
                break;
            }
            case 23: {  // JCPHBCommonFragment reload
                JCPHBCommonFragment x = (JCPHBCommonFragment) target;
                x.loadService.showCallback(com.weltatra.ztdh.app.base.LoadingView2.class);
                // The same two-path retry as the short-play tab, but the ranking fragment is
                // wrapped in a PhbLoadTask.
                if (x.needRefresh) {
                    RepositoryHolder.repository.loadCheckTypes(
                            new PhbLoadTask(x));
                } else {
                    x.pageIndex = 1;
                    x.loadData();
                }
                break;
            }
            default: {  // RecommendFragment reload
                // Reached for any kind above 23. A target that is not a RecommendFragment fails
                // the cast here.
                RecommendFragment x = (RecommendFragment) target;
                x.viewPagerHelper.showCallback(com.weltatra.ztdh.app.base.LoadingView2.class);
                x.initView();
                break;
            }
        }
    }
}
