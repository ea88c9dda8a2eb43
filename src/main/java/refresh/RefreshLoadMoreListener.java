package refresh;

/**
 * Both of the app's paging callbacks in one listener, for a layout that refreshes and loads more
 * through the same object.
 */
public interface RefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener,
        com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
}
