/*
 * Filters the catalogue by type. bodyMethod fetches the type tree. handleTypeResponse stores it
 * and selects the first top type, which builds the group rows and calls reload. loadData then
 * builds the query from whatever is selected in topTypes, typeGroups and sortList, plus the
 * inherited pageIndex. The static handle methods are reached through CheckTypeConsumer and
 * CheckTypeListener by mode, and the StateService wrapped around the refresh layout switches
 * between the error, empty and content views.
 */
package com.weltatra.ztdh.app.activity.search;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.ListBack;
import com.library.net.bean.OtherTopBean;
import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.EmptyStateView;
import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.databinding.AcChecktypeBinding;
import com.weltatra.ztdh.app.fragment.recommend.ItemOpener;

import app.ads.MultiModeAdapter;
import app.rx.ReloadAction;
import app.ui.CheckTypeClickListener;
import app.ui.CheckTypeConsumer;
import app.ui.CheckTypeListener;
import app.ui.TypeGroupAdapter;
import app.ui.TypeTabAdapter;
import app.ui.VideoCardAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loadservice.StateService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Type filter: the top types, one row of choices per group of the selected type ("全部" first),
 * the sort order, and a grid of the matching titles with pull-to-refresh and load-more.
 */
public class CheckTypeActivity extends BaseActivity<AcChecktypeBinding> {

    /**
     * Also marks the end of the list: a page with fewer than 21 items turns load-more off.
     */
    public static final int PAGE_SIZE = 21;

    /**
     * Wraps refreshLayout, with ReloadAction mode 6 as its retry action.
     */
    public StateService loadService;
    /**
     * Collects pages: page 1 replaces the contents and later pages append.
     */
    public final ArrayList<VideoBack> videoList = new ArrayList<>();
    public VideoCardAdapter videoAdapter;
    public final List<CheckTypeBack> topTypes = new ArrayList<>();
    public TypeTabAdapter topAdapter;
    /**
     * Copies of the selected type's groups, each with an added "全部" choice at index 0.
     */
    public final List<CheckTypeBack.ChildrenDTO> typeGroups = new ArrayList<>();
    public TypeGroupAdapter groupAdapter;
    /**
     * The two sort choices built in initView. loadData reads index 1.
     */
    public final List<OtherTopBean> sortList = new ArrayList<>();
    public TypeTabAdapter sortAdapter;
    /**
     * One object serves item clicks, refresh and load-more.
     */
    public final CheckTypeListener listListener = new CheckTypeListener(this);

    @Override
    public void initHeadView(Bundle savedInstanceState) {
        mViewBinding.ivBack.setOnClickListener(new CheckTypeClickListener(this, 0));
        mViewBinding.tvSearch.setOnClickListener(new CheckTypeClickListener(this, 1));
        mViewBinding.ivTop.setOnClickListener(new CheckTypeClickListener(this, 2));
        loadService = MultiModeAdapter.getInstance().wrapTarget(mViewBinding.refreshLayout, new ReloadAction(this, 6));
    }

    @Override
    public void initView() {
        topAdapter = new TypeTabAdapter(this, 2);
        mViewBinding.rvTop.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mViewBinding.rvTop.setAdapter(topAdapter);

        groupAdapter = new TypeGroupAdapter(this);
        mViewBinding.rvGroup.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.rvGroup.setAdapter(groupAdapter);

        // Index 0 starts selected, so the default request sends sort 0. Choosing the second entry
        // sends 1.
        String[] sorts = {"最热", "最新"};
        for (int i = 0; i < sorts.length; i++) {
            OtherTopBean sort = new OtherTopBean();
            sort.setType(sorts[i]);
            sort.setSelected(i == 0);
            sortList.add(sort);
        }
        sortAdapter = new TypeTabAdapter(this, 0);
        mViewBinding.rvSort.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mViewBinding.rvSort.setAdapter(sortAdapter);
        sortAdapter.setList(sortList);

        videoAdapter = new VideoCardAdapter(this, videoList);
        // Three columns, so a page of 21 fills seven rows.
        mViewBinding.recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        mViewBinding.recyclerview.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(listListener);
        mViewBinding.refreshLayout.setOnRefreshListener(listListener);
        mViewBinding.refreshLayout.setOnLoadMoreListener(listListener);
    }

    @Override
    public void bodyMethod() {
        getApiService().checkTypeList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckTypeConsumer(this, 2), new CheckTypeConsumer(this, 3)).isDisposed();
    }

    /** The titles of the selected type, group choices and sort, page pageIndex. */
    public final void loadData() {
        Map<String, Object> params = new HashMap<>();
        // If several types were marked selected, the last one wins. If none is, no "type" key is
        // sent.
        for (CheckTypeBack type : topTypes) {
            if (type.isSelect()) {
                params.put("type", type.id);
            }
        }
        for (CheckTypeBack.ChildrenDTO group : typeGroups) {
            for (CheckTypeBack.ChildrenDTO.ChildrenBean child : group.children) {
                // Only a selected choice with a non-zero id in the group named "类型" sets
                // "classify", and it is sent by name. Choices in other groups never reach the
                // query.
                if (child.isSelect() && child.id != 0 && "类型".equals(group.name)) {
                    params.put("classify", child.name);
                }
            }
        }
        // get(1) needs both sort entries, which initView always adds.
        params.put("sort", sortList.get(1).isSelected() ? 1 : 0);
        params.put("pageNum", pageIndex);
        params.put("pageSize", PAGE_SIZE);
        getApiService().typeList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckTypeConsumer(this, 0), new CheckTypeConsumer(this, 1)).isDisposed();
    }

    /** Shows the groups of a top type, each with a selected "全部" choice first, and reloads. */
    public final void selectTopType(CheckTypeBack selected) {
        for (CheckTypeBack type : topTypes) {
            // Compared by identity, so afterwards exactly the passed type is selected.
            type.setSelect(type == selected);
        }
        topAdapter.notifyDataSetChanged();
        typeGroups.clear();
        if (selected.children != null) {
            for (CheckTypeBack.ChildrenDTO group : selected.children) {
                // Each group is copied so the added "全部" entry never enters the server's lists.
                // The child objects themselves are shared and have their selection reset.
                CheckTypeBack.ChildrenDTO copy = new CheckTypeBack.ChildrenDTO();
                copy.id = group.id;
                copy.name = group.name;
                copy.parentId = group.parentId;
                copy.children = new ArrayList<>();
                CheckTypeBack.ChildrenDTO.ChildrenBean all = new CheckTypeBack.ChildrenDTO.ChildrenBean();
                all.name = "全部";
                all.parentId = group.id;
                all.setSelect(true);
                copy.children.add(all);
                if (group.children != null) {
                    for (CheckTypeBack.ChildrenDTO.ChildrenBean child : group.children) {
                        child.setSelect(false);
                        copy.children.add(child);
                    }
                }
                typeGroups.add(copy);
            }
        }
        // A fresh ArrayList, so later changes to typeGroups do not touch the list the adapter was
        // given.
        groupAdapter.setList(new ArrayList<>(typeGroups));
        // A change of type always starts again from page 1.
        reload();
    }

    public final void reload() {
        videoList.clear();
        videoAdapter.notifyDataSetChanged();
        // The grid is blanked while the request runs, and the no-more state and load-more are
        // switched back on.
        mViewBinding.refreshLayout.setNoMoreData(false);
        mViewBinding.refreshLayout.setEnableLoadMore(true);
        resetPageIndex();
        loadData();
    }

    public static void handleTypeResponse(CheckTypeActivity activity, BaseResponse response) {
        // A non-200 code, null data or an empty list shows the error view. This also keeps the
        // get(0) below from failing.
        if (response.getCode() != 200 || response.getData() == null || ((List) response.getData()).isEmpty()) {
            activity.loadService.showCallback(ErrorView.class);
            return;
        }
        activity.topTypes.clear();
        activity.topTypes.addAll((List<CheckTypeBack>) response.getData());
        activity.topAdapter.setList(new ArrayList<>(activity.topTypes));
        // The first type is selected by default, which starts the first list load.
        activity.selectTopType(activity.topTypes.get(0));
    }

    public static void handleTypeError(CheckTypeActivity activity, Throwable error) {
        activity.loadService.showCallback(ErrorView.class);
    }

    public static void handleListResponse(CheckTypeActivity activity, BaseResponse response) {
        AcChecktypeBinding binding = activity.mViewBinding;
        // Both finish calls run, so whichever gesture started the request stops its spinner.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        if (response.getCode() != 200) {
            activity.loadService.showCallback(ErrorView.class);
            return;
        }
        ListBack<VideoBack> data = (ListBack<VideoBack>) response.getData();
        List<VideoBack> records = data == null ? null : data.records;
        // Page 1 replaces the list here rather than earlier, so on a pull-to-refresh the old items
        // stay visible until the reply arrives.
        if (activity.pageIndex == 1) {
            activity.videoList.clear();
        }
        if (records != null) {
            activity.videoList.addAll(records);
        }
        activity.videoAdapter.notifyDataSetChanged();
        // With PAGE_SIZE 21, a page of 21 leaves load-more on and 20 or fewer ends it. A full last
        // page therefore costs one more request that returns nothing.
        if (records == null || records.size() < PAGE_SIZE) {
            binding.refreshLayout.setNoMoreData(true);
        }
        // The empty view appears only when nothing at all is loaded, not when a later page comes
        // back empty.
        if (activity.videoList.isEmpty()) {
            activity.loadService.showCallback(EmptyStateView.class);
        } else {
            activity.loadService.showSuccess();
        }
    }

    public static void handleListError(CheckTypeActivity activity, Throwable error) {
        // Passing false ends the refresh and load-more animations as failed.
        activity.mViewBinding.refreshLayout.finishRefresh(false);
        activity.mViewBinding.refreshLayout.finishLoadMore(false);
        activity.loadService.showCallback(ErrorView.class);
    }

    public static void handleRefresh(CheckTypeActivity activity) {
        // Unlike reload, this keeps the current items on screen until page 1 returns.
        activity.mViewBinding.refreshLayout.setNoMoreData(false);
        activity.resetPageIndex();
        activity.loadData();
    }

    public static void handleItemClick(CheckTypeActivity activity, int position) {
        // position is used directly as an index into videoList.
        VideoBack item = activity.videoList.get(position);
        ItemOpener.open(activity, item.id, item.typeId);
    }

    /**
     * Accessors for code outside the class. The Context ones all return mContext and the binding
     * ones all return mViewBinding.
     */
    public static Context intentContext(CheckTypeActivity a) { return a.mContext; }
    public static Context layoutContext(CheckTypeActivity a) { return a.mContext; }
    public static Context glideContext(CheckTypeActivity a) { return a.mContext; }
    public static Context radiusContext(CheckTypeActivity a) { return a.mContext; }
    public static AcChecktypeBinding listBinding(CheckTypeActivity a) { return a.mViewBinding; }
    public static AcChecktypeBinding appBarBinding(CheckTypeActivity a) { return a.mViewBinding; }
    public static AcChecktypeBinding refreshBinding(CheckTypeActivity a) { return a.mViewBinding; }
    public static AcChecktypeBinding loadMoreBinding(CheckTypeActivity a) { return a.mViewBinding; }
}
