/*
 * Shows a paged list of withdrawal orders with pull-to-refresh and load-more. initView builds the
 * adapter over the items list and adds a fixed tip footer. loadData asks for page pageIndex with
 * pageSize entries. handleResponse then either replaces items (first page) or appends to them
 * (later pages) and notifies the adapter. A page shorter than pageSize switches the refresh layout
 * to no-more-data and adds footView, while the loader's whole-screen state changes only around the
 * first load.
 */
package com.weltatra.ztdh.app.activity.cash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.library.net.bean.BasePageBean;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.databinding.AcBalancedetailBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.ads.MultiModeAdapter;

import loadservice.StateService;

import apm.util.ApmUtils;

import ui.BalanceDetailAdapter;
import app.rx.ReloadAction;
import app.cash.callback.BalanceDetailCallback;
import app.cash.callback.BalanceDetailRefresh;

public class BalanceDetailActivity extends BaseActivity<AcBalancedetailBinding> {
    public static final int DEFAULT_STATE = 0;
    /**
     * Entries asked for per page; a returned page shorter than this is read as the last one. For
     * example, 40 asked and 12 returned ends load-more.
     */
    public final int pageSize = 40;
    public final static int DEFAULT_INDEX = 1;
    /**
     * Handed to the adapter in initView and changed in place by handleResponse, which then calls
     * notifyDataSetChanged.
     */
    public final ArrayList items = new ArrayList();
    public BalanceDetailAdapter adapter;
    public View footView;
    /**
     * Stays true until the first successful response, so an error before that replaces the whole
     * screen with ErrorView, while later errors only end the refresh or load-more.
     */
    public boolean firstLoad = true;
    public StateService loader;
    private Disposable withdrawDisposable;

    @Override
    public final void initView() {
        adapter = new BalanceDetailAdapter(BalanceDetailActivity.this, items);
        mViewBinding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.recyclerview.setAdapter(adapter);
        // Same layout as the tip footer, but this instance is attached only once the last page is
        // reached.
        footView = LayoutInflater.from(mContext).inflate(R.layout.layout_footview, null);
        adapter.setEmptyView(R.layout.view_common_empty);
        View tipLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_footview, null);
        TextView tvTip = tipLayout.findViewById(R.id.tv_tips);
        tvTip.setText("仅展示最近30天记录");
        adapter.addFooterView(tipLayout);
    }

    @Override
    public final void bodyMethod() {
        loadData();
    }

    public final void loadData() {
        final BasePageBean pageBean = new BasePageBean();
        pageBean.pageNum = pageIndex;
        pageBean.pageSize = pageSize;
        // A first-page load removes the end-of-list footer, so a refresh that still ends short
        // re-adds it only once.
        if (pageIndex == DEFAULT_INDEX) {
            adapter.removeFooterView(footView);
        }
        // The request runs on the IO scheduler and is delivered on the main thread; the first
        // BalanceDetailCallback receives the response and the second any error. The disposable is
        // kept so onDestroy can cancel the latest request.
        withdrawDisposable = getApiService().getWithdrawOrderList(pageBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BalanceDetailCallback(this, 0), new BalanceDetailCallback(this, 1));
    }

    @Override
    public void onDestroy() {
        if (withdrawDisposable != null) {
            withdrawDisposable.dispose();
        }
        super.onDestroy();
    }

    public final void handleResponse(BaseResponse response) {
        if (mErrorManager.isSuccess(response)) {
            List datas = ((ListBack) response.getData()).records;
            if (pageIndex == DEFAULT_INDEX) {
                items.clear();
                items.addAll(datas);
                mViewBinding.refreshLayout.finishRefresh();
                // An empty first page leaves load-more enabled and shows the empty view without
                // the footer. For example, 0 records changes nothing, while 15 records turns off
                // further loading.
                if (items.size() != 0 && datas.size() < pageSize) {
                    mViewBinding.refreshLayout.finishRefreshWithNoMoreData();//设置之后，将不会再触发加载事件
                    adapter.addFooterView(footView);
                }
            } else {
                items.addAll(datas);
                mViewBinding.refreshLayout.finishLoadMore();
                // A later page has no emptiness check, so one with 0 records also ends paging.
                if (datas.size() < pageSize) {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();//设置之后，将不会再触发加载事件
                    adapter.addFooterView(footView);
                }
            }
            adapter.notifyDataSetChanged();
            if (firstLoad) {
                loader.showSuccess();
            }
            // Cleared only on success, so failures before the first success keep showing the error
            // view.
            firstLoad = false;
        } else {
            mErrorManager.handleFailure(response);
            finishFailedLoad();
            if (firstLoad) {
                loader.showCallback(ErrorView.class);
            }
        }
    }

    /** Ends the refresh or load-more that failed; a failed later page is asked for again next time. */
    public final void finishFailedLoad() {
        if (pageIndex == DEFAULT_INDEX) {
            mViewBinding.refreshLayout.finishRefresh();
        } else {
            pageIndex--;
            mViewBinding.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(v -> finish());
        mViewBinding.titleLayout.title.setText("提现明细");
        // Wraps the activity in a state view, with a ReloadAction as its reload callback.
        loader = MultiModeAdapter.getInstance().wrapTarget(BalanceDetailActivity.this, new ReloadAction(this, 2));
        // A single BalanceDetailRefresh object serves both the pull-to-refresh and the load-more
        // listener.
        BalanceDetailRefresh pager = new BalanceDetailRefresh(this);
        mViewBinding.refreshLayout.setOnLoadMoreListener(pager);
        mViewBinding.refreshLayout.setOnRefreshListener(pager);
    }
}
