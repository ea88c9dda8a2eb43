package refresh;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * The app's load-more callback: SmartRefreshLayout's load-more listener whose pages need no
 * reference to the layout.
 */
public interface OnLoadMoreListener extends com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    void onLoadMore();

    @Override
    default void onLoadMore(RefreshLayout layout) {
        onLoadMore();
    }
}
