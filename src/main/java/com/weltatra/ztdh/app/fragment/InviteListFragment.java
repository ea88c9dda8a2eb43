/*
 * Lists the users invited by the signed-in user, one page at a time. Pull-to-refresh and load-more
 * share one InviteListRefreshListener set in initHeadView. initView binds the adapter to items and
 * requests the first page. loadData sends the base class's pageIndex with a page size of 20 to
 * inviteList, and InviteListConsumer receives the result (code 0) or the error (code 1).
 * onCreateView returns a state layout around the view, whose reload action is ReloadAction with
 * code 11.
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
import com.library.net.bean.InviteBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.databinding.FragmentInviteBinding;

import java.util.ArrayList;

import app.ads.MultiModeAdapter;
import app.home.callback.InviteListConsumer;
import app.home.callback.InviteListRefreshListener;
import app.rx.ReloadAction;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loadservice.StateService;

/** The users the signed-in user invited, 20 a page; pull to refresh, scroll to load more. */
public class InviteListFragment extends BaseFragment<FragmentInviteBinding> {
    public static final int ID = 0;
    /**
     * Each request asks for 20 invitees.
     */
    public final int pageSize = 20;
    public final ArrayList<InviteBean> items = new ArrayList<>();
    public BaseQuickAdapter<InviteBean, BaseViewHolder> adapter;
    public boolean firstLoad = true;
    public StateService loadService;

    @Override
    public final void initHeadView() {
        InviteListRefreshListener listener = new InviteListRefreshListener(this);
        binding.refreshLayout.setOnRefreshListener(listener);
        binding.refreshLayout.setOnLoadMoreListener(listener);
    }

    @Override
    public final void initView() {
        // Rows reuse the record layout: the nickname goes in the title slot and the join time in
        // the time slot.
        adapter = new BaseQuickAdapter<InviteBean, BaseViewHolder>(R.layout.item_record, items) {
            @Override
            protected void convert(BaseViewHolder holder, InviteBean item) {
                holder.setText(R.id.tv_title, item.nickName);
                // The amount slot holds a fixed "已加入" label on every row, not a number.
                holder.setText(R.id.tv_amount, "已加入");
                holder.setText(R.id.tv_time, item.createTime);
            }
        };
        // Shown when no one has been invited yet.
        adapter.setEmptyView(R.layout.view_common_empty);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerview.setAdapter(adapter);
        loadData();
    }

    public final void loadData() {
        BasePageBean page = new BasePageBean();
        // pageIndex is inherited and set by the refresh listener before it calls loadData.
        page.pageNum = pageIndex;
        page.pageSize = pageSize;
        getApiService().inviteList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InviteListConsumer(this, 0), new InviteListConsumer(this, 1)).isDisposed();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The wrapped loadLayout replaces the inflated view as the fragment's root, so state pages
        // can cover the list.
        loadService = MultiModeAdapter.getInstance().wrapTarget(view, new ReloadAction(this, 11));
        return loadService.loadLayout;
    }
}
