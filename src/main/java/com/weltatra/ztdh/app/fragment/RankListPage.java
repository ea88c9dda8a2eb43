package com.weltatra.ztdh.app.fragment;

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
 * A ranking list: board "index" of the rankings of rankType ("S" short dramas); a tap opens the
 * item. The ranking pages (RankHomement, RankContentFragment, SearchRankFragment,
 * JCPHBCommonFragment) are this list with their own board, type, sub-type or retry kind; each
 * names its binding type, which BaseFragment reads from the page's direct superclass.
 */
public abstract class RankListPage<T extends FmHomeotherBinding> extends LazyViewPager2BaseFragment<T> {

    public StateService loadService;
    public String rankType = "S";
    public int board;
    public final ArrayList<RankListBack> rankList = new ArrayList<>();
    public RankListAdapter adapter;

    @Override
    public void initHeadView() {
        board = getArguments() == null ? board : getArguments().getInt("index", board);
        adapter = new RankListAdapter(rankList);
        binding.recyvlerview.setLayoutManager(new LinearLayoutManager(context));
        binding.recyvlerview.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> com.weltatra.ztdh.app.fragment.recommend.ItemOpener
                .open(context, rankList.get(position).movieId, rankList.get(position).typeId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        loadService = MultiModeAdapter.getInstance().wrapTarget(root, new ReloadAction(this, reloadKind()));
        return loadService.loadLayout;
    }

    /** The ReloadAction kind of this page's retry view (ReloadAction casts to the page's class). */
    public abstract int reloadKind();

    /** The sub-type to rank within; null ranks all. */
    public String classify() {
        return null;
    }

    @Override
    public void loadData() {
        getApiService().rankList(rankType, board, classify())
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
