/*
 * Pages through a tab's titles in a three-column grid with a load-more footer. Subclasses supply
 * loadData and the retry kind; the load-more listener advances the page and calls loadData, and
 * the subclass hands each response to showPage. showPage resets or extends videoList depending on
 * pageIndex, then ends or re-arms load-more by comparing the page's size with PAGE_SIZE.
 */
package com.weltatra.ztdh.app.fragment.recommend;

import androidx.recyclerview.widget.GridLayoutManager;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.adapter.VideoGridAdapter;
import com.weltatra.ztdh.app.base.EmptyStateView;
import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.base.LazyViewPager2BaseFragment;
import com.weltatra.ztdh.app.databinding.FmHomeotherBinding;

import app.ads.MultiModeAdapter;
import app.rx.ReloadAction;
import loadservice.StateService;

import java.util.ArrayList;

/**
 * A paged grid of titles of tab "index"; a tap opens the item, scrolling to the end loads the
 * next page. JCCommonFragment and JCDJFragment are this grid with their own query and retry
 * kind; each names its binding type, which BaseFragment reads from the page's direct superclass.
 */
public abstract class VideoGridPage<T extends FmHomeotherBinding> extends LazyViewPager2BaseFragment<T> {

    /**
     * Used both as the request size in subclasses and as the threshold in showPage; a page shorter
     * than this is taken as the last one.
     */
    public static final int PAGE_SIZE = 20;

    public StateService loadService;
    /**
     * Set when load-more fires and cleared once a 200 response has been shown.
     */
    public boolean isLoadingMore;
    public int tabId;
    public String name;
    public final ArrayList<VideoBack> videoList = new ArrayList<>();
    public VideoGridAdapter adapter;

    @Override
    public void initHeadView() {
        // With no arguments the tab id is 0; getInt also yields 0 when "index" is absent.
        tabId = getArguments() == null ? 0 : getArguments().getInt("index");
        name = getArguments() == null ? null : getArguments().getString("name");
        adapter = new VideoGridAdapter(videoList);
        binding.recyvlerview.setLayoutManager(new GridLayoutManager(context, 3));
        binding.recyvlerview.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) ->
                ItemOpener.open(context, videoList.get(position).id, videoList.get(position).typeId));
        // pageIndexPlus runs before loadData so the subclass query reads the updated page number.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            isLoadingMore = true;
            pageIndexPlus();
            loadData();
        });
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
                                          android.os.Bundle savedInstanceState) {
        android.view.View root = super.onCreateView(inflater, container, savedInstanceState);
        // reloadKind is read once, here, so the retry kind is fixed for the life of this view.
        loadService = MultiModeAdapter.getInstance().wrapTarget(root, new ReloadAction(this, reloadKind()));
        return loadService.loadLayout;
    }

    /** The ReloadAction kind of this page's retry view (ReloadAction casts to the page's class). */
    public abstract int reloadKind();

    public final void showPage(BaseResponse<ListBack<VideoBack>> response) {
        if (response.getCode() != 200) {
            loadService.showCallback(ErrorView.class);
            return;
        }
        java.util.List<VideoBack> records = response.getData() == null ? null : response.getData().records;
        // Page 1 replaces the grid and later pages append; a restart that sets pageIndex back to 1
        // drops every earlier page.
        if (pageIndex == 1) {
            videoList.clear();
        }
        if (records != null) {
            videoList.addAll(records);
        }
        adapter.notifyDataSetChanged();
        isLoadingMore = false;
        // With 20 records load-more is re-armed for another page; with 7, or none, it is ended and
        // the footer reports no more.
        if (records == null || records.size() < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // The state follows the whole list, so an empty later page keeps the earlier titles
        // visible.
        if (videoList.isEmpty()) {
            loadService.showCallback(EmptyStateView.class);
        } else {
            loadService.showSuccess();
        }
    }
}
