/*
 * Drives paging for IncomeListFragment. Loading more advances the fragment's page index, and
 * refreshing sets it back to 1 before each loadData call. IncomeListConsumer later uses that same
 * index to decide whether to replace the list or append to it.
 */
package app.home.callback;

import com.weltatra.ztdh.app.fragment.IncomeListFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import refresh.OnLoadMoreListener;
import refresh.OnRefreshListener;

public final class IncomeListRefreshListener implements OnLoadMoreListener, OnRefreshListener {
    public final IncomeListFragment fragment;

    public IncomeListRefreshListener(IncomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        IncomeListFragment incomeListFragment = this.fragment;
        // pageIndexPlus runs first, so that loadData asks for the following page.
        incomeListFragment.pageIndexPlus();
        incomeListFragment.loadData();
    }

    @Override
    public final void onRefresh(SmartRefreshLayout layout) {
        IncomeListFragment incomeListFragment = this.fragment;
        // A refresh always restarts at page 1, which the consumer treats as "replace the list".
        incomeListFragment.pageIndex = 1;
        incomeListFragment.loadData();
    }
}
