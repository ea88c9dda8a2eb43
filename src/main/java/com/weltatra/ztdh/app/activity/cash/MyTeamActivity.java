/*
 * Lists the users the current user invited, fetched from the inviteList API twenty at a time.
 * Pull-to-refresh and load-more both go through bodyMethod, which requests pageIndex. onPage and
 * onError then close the refresh layout, step pageIndex back on failure and, for the first load
 * only, switch the StateService between the success and error views. items is the adapter's own
 * list, so it is changed in place and the adapter is notified afterwards.
 */
package com.weltatra.ztdh.app.activity.cash;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.BasePageBean;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.InviteBean;
import com.library.net.bean.ListBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.databinding.AcMyteamBinding;

import java.util.ArrayList;
import java.util.List;

import apm.util.ApmUtils;
import app.ads.MultiModeAdapter;
import app.rx.ReloadAction;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loadservice.StateService;

/** The user's team: the users they invited, 20 a page; pull to refresh, scroll to load more. */
public class MyTeamActivity extends BaseActivity<AcMyteamBinding> {
    /**
     * Also used as the end-of-list test: any page shorter than this means there is no more data.
     */
    public final int pageSize = 20;
    public final ArrayList<InviteBean> items = new ArrayList<>();
    public BaseQuickAdapter<InviteBean, BaseViewHolder> adapter;
    /**
     * Stays true until a page loads successfully. The error view therefore replaces the screen
     * only while nothing has been shown yet, and a later success still switches away from it.
     */
    public boolean firstLoad = true;
    public StateService loader;

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(v -> finish());
        mViewBinding.titleLayout.title.setText("我的团队");
        loader = MultiModeAdapter.getInstance().wrapTarget(this, new ReloadAction(this, 3));
        mViewBinding.refreshLayout.setOnRefreshListener(layout -> {
            resetPageIndex();
            bodyMethod();
        });
        mViewBinding.refreshLayout.setOnLoadMoreListener(layout -> {
            pageIndexPlus();
            bodyMethod();
        });
    }

    @Override
    public final void initView() {
        adapter = new BaseQuickAdapter<InviteBean, BaseViewHolder>(R.layout.item_record, items) {
            @Override
            protected void convert(BaseViewHolder holder, InviteBean item) {
                holder.setText(R.id.tv_title, item.nickName);
                holder.setText(R.id.tv_amount, "已加入");
                holder.setText(R.id.tv_time, item.createTime);
            }
        };
        // Shown when items is empty after a successful load.
        adapter.setEmptyView(R.layout.view_common_empty);
        mViewBinding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.recyclerview.setAdapter(adapter);
    }

    @Override
    public final void bodyMethod() {
        BasePageBean page = new BasePageBean();
        page.pageNum = pageIndex;
        page.pageSize = pageSize;
        // The request runs on an io thread and both handlers run on the main thread, because they
        // update views.
        getApiService().inviteList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPage, this::onError).isDisposed();
    }

    private void onPage(BaseResponse response) {
        // Any code other than 200 counts as a failure even though the call itself completed. Both
        // refresh and load-more are finished, because the layout may be in either state.
        if (response.getCode() != 200) {
            mErrorManager.handleFailure(response);
            mViewBinding.refreshLayout.finishRefresh();
            mViewBinding.refreshLayout.finishLoadMore();
            // Steps back from the page that failed, never below 1, so the next load-more asks for
            // that page again.
            if (pageIndex > 1) {
                pageIndex--;
            }
            if (firstLoad) {
                loader.showCallback(ErrorView.class);
            }
            return;
        }
        List<InviteBean> records = ((ListBack<InviteBean>) response.getData()).records;
        // Page 1, from a refresh or the first load, replaces the list. Later pages are appended.
        if (pageIndex == 1) {
            items.clear();
            mViewBinding.refreshLayout.finishRefresh();
        } else {
            mViewBinding.refreshLayout.finishLoadMore();
        }
        items.addAll(records);
        // Example: if page 3 returns 7 records, 7 < 20, so load-more stops. If it returns exactly
        // 20, load-more stays on, and an empty next page then ends it.
        if (records.size() < pageSize) {
            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
        }
        adapter.notifyDataSetChanged();
        if (firstLoad) {
            loader.showSuccess();
        }
        // Only reached after a successful page, so failures leave firstLoad as it was.
        firstLoad = false;
    }

    /**
     * Network or parsing failures come here. They get the same cleanup as a non-200 response but
     * skip mErrorManager.
     */
    private void onError(Throwable throwable) {
        throwable.printStackTrace();
        mViewBinding.refreshLayout.finishRefresh();
        mViewBinding.refreshLayout.finishLoadMore();
        if (pageIndex > 1) {
            pageIndex--;
        }
        if (firstLoad) {
            loader.showCallback(ErrorView.class);
        }
    }
}
