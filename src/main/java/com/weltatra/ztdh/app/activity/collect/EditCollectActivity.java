/*
 * Edit mode for one of three saved-video lists, chosen by the type extra. Type 0 uses collectList
 * with collectMovie, type 1 uses historyList with deleteHistory, and any other value uses
 * thumbsUpList with deleteLikes. Pages of 40 fill collectList, and taps toggle items in the
 * selected set. The delete button, added to the binding's root, shows the selected count and is
 * enabled only when the count is above zero. removeSelected sends one removal per item, in order,
 * then sets RESULT_OK and reloads from page 1, which also clears the selection.
 */
package com.weltatra.ztdh.app.activity.collect;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiResponseUtil;
import app.listener.DispatchingListener;
import common.ItemListAdapter;
import loading.LoadingDialog;

import com.library.net.bean.BasePageBean;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.CollectRequestBean;
import com.library.net.bean.ListBack;
import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcEditcollectBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Edits one collection page ("type": 0 collected, 1 history, 2 liked): tap items to select them,
 * then remove them. Answers RESULT_OK once something was removed, so the page reloads.
 */
public class EditCollectActivity extends BaseActivity<AcEditcollectBinding> {
    /**
     * Also the end test: a page with fewer records than this turns load-more off.
     */
    public static final int PAGE_SIZE = 40;

    public int type;
    public final ArrayList<VideoBack> collectList = new ArrayList<>();
    /**
     * Keeps insertion order, so removals go out in the order the items were tapped.
     */
    public final Set<VideoBack> selected = new LinkedHashSet<>();
    public ItemListAdapter adapter;
    public TextView deleteButton;

    public static AcEditcollectBinding getBinding(EditCollectActivity activity) {
        return activity.mViewBinding;
    }

    @Override
    public void initHeadView(Bundle savedInstanceState) {
        // If the extra is missing, type defaults to 0, the collected list.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initView() {
        // The RecyclerView is built in code and set as the refresh layout's content, not taken
        // from the binding.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemListAdapter(this, collectList);
        adapter.setOnItemClickListener((a, view, position) -> {
            VideoBack item = collectList.get(position);
            // remove returns false when the item was not selected, so a single tap toggles it:
            // selected items are dropped and others are added.
            if (!selected.remove(item)) {
                selected.add(item);
            }
            // Adding the header count turns the list index into the adapter position that needs
            // redrawing.
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            updateDeleteButton();
        });
        recyclerView.setAdapter(adapter);
        mViewBinding.refreshLayout.setRefreshContent(recyclerView);
        mViewBinding.refreshLayout.setOnRefreshListener(new DispatchingListener(this, 16));
        // Load-more moves to the next page before loading. A failed load steps pageIndex back
        // again.
        mViewBinding.refreshLayout.setOnLoadMoreListener(layout -> {
            pageIndexPlus();
            loadData();
        });
        deleteButton = new TextView(this);
        deleteButton.setGravity(Gravity.CENTER);
        deleteButton.setPadding(0, 32, 0, 32);
        deleteButton.setOnClickListener(v -> removeSelected());
        // Appended to the binding's root at full width, after the views that are already there.
        mViewBinding.getRoot().addView(deleteButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Starts as a count of zero, disabled.
        updateDeleteButton();
    }

    @Override
    public void bodyMethod() {
        loadData();
    }

    public void loadData() {
        BasePageBean bean = new BasePageBean();
        bean.pageNum = pageIndex;
        bean.pageSize = PAGE_SIZE;
        // type picks the endpoint: 0 for collected, 1 for history, any other value for liked.
        Observable<BaseResponse<ListBack<VideoBack>>> request = type == 0 ? getApiService().collectList(bean)
                : type == 1 ? getApiService().historyList(bean) : getApiService().thumbsUpList(bean);
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPageLoaded, e -> {
                    // Steps back from the failed page, never below 1, so the next load-more
                    // retries it.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    // false closes both gestures as unsuccessful, whichever one was running.
                    mViewBinding.refreshLayout.finishRefresh(false);
                    mViewBinding.refreshLayout.finishLoadMore(false);
                    com.bumptech.glide.AppHelpers.toast(this, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                });
    }

    private void onPageLoaded(BaseResponse<ListBack<VideoBack>> response) {
        // The refresh is finished first, whether or not the response succeeded.
        mViewBinding.refreshLayout.finishRefresh();
        if (!ApiResponseUtil.isSuccess(response)) {
            if (pageIndex > 1) {
                pageIndex--;
            }
            mViewBinding.refreshLayout.finishLoadMore(false);
            ApiResponseUtil.handleError(response);
            return;
        }
        // Page 1 replaces the list and also drops the selection, because selected items may no
        // longer be in it.
        if (pageIndex == 1) {
            collectList.clear();
            selected.clear();
        }
        ListBack<VideoBack> data = response.getData();
        if (data != null && data.records != null) {
            collectList.addAll(data.records);
        }
        adapter.notifyDataSetChanged();
        // Null data or null records count as the last page. For example, 40 records keep load-more
        // on, and 39 end it.
        if (data == null || data.records == null || data.records.size() < PAGE_SIZE) {
            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mViewBinding.refreshLayout.finishLoadMore();
        }
        // The selection may have been cleared above, so the button's count is redrawn.
        updateDeleteButton();
    }

    private void updateDeleteButton() {
        deleteButton.setText("\u5220\u9664(" + selected.size() + ")");
        deleteButton.setEnabled(!selected.isEmpty());
    }

    /** Removes the selected items one after another, then reloads from the first page. */
    private void removeSelected() {
        LoadingDialog.show(this, true);
        // A copy of the set is iterated, so taps made while requests run do not change what gets
        // removed. concatMap waits for each request before starting the next, and toList delivers
        // all the responses together once the last one completes.
        Observable.fromIterable(new ArrayList<>(selected))
                .concatMap(this::removeRequest)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responses -> {
                    LoadingDialog.dismiss();
                    // Only the first failed response is reported. break skips the rest.
                    for (BaseResponse<Object> response : responses) {
                        if (!ApiResponseUtil.isSuccess(response)) {
                            ApiResponseUtil.handleError(response);
                            break;
                        }
                    }
                    // RESULT_OK and the reload follow any batch that completes, including one that
                    // contains failed responses. A thrown error goes to the handler below instead,
                    // with no result set and no reload.
                    setResult(Activity.RESULT_OK);
                    // Back to page 1 with an empty list before reloading, so removed items are not
                    // shown while the request runs.
                    resetPageIndex();
                    collectList.clear();
                    adapter.notifyDataSetChanged();
                    loadData();
                }, e -> {
                    LoadingDialog.dismiss();
                    com.bumptech.glide.AppHelpers.toast(this, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                });
    }

    private Observable<BaseResponse<Object>> removeRequest(VideoBack item) {
        // Collected items go to the collect endpoint with action 0. History and liked items send
        // id and typeId in a map.
        if (type == 0) {
            CollectRequestBean bean = new CollectRequestBean();
            bean.setAction(0);
            bean.setId(item.id);
            bean.setTypeId(item.typeId);
            return getApiService().collectMovie(bean);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", item.id);
        params.put("typeId", item.typeId);
        return type == 1 ? getApiService().deleteHistory(params) : getApiService().deleteLikes(params);
    }
}
