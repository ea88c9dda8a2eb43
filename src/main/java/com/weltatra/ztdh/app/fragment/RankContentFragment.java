package com.weltatra.ztdh.app.fragment;

import com.weltatra.ztdh.app.databinding.FmHomeotherBinding;

import com.library.net.bean.PlatFormBack;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.base.ResultCallback;
import com.weltatra.ztdh.app.fragment.recommend.ListController;

import java.util.ArrayList;
import java.util.List;

/**
 * A ranking page with the check types (typeList, the tab titles), the platform's share info
 * (shareInfo) for its share popup, and the ranking of board "index"; controller starts it over.
 */
public class RankContentFragment extends RankListPage<FmHomeotherBinding> {

    public List typeList = new ArrayList();
    public PlatFormBack shareInfo;
    public final ListController controller = new ListController(() -> {
        pageIndex = 1;
        loadData();
    });

    @Override
    public int reloadKind() {
        return 13;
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
}
