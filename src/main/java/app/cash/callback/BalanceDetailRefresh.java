/*
 * Paging listener for the balance-detail list. b() advances the activity's page index and f()
 * resets it, and both then call loadData, so every fetch follows an index change.
 */
package app.cash.callback;

import com.weltatra.ztdh.app.activity.cash.BalanceDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BalanceDetailRefresh implements W4.e_2, W4.d {
    public final BalanceDetailActivity activity;

    public BalanceDetailRefresh(BalanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b() {
        int defaultIndex = BalanceDetailActivity.DEFAULT_INDEX;
        BalanceDetailActivity this$0 = this.activity;
        // The index is changed first so that the following loadData call already sees the new
        // value.
        this$0.pageIndexPlus();
        this$0.loadData();
    }

    @Override
    public final void f(SmartRefreshLayout smartRefreshLayout) {
        int defaultIndex = BalanceDetailActivity.DEFAULT_INDEX;
        BalanceDetailActivity this$0 = this.activity;
        this$0.resetPageIndex();
        this$0.loadData();
    }
}
