package com.weltatra.ztdh.app.fragment.recommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.RankListBack;
import com.weltatra.ztdh.app.adapter.ChildTypeAdapter;
import com.weltatra.ztdh.app.adapter.RankListAdapter;
import com.weltatra.ztdh.app.base.EmptyStateView;
import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.base.LazyViewPager2BaseFragment;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.databinding.FmHomeotherBinding;

import app.ads.MultiModeAdapter;
import app.rx.ReloadAction;
import app.task.PhbLoadTask;
import holder.JCPHBHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loadservice.StateService;

import java.util.ArrayList;
import java.util.List;

/**
 * One ranking board of JCPHBFragment: board "index" of the short dramas of the selected sub-type
 * (the row above, fetched once), filled from the backend; a tap opens the item.
 */
public class JCPHBCommonFragment extends LazyViewPager2BaseFragment<FmHomeotherBinding> {

    public static final String RANK_TYPE = "S";

    public StateService loadService;
    public boolean needRefresh = true;
    public final List childList = new ArrayList();
    public ChildTypeAdapter childAdapter;
    public int index;
    public String name;
    public final ArrayList<RankListBack> rankList = new ArrayList<>();
    public RankListAdapter adapter;

    @Override
    public void initHeadView() {
        index = getArguments() == null ? 0 : getArguments().getInt("index");
        name = getArguments() == null ? null : getArguments().getString("name");
        childAdapter = new ChildTypeAdapter(childList);
        binding.rvChild.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.rvChild.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new com.google.android.material.navigation.b(new JCPHBHolder(this), 23));
        adapter = new RankListAdapter(rankList);
        binding.recyvlerview.setLayoutManager(new LinearLayoutManager(context));
        binding.recyvlerview.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) ->
                ItemOpener.open(context, rankList.get(position).movieId, rankList.get(position).typeId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        loadService = MultiModeAdapter.getInstance().wrapTarget(root, new ReloadAction(this, 23));
        return loadService.loadLayout;
    }

    @Override
    public void loadData() {
        if (needRefresh) {
            RepositoryHolder.repository.loadCheckTypes(new PhbLoadTask(this));
            return;
        }
        getApiService().rankList(RANK_TYPE, index, selectedClassify())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showBoard(response), error -> loadService.showCallback(ErrorView.class))
                .isDisposed();
    }

    public final void showBoard(BaseResponse<List<RankListBack>> response) {
        if (response.getCode() != 200) {
            loadService.showCallback(ErrorView.class);
            return;
        }
        rankList.clear();
        if (response.getData() != null) {
            rankList.addAll(response.getData());
        }
        adapter.notifyDataSetChanged();
        if (rankList.isEmpty()) {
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
