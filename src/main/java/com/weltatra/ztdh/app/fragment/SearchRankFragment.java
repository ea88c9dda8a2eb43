package com.weltatra.ztdh.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.RankListBack;
import com.weltatra.ztdh.app.adapter.RankListAdapter;
import com.weltatra.ztdh.app.base.EmptyStateView;
import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.base.LazyViewPager2BaseFragment;
import com.weltatra.ztdh.app.databinding.FmHomeotherBinding;

import app.ads.MultiModeAdapter;
import app.rx.ReloadAction;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loadservice.StateService;

import java.util.ArrayList;
import java.util.List;

/**
 * A ranking list of all kinds on board "index" (2 is the most searched); a tap opens the item the
 * way its typeId says.
 */
public class SearchRankFragment extends LazyViewPager2BaseFragment<FmHomeotherBinding> {

    public Context mContext;
    public StateService loadService;
    public int board;
    public final ArrayList<RankListBack> rankList = new ArrayList<>();
    public RankListAdapter adapter;

    @Override
    public void initHeadView() {
        mContext = getContext();
        board = getArguments() == null ? 2 : getArguments().getInt("index", 2);
        adapter = new RankListAdapter(rankList);
        binding.recyvlerview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyvlerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.google.android.material.navigation.b(this, 18));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        loadService = MultiModeAdapter.getInstance().wrapTarget(root, new ReloadAction(this, 16));
        return loadService.loadLayout;
    }

    @Override
    public void loadData() {
        getApiService().rankList("", board, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRanks, error -> loadService.showCallback(ErrorView.class))
                .isDisposed();
    }

    public final void showRanks(BaseResponse<List<RankListBack>> response) {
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
}
