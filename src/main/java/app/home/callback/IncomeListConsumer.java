/*
 * Handles the result of an income-list page request for IncomeListFragment and merges it into the
 * fragment's shared items list. The branch fixed at construction picks the path: branch 0 treats
 * the value as a BaseResponse page, and any other branch treats it as a Throwable. Page 1 replaces
 * the list, and later pages append to it. The fragment's firstLoad flag decides whether the status
 * view is changed, and it is cleared only after the first successful page.
 */
package app.home.callback;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.fragment.IncomeListFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import api.ApiResponseUtil;

/**
 * A single class serves both the success and the error subscriber. Each instance is built with the
 * branch it will always follow.
 */
public final class IncomeListConsumer implements Consumer {
    public final IncomeListFragment fragment;
    public final int branch;

    public IncomeListConsumer(IncomeListFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.branch;
        IncomeListFragment fragment = this.fragment;
        switch (i) {
            case 0: {
                BaseResponse baseResponse = (BaseResponse) obj;
                fragment.errorManager.getClass();
                if (ApiResponseUtil.isSuccess(baseResponse)) {
                    List records = ((ListBack) baseResponse.getData()).records;
                    int pageIndex = fragment.pageIndex;
                    ArrayList arrayList = fragment.items;
                    int pageSize = fragment.pageSize;
                    // When pageIndex is 1, the list is rebuilt from scratch, so a pull-to-refresh
                    // drops the old rows instead of adding duplicates.
                    if (pageIndex == 1) {
                        arrayList.clear();
                        arrayList.addAll(records);
                        fragment.binding.refreshLayout.finishRefresh();
                        // With pageSize 10, a first page of 4 records gives a size of 4 and 4 <
                        // 10, so finishRefreshWithNoMoreData() runs. An empty first page leaves the
                        // size at 0, so it is skipped.
                        if (arrayList.size() != 0 && records.size() < pageSize) {
                            fragment.binding.refreshLayout.finishRefreshWithNoMoreData();
                        }
                    } else {
                        arrayList.addAll(records);
                        fragment.binding.refreshLayout.finishLoadMore();
                        // A short later page, for example 3 records when pageSize is 10, calls
                        // finishLoadMoreWithNoMoreData() after finishLoadMore().
                        if (records.size() < pageSize) {
                            fragment.binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    fragment.adapter.notifyDataSetChanged();
                    // showSuccess() runs only on the first successful load. Clearing firstLoad afterwards
                    // means later errors no longer reach the status view.
                    if (fragment.firstLoad) {
                        fragment.loadService.showSuccess();
                    }
                    fragment.firstLoad = false;
                } else {
                    fragment.errorManager.getClass();
                    ApiResponseUtil.handleError(baseResponse);
                    InviteListConsumer.finishOnFailure(fragment);
                    // firstLoad stays true after a failure, so the error view keeps showing until
                    // a page succeeds. Once a page has loaded, a failure leaves the current rows
                    // in place.
                    if (fragment.firstLoad) {
                        fragment.loadService.showCallback(ErrorView.class);
                        return;
                    }
                    return;
                }
                break;
            }
            // Any branch other than 0 casts the value to Throwable, prints its stack trace and
            // applies the same first-load rule.
            default: {
                Throwable th = (Throwable) obj;
                fragment.getClass();
                th.printStackTrace();
                InviteListConsumer.finishOnFailure(fragment);
                if (fragment.firstLoad) {
                    fragment.loadService.showCallback(ErrorView.class);
                    return;
                }
                return;
            }
        }
    }
}
