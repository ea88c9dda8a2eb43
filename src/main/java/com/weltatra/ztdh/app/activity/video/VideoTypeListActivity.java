/*
 * Reads the category from the intent and shows its titles in a three-column grid. It fetches them
 * page by page from typeList with classify, typeId, pageIndex and PAGE_SIZE. bodyMethod resets the
 * page index and loads the first page; later pages come through the refresh layout's load-more,
 * since pull-to-refresh is switched off. Each answer updates the shared videoList, the adapter and
 * the state wrapper around the refresh layout through onTypeListLoaded or onTypeListError. The
 * platform share info is fetched separately in initView and kept in shareInfo.
 */
package com.weltatra.ztdh.app.activity.video;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.library.net.bean.PlatFormBack;
import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.adapter.VideoGridAdapter;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.EmptyStateView;
import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.base.ResultCallback;
import com.weltatra.ztdh.app.databinding.AcVideotypeBinding;

import app.ads.MultiModeAdapter;
import app.listener.DispatchingListener;
import app.rx.ReloadAction;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loadservice.StateService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The titles of one category ("classify", with its kind "typeId"), paged by pulling up, with a
 * share button that shows the platform's share picture and link.
 */
public class VideoTypeListActivity extends BaseActivity<AcVideotypeBinding> {

    /**
     * A full page of 21 fills seven rows of the three-column grid; any shorter page marks the end
     * of the list.
     */
    public static final int PAGE_SIZE = 21;

    public StateService loadService;
    public String classify;
    public String typeId;
    public PlatFormBack shareInfo;
    public ShareTaskPopupView sharePopup;
    /**
     * Owned by the activity and handed to the adapter, so the static handlers fill it in place and
     * then notify.
     */
    public final ArrayList<VideoBack> videoList = new ArrayList<>();
    public VideoGridAdapter adapter;

    @Override
    public void initHeadView(Bundle savedInstanceState) {
        classify = getIntent().getStringExtra("classify");
        typeId = getIntent().getStringExtra("typeId");
        mViewBinding.tvTitle.setText(classify);
        mViewBinding.ivBack.setOnClickListener(new VideoTypeClickListener(this, 0));
        mViewBinding.ivShare.setOnClickListener(new VideoTypeClickListener(this, 1));
        // Wraps the refresh layout in a state service, which onTypeListLoaded and onTypeListError
        // switch between the success, empty and error views.
        loadService = MultiModeAdapter.getInstance().wrapTarget(mViewBinding.refreshLayout, new ReloadAction(this, 8));
    }

    @Override
    public void initView() {
        adapter = new VideoGridAdapter(videoList);
        mViewBinding.recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        mViewBinding.recyclerview.setAdapter(adapter);
        mViewBinding.recyclerview.addOnScrollListener(new VideoTypeScrollListener(this));
        adapter.setOnItemClickListener(new com.google.android.material.navigation.b(this, 14));
        // Only load-more is enabled; a fresh first page comes from bodyMethod.
        mViewBinding.refreshLayout.setEnableRefresh(false);
        mViewBinding.refreshLayout.setOnLoadMoreListener(new DispatchingListener(this, 23));
        // shareInfo first gets whatever getPlatform2 returns and is replaced when the callback
        // delivers a result; an error leaves it as it was.
        shareInfo = RepositoryHolder.repository.getPlatform2(new ResultCallback() {
            @Override
            public void onError(Exception error) {
            }

            @Override
            public void onResult(Object result, boolean fromCache) {
                shareInfo = (PlatFormBack) result;
            }
        }, false);
    }

    @Override
    public void bodyMethod() {
        resetPageIndex();
        loadData();
    }

    /**
     * Sends the current pageIndex as pageNum, so the page has to be set before this is called.
     */
    public final void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("classify", classify);
        params.put("typeId", typeId);
        params.put("pageNum", pageIndex);
        params.put("pageSize", PAGE_SIZE);
        getApiService().typeList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VideoTypeResponseConsumer(this, 0), new VideoTypeResponseConsumer(this, 1))
                .isDisposed();
    }

    public static void onTypeListLoaded(VideoTypeListActivity activity, BaseResponse response) {
        activity.mViewBinding.refreshLayout.finishLoadMore();
        // A non-200 code shows the error view and leaves the list untouched, even when earlier
        // pages are already on screen.
        if (response.getCode() != 200) {
            activity.loadService.showCallback(ErrorView.class);
            return;
        }
        ListBack<VideoBack> data = (ListBack<VideoBack>) response.getData();
        List<VideoBack> records = data == null ? null : data.records;
        // Page 1 replaces the list; later pages append to it.
        if (activity.pageIndex == 1) {
            activity.videoList.clear();
        }
        if (records != null) {
            activity.videoList.addAll(records);
        }
        activity.adapter.notifyDataSetChanged();
        // Example: a page of 15 records ends paging, while exactly 21 keeps it on, so only a
        // following short or empty page stops it.
        if (records == null || records.size() < PAGE_SIZE) {
            activity.mViewBinding.refreshLayout.setNoMoreData(true);
        }
        // Emptiness is judged on the whole list, so an empty later page still shows the items
        // already loaded.
        if (activity.videoList.isEmpty()) {
            activity.loadService.showCallback(EmptyStateView.class);
        } else {
            activity.loadService.showSuccess();
        }
    }

    public static void onTypeListError(VideoTypeListActivity activity, Throwable error) {
        // Passing false reports the load-more as failed; any failure switches to the error view,
        // whatever is already loaded.
        activity.mViewBinding.refreshLayout.finishLoadMore(false);
        activity.loadService.showCallback(ErrorView.class);
    }
}
