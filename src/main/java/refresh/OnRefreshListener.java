package refresh;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * The app's pull-to-refresh callback: SmartRefreshLayout's refresh listener, handed the layout
 * that was pulled.
 */
public interface OnRefreshListener extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    void onRefresh(SmartRefreshLayout layout);

    @Override
    default void onRefresh(RefreshLayout layout) {
        onRefresh((SmartRefreshLayout) layout);
    }
}
