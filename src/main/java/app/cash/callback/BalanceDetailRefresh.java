/*
 * Paging listener for the balance-detail list. onLoadMore() advances the activity's page index and
 * onRefresh() resets it, and both then call loadData, so every fetch follows an index change.
 */
package app.cash.callback;

import com.weltatra.ztdh.app.activity.cash.BalanceDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import refresh.OnLoadMoreListener;
import refresh.OnRefreshListener;

public final class BalanceDetailRefresh implements OnLoadMoreListener, OnRefreshListener {
    public final BalanceDetailActivity activity;

    public BalanceDetailRefresh(BalanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        BalanceDetailActivity this$0 = this.activity;
        // The index is changed first so that the following loadData call already sees the new
        // value.
        this$0.pageIndexPlus();
        this$0.loadData();
    }

    @Override
    public final void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        BalanceDetailActivity this$0 = this.activity;
        this$0.resetPageIndex();
        this$0.loadData();
    }
}
