/*
 * Shows one paged list of charge records, driven by a refresh layout and wrapped in a load-state
 * layout. onCreateView wraps the base view in the state service, initHeadView reads the mode and
 * wires refresh (back to page 1) and load more, and initView builds the adapter over items and
 * fetches the first page. loadData sends pageIndex, pageSize and the mode to chargeList on an IO
 * thread and passes the reply to onPage or onError on the main thread. onPage replaces items on
 * page 1 and appends on later pages, while both failure paths close the pending refresh or load
 * more through finishFailedLoad.
 */
package com.weltatra.ztdh.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.BasePageBean;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.ChargeBean;
import com.library.net.bean.ListBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.databinding.FragmentInviteBinding;

import java.util.ArrayList;
import java.util.List;

import api.ApiResponseUtil;
import app.ads.MultiModeAdapter;
import app.rx.ReloadAction;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loadservice.StateService;

/**
 * One tab of the charge records: the orders paid with coins (argument "type" 1) or with cash (2),
 * 20 a page; pull to refresh, scroll to load more.
 */
public class ChargeListFragment extends BaseFragment<FragmentInviteBinding> {
    public final int pageSize = 20;
    public final ArrayList<ChargeBean> items = new ArrayList<>();
    public BaseQuickAdapter<ChargeBean, BaseViewHolder> adapter;
    /**
     * Stays true until the first successful page, and only while it is true do results switch the
     * state layout, so later failures leave the list on screen.
     */
    public boolean firstLoad = true;
    public StateService loadService;
    public int type;

    @Override
    public final void initHeadView() {
        // Defaults to 1 when there are no arguments or no "type" key.
        type = getArguments() == null ? 1 : getArguments().getInt("type", 1);
        binding.refreshLayout.setOnRefreshListener(layout -> {
            // Refresh always restarts at page 1, which makes onPage replace items instead of
            // appending to them.
            pageIndex = 1;
            loadData();
        });
        binding.refreshLayout.setOnLoadMoreListener(layout -> {
            pageIndexPlus();
            loadData();
        });
    }

    @Override
    public final void initView() {
        adapter = new BaseQuickAdapter<ChargeBean, BaseViewHolder>(R.layout.item_record, items) {
            @Override
            protected void convert(BaseViewHolder holder, ChargeBean item) {
                // "PAID".equals is null-safe, so a null status shows 未支付; for example, subject VIP
                // with status PAID gives VIP（已支付）.
                holder.setText(R.id.tv_title, item.subject + "（" + ("PAID".equals(item.status) ? "已支付" : "未支付") + "）");
                // For example, amount 50 shows as 50金币 when type is 1 and as ¥50 otherwise.
                holder.setText(R.id.tv_amount, type == 1 ? item.amount + "金币" : "¥" + item.amount);
                holder.setText(R.id.tv_time, item.createTime);
            }
        };
        adapter.setEmptyView(R.layout.view_common_empty);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerview.setAdapter(adapter);
        loadData();
    }

    public final void loadData() {
        BasePageBean page = new BasePageBean();
        page.pageNum = pageIndex;
        page.pageSize = pageSize;
        page.condition = new BasePageBean.ConditionBean();
        page.condition.mode = type;
        getApiService().chargeList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPage, this::onError).isDisposed();
    }

    private void onPage(BaseResponse response) {
        if (response.getCode() != 200) {
            ApiResponseUtil.handleError(response);
            finishFailedLoad();
            if (firstLoad) {
                loadService.showCallback(ErrorView.class);
            }
            return;
        }
        List<ChargeBean> records = ((ListBack<ChargeBean>) response.getData()).records;
        if (pageIndex == 1) {
            items.clear();
            binding.refreshLayout.finishRefresh();
        } else {
            binding.refreshLayout.finishLoadMore();
        }
        items.addAll(records);
        // A short page is taken as the last one: with pageSize 20, a page of 13 records ends load
        // more, while a full last page needs one more, empty, request to end it.
        if (records.size() < pageSize) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
        }
        adapter.notifyDataSetChanged();
        if (firstLoad) {
            loadService.showSuccess();
        }
        firstLoad = false;
    }

    private void finishFailedLoad() {
        if (pageIndex == 1) {
            binding.refreshLayout.finishRefresh();
        } else {
            binding.refreshLayout.finishLoadMore();
            // Undoes the page step, so the next load more asks for the same page again; for
            // example, a failed load of page 3 leaves pageIndex at 2.
            pageIndex--;
        }
    }

    private void onError(Throwable throwable) {
        throwable.printStackTrace();
        finishFailedLoad();
        if (firstLoad) {
            loadService.showCallback(ErrorView.class);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Assigned on the main thread; replies are observed on the main thread too, so they run
        // only after this returns, even if loadData started inside super.onCreateView.
        loadService = MultiModeAdapter.getInstance().wrapTarget(view, new ReloadAction(this, 9));
        // The state layout, not the inflated view, becomes the fragment's view.
        return loadService.loadLayout;
    }
}
