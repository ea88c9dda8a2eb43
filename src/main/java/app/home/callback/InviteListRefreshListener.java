/*
 * Drives paging for InviteListFragment. A load-more gesture advances the fragment's page index,
 * and a pull-to-refresh resets it to 1. Both then call loadData, whose result InviteListConsumer
 * reads back through pageIndex.
 */
package app.home.callback;

import com.weltatra.ztdh.app.fragment.InviteListFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import refresh.OnLoadMoreListener;
import refresh.OnRefreshListener;

public final class InviteListRefreshListener implements OnLoadMoreListener, OnRefreshListener {
    public final InviteListFragment fragment;

    public InviteListRefreshListener(InviteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        InviteListFragment inviteListFragment = this.fragment;
        // The page index must change before loadData runs, because the request and the consumer
        // both read the fragment's pageIndex.
        inviteListFragment.pageIndexPlus();
        inviteListFragment.loadData();
    }

    @Override
    public final void onRefresh(SmartRefreshLayout layout) {
        InviteListFragment inviteListFragment = this.fragment;
        // Setting pageIndex to 1 makes the consumer clear the list before adding the new records.
        inviteListFragment.pageIndex = 1;
        inviteListFragment.loadData();
    }
}
