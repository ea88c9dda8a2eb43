package app.task;

import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.base.ResultCallback;
import com.weltatra.ztdh.app.fragment.recommend.JCDJFragment;

import java.util.List;

/**
 * Drama page: once the repository has the sub-types ("全部" first), the page shows them as its
 * row of choices and loads its first page; without them the page shows the error view with retry.
 */
public final class FragmentLoadTask implements ResultCallback {
    public final JCDJFragment fragment;

    public FragmentLoadTask(JCDJFragment fragment) {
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
