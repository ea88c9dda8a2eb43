package com.weltatra.ztdh.app.fragment.recommend;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.ListBack;
import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.adapter.ChildTypeAdapter;
import com.weltatra.ztdh.app.adapter.VideoGridAdapter;
import com.weltatra.ztdh.app.base.EmptyStateView;
import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.base.LazyViewPager2BaseFragment;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.databinding.FmHomeotherBinding;

import app.ads.MultiModeAdapter;
import app.rx.ReloadAction;
import app.task.FragmentLoadTask;
import holder.JCDJHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loadservice.StateService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The short-drama page, first of the recommend tabs: it fetches the sub-types once (needRefresh)
 * and shows them as a row, then pages through the short dramas of the selected one in a grid; a
 * tap opens the item.
 */
public class JCDJFragment extends LazyViewPager2BaseFragment<FmHomeotherBinding> {

    public static final int PAGE_SIZE = 20;
    public static final String DRAMA_TYPE = "S";

    public StateService loadService;
    public boolean isLoadingMore;
    public boolean needRefresh = true;
    public final List childList = new ArrayList();
    public ChildTypeAdapter childAdapter;
    public int tabId;
    public String name;
    public final ArrayList<VideoBack> videoList = new ArrayList<>();
    public VideoGridAdapter adapter;

    @Override
    public void initHeadView() {
        tabId = getArguments() == null ? 0 : getArguments().getInt("index");
        name = getArguments() == null ? null : getArguments().getString("name");
        childAdapter = new ChildTypeAdapter(childList);
        binding.rvChild.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.rvChild.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new com.google.android.material.navigation.b(new JCDJHolder(this), 22));
        adapter = new VideoGridAdapter(videoList);
        binding.recyvlerview.setLayoutManager(new GridLayoutManager(context, 3));
        binding.recyvlerview.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) ->
                ItemOpener.open(context, videoList.get(position).id, videoList.get(position).typeId));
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
        loadService = MultiModeAdapter.getInstance().wrapTarget(root, new ReloadAction(this, 22));
        return loadService.loadLayout;
    }

    @Override
    public void loadData() {
        if (needRefresh) {
            RepositoryHolder.repository.loadCheckTypes(new FragmentLoadTask(this));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("classify", selectedClassify());
        params.put("typeId", DRAMA_TYPE);
        params.put("pageNum", pageIndex);
        params.put("pageSize", PAGE_SIZE);
        getApiService().typeList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showPage(response), error -> loadService.showCallback(ErrorView.class))
                .isDisposed();
    }

    public final void showPage(BaseResponse<ListBack<VideoBack>> response) {
        if (response.getCode() != 200) {
            loadService.showCallback(ErrorView.class);
            return;
        }
        java.util.List<VideoBack> records = response.getData() == null ? null : response.getData().records;
        if (pageIndex == 1) {
            videoList.clear();
        }
        if (records != null) {
            videoList.addAll(records);
        }
        adapter.notifyDataSetChanged();
        isLoadingMore = false;
        if (records == null || records.size() < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        if (videoList.isEmpty()) {
            loadService.showCallback(EmptyStateView.class);
        } else {
            loadService.showSuccess();
        }
    }

    /**
     * The sub-types the repository handed over, shown as the row above the list. They are copied
     * because the repository hands the same objects to every page, and each page keeps its own
     * selection.
     */
    public final void showChildTypes(List types) {
        childList.clear();
        if (types != null) {
            for (Object item : types) {
                CheckTypeBack.ChildrenDTO.ChildrenBean type = (CheckTypeBack.ChildrenDTO.ChildrenBean) item;
                CheckTypeBack.ChildrenDTO.ChildrenBean copy = new CheckTypeBack.ChildrenDTO.ChildrenBean();
                copy.id = type.id;
                copy.name = type.name;
                copy.parentId = type.parentId;
                copy.setSelect(type.isSelect());
                childList.add(copy);
            }
        }
        childAdapter.notifyDataSetChanged();
        binding.rvChild.setVisibility(childList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The tapped sub-type becomes the only selected one and the list starts over with it. */
    public final void onChildSelected(CheckTypeBack.ChildrenDTO.ChildrenBean child) {
        for (Object item : childList) {
            ((CheckTypeBack.ChildrenDTO.ChildrenBean) item).setSelect(item == child);
        }
        childAdapter.notifyDataSetChanged();
        pageIndex = 1;
        loadData();
    }

    /** The selected sub-type's name, or null for "全部" or none. */
    public final String selectedClassify() {
        for (Object item : childList) {
            CheckTypeBack.ChildrenDTO.ChildrenBean child = (CheckTypeBack.ChildrenDTO.ChildrenBean) item;
            if (child.isSelect() && !"全部".equals(child.name)) {
                return child.name;
            }
        }
        return null;
    }
}
