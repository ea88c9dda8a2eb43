/*
 * Handles the result of an invite-list page request for InviteListFragment and merges it into the
 * fragment's shared items list. Branch 0 treats the value as a BaseResponse page, and any other
 * branch treats it as a Throwable. Page 1 clears and refills the list, and later pages append to
 * it. The refresh layout is told whether a page came back shorter than pageSize. The fragment's
 * firstLoad flag controls the status view until the first success clears it.
 */
package app.home.callback;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.databinding.FragmentInviteBinding;
import com.weltatra.ztdh.app.fragment.InviteListFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import api.ApiResponseUtil;

/**
 * Each instance is bound for its lifetime to one fragment and to the branch given at construction.
 */
public final class InviteListConsumer implements Consumer {
    public final InviteListFragment fragment;
    public final int branch;

    public InviteListConsumer(InviteListFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.branch;
        InviteListFragment fragment = this.fragment;
        switch (i) {
            case 0: {
                BaseResponse baseResponse = (BaseResponse) obj;
                fragment.errorManager.getClass();
                if (ApiResponseUtil.isSuccess(baseResponse)) {
                    List records = ((ListBack) baseResponse.getData()).records;
                    int pageIndex = fragment.pageIndex;
                    ArrayList arrayList = fragment.items;
                    int pageSize = fragment.pageSize;
                    // pageIndex is set by the refresh listener before loadData runs. A value of 1
                    // means a refresh, so the old rows are discarded first.
                    if (pageIndex == 1) {
                        arrayList.clear();
                        arrayList.addAll(records);
                        fragment.binding.refreshLayout.finishRefresh();
                        // With pageSize 20, a first page of 5 calls finishRefreshWithNoMoreData(). An
                        // empty first page skips it because the list size is 0.
                        if (arrayList.size() != 0 && records.size() < pageSize) {
                            fragment.binding.refreshLayout.finishRefreshWithNoMoreData();
                        }
                    } else {
                        arrayList.addAll(records);
                        fragment.binding.refreshLayout.finishLoadMore();
                        // A later page shorter than pageSize, for example 7 of 20, also calls
                        // finishLoadMoreWithNoMoreData().
                        if (records.size() < pageSize) {
                            fragment.binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    fragment.adapter.notifyDataSetChanged();
                    // The status view is switched only once, on the first success, because
                    // firstLoad is set to false right after.
                    if (fragment.firstLoad) {
                        fragment.loadService.showSuccess();
                    }
                    fragment.firstLoad = false;
                } else {
                    fragment.errorManager.getClass();
                    ApiResponseUtil.handleError(baseResponse);
                    finishOnFailure(fragment);
                    // A failure shows ErrorView only before any page has loaded. Otherwise the
                    // existing rows stay as they are.
                    if (fragment.firstLoad) {
                        fragment.loadService.showCallback(ErrorView.class);
                        return;
                    }
                    return;
                }
                break;
            }
            // Every branch other than 0 treats the value as a Throwable.
            default: {
                Throwable th = (Throwable) obj;
                fragment.getClass();
                th.printStackTrace();
                finishOnFailure(fragment);
                if (fragment.firstLoad) {
                    fragment.loadService.showCallback(ErrorView.class);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Ends the failed refresh or load-more of a list in the invite layout; a failed later page is
     * asked for again next time.
     */
    static void finishOnFailure(BaseFragment<FragmentInviteBinding> fragment) {
        if (fragment.pageIndex == 1) {
            fragment.binding.refreshLayout.finishRefresh();
        } else {
            fragment.pageIndex--;
            fragment.binding.refreshLayout.finishLoadMore();
        }
    }
}
