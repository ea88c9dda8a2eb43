/*
 * Runs one keyword search and shows its results in a three-column grid inside a state wrapper.
 * initHeadView reads the word and wires the adapter, onCreateView wraps the root so loading, empty
 * and error views can replace it, and initView sends the query whose response showResults or
 * showError turns into grid contents and a state. resultList is the adapter's own list, so it is
 * cleared and refilled in place rather than replaced.
 */
package com.weltatra.ztdh.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.adapter.VideoGridAdapter;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.base.EmptyStateView;
import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.databinding.FmHomeotherBinding;
import com.weltatra.ztdh.app.fragment.recommend.ItemOpener;

import app.ads.MultiModeAdapter;
import app.rx.ReloadAction;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loadservice.StateService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The first page of search results for the word it is handed ("word"), in a grid.
 */
public class SearchFragment extends BaseFragment<FmHomeotherBinding> {

    /**
     * Null until onCreateView runs; both display methods check it before switching states, so a
     * response arriving earlier changes no state view.
     */
    public StateService loadService;
    public String word;
    public final ArrayList<VideoBack> resultList = new ArrayList<>();
    public VideoGridAdapter adapter;

    @Override
    public void initHeadView() {
        // With no arguments or no "word" key, word stays null and the search is sent with a null
        // keyword.
        word = getArguments() == null ? null : getArguments().getString("word");
        adapter = new VideoGridAdapter(resultList);
        binding.recyvlerview.setLayoutManager(new GridLayoutManager(context, 3));
        binding.recyvlerview.setAdapter(adapter);
        // The position indexes resultList, the same list the adapter draws, so a tap maps to the
        // record shown at that row.
        adapter.setOnItemClickListener((a, view, position) ->
                ItemOpener.open(context, resultList.get(position).id, resultList.get(position).typeId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Retry kind 15 is handed to ReloadAction together with this page.
        loadService = MultiModeAdapter.getInstance().wrapTarget(root, new ReloadAction(this, 15));
        return loadService.loadLayout;
    }

    @Override
    public void initView() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", word);
        // pageIndex comes from the base class and nothing here advances it, so each call asks for
        // a single page of 20.
        params.put("pageNum", pageIndex);
        params.put("pageSize", 20);
        getApiService().search(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showResults, error -> showError())
                .isDisposed();
    }

    public final void showResults(BaseResponse<ListBack<VideoBack>> response) {
        if (response.getCode() != 200) {
            showError();
            return;
        }
        // Results replace the previous contents rather than being appended; a 200 response with no
        // data or no records clears the grid and shows the empty state.
        resultList.clear();
        if (response.getData() != null && response.getData().records != null) {
            resultList.addAll(response.getData().records);
        }
        adapter.notifyDataSetChanged();
        if (loadService != null) {
            if (resultList.isEmpty()) {
                loadService.showCallback(EmptyStateView.class);
            } else {
                loadService.showSuccess();
            }
        }
    }

    public final void showError() {
        if (loadService != null) {
            loadService.showCallback(ErrorView.class);
        }
    }
}
