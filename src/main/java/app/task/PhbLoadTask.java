package app.task;

import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.base.ResultCallback;
import com.weltatra.ztdh.app.fragment.recommend.JCPHBCommonFragment;

import java.util.List;

/**
 * Ranking page: once the repository has the sub-types ("全部" first), the page shows them as its
 * row of choices and loads its board; without them the page shows the error view with retry.
 */
public final class PhbLoadTask implements ResultCallback {
    public final JCPHBCommonFragment fragment;

    public PhbLoadTask(JCPHBCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result, boolean fromCache) {
        fragment.showChildTypes((List) result);
        fragment.needRefresh = false;
        fragment.pageIndex = 1;
        fragment.loadData();
    }

    @Override
    public void onError(Exception error) {
        fragment.loadService.showCallback(ErrorView.class);
    }
}
