package com.weltatra.ztdh.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.PlatFormBack;
import com.library.net.bean.RankListBack;
import com.weltatra.ztdh.app.adapter.RankListAdapter;
import com.weltatra.ztdh.app.base.EmptyStateView;
import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.base.LazyViewPager2BaseFragment;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.base.ResultCallback;
import com.weltatra.ztdh.app.databinding.FmHomeotherBinding;
import com.weltatra.ztdh.app.fragment.recommend.ListController;

import app.ads.MultiModeAdapter;
import app.rx.ReloadAction;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loadservice.StateService;

import java.util.ArrayList;
import java.util.List;

/**
 * A ranking page with the check types (typeList, the tab titles), the platform's share info
 * (shareInfo) for its share popup, and the ranking of board "index"; controller starts it over.
 */
public class RankContentFragment extends LazyViewPager2BaseFragment<FmHomeotherBinding> {

    public Context mContext;
    public StateService loadService;
    public List typeList = new ArrayList();
    public PlatFormBack shareInfo;
    public final ListController controller = new ListController(() -> {
        pageIndex = 1;
        loadData();
    });
    public int board;
    public final ArrayList<RankListBack> rankList = new ArrayList<>();
    public RankListAdapter adapter;

    @Override
    public void initHeadView() {
        mContext = getContext();
        board = getArguments() == null ? 0 : getArguments().getInt("index", 0);
        adapter = new RankListAdapter(rankList);
        binding.recyvlerview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyvlerview.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> com.weltatra.ztdh.app.fragment.recommend.ItemOpener
                .open(mContext, rankList.get(position).movieId, rankList.get(position).typeId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        loadService = MultiModeAdapter.getInstance().wrapTarget(root, new ReloadAction(this, 13));
        return loadService.loadLayout;
    }

    @Override
    public void initView() {
        shareInfo = RepositoryHolder.repository.getPlatform2(new ResultCallback() {
            @Override
            public void onError(Exception error) {
            }

            @Override
            public void onResult(Object result, boolean fromCache) {
                shareInfo = (PlatFormBack) result;
            }
        }, false);
        RepositoryHolder.repository.loadCheckTypes(new ResultCallback() {
            @Override
            public void onError(Exception error) {
            }

            @Override
            public void onResult(Object result, boolean fromCache) {
                typeList = RepositoryHolder.repository.checkTypes;
            }
        });
    }

    @Override
    public void loadData() {
        getApiService().rankList("S", board, null)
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
