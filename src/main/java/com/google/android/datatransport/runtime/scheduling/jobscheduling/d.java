/*
 * Applies one page of order history to the activity, but only while the activity still expects
 * that page. The request generation, resumed state, account, status filter and cursor must all
 * match what they were when the request was sent. On success the page is appended to the adapter
 * and the cursor advances. On error the load-more button turns into a retry.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.view.View;

import com.weltatra.ztdh.app.channels.ChannelOrderHistoryActivity;

import membership.OrderPage;
import membership.ResponseListener;

import network.ApiError;

/**
 * App code the shrinker moved into datatransport's package: one order-history page's answer,
 * tied to the generation, filter and cursor it was asked with.
 */
public final class d implements ResponseListener {
    public final ChannelOrderHistoryActivity activity;
    public final long generation;
    public final String filter;
    public final String cursor;

    public d(ChannelOrderHistoryActivity activity, long generation, String filter, String cursor) {
        this.activity = activity;
        this.generation = generation;
        this.filter = filter;
        this.cursor = cursor;
    }

    @Override
    public void onResult(Object result, ApiError error) {
        a(result, error);
    }

    public void a(Object result, ApiError error) {
        ChannelOrderHistoryActivity a = activity;
        if (generation != a.requestGeneration || !a.resumed || !a.isAccountCurrent()
                || !filter.equals(a.statusFilter) || (cursor == null ? a.cursor != null : !cursor.equals(a.cursor))) {
            return;
        }
        a.loading = false;
        if (error != null) {
            a.statusMessage.setText("订单记录读取失败（" + error.code + "）");
            a.loadMoreButton.setText("重试");
            a.loadMoreButton.setEnabled(true);
            return;
        }
        OrderPage page = (OrderPage) result;
        // Appends after the rows already shown: with 20 rows and a page of 10, rows 20 to 29 are
        // announced as inserted.
        int start = a.orderAdapter.items.size();
        a.orderAdapter.items.addAll(page.items);
        a.orderAdapter.notifyItemRangeInserted(start, page.items.size());
        a.cursor = page.nextCursor;
        a.statusMessage.setText(a.orderAdapter.items.isEmpty() ? "暂无订单" : "已加载 " + a.orderAdapter.items.size() + " 笔订单");
        a.loadMoreButton.setText("加载更多");
        // A null nextCursor marks the last page, which disables and hides the button.
        a.loadMoreButton.setEnabled(page.nextCursor != null);
        a.loadMoreButton.setVisibility(page.nextCursor != null ? View.VISIBLE : View.GONE);
    }
}
