/*
 * Bundles the load-more, pull-to-refresh and item-click callbacks for CheckTypeActivity into one
 * object, and each callback forwards to the activity.
 */
package app.ui;

import refresh.OnLoadMoreListener;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import refresh.OnRefreshListener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltatra.ztdh.app.activity.search.CheckTypeActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CheckTypeListener implements OnLoadMoreListener, OnRefreshListener, OnItemClickListener {

    public final CheckTypeActivity activity;

    public CheckTypeListener(CheckTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.pageIndexPlus();
        activity.loadData();
    }

    @Override
    public void onRefresh(SmartRefreshLayout refreshLayout) {
        CheckTypeActivity.handleRefresh(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CheckTypeActivity.handleItemClick(activity, position);
    }
}
