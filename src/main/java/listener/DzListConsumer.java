/*
 * Receives the result of DzHomement's thumbsUpList request. Kind 0 receives a BaseResponse for
 * CollectPages.onPage; kind 1 receives a Throwable for CollectPages.onError. Either way the
 * fragment's pageIndex is stepped back when a page above the first fails.
 */
package listener;

import api.ApiResponseUtil;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.fragment.collect.DzHomement;

import io.reactivex.functions.Consumer;

/** The thumbsUpList answer of DzHomement: kind 0 a page, 1 a failed request. */
public final class DzListConsumer implements Consumer<Object> {
    public final DzHomement fragment;
    public final int kind;

    public DzListConsumer(DzHomement fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        // The cast of o depends only on kind, so a mismatched consumer throws ClassCastException.
        if (kind == 0) {
            CollectPages.onPage((BaseResponse) o, fragment.pageIndex, fragment.pageSize, fragment.items, fragment.adapter,
                    fragment.footView, fragment.binding.refreshLayout, fragment.loadService);
            // Example: a failed page 4 leaves pageIndex at 3. Page 1 stays at 1.
            if (!ApiResponseUtil.isSuccess((BaseResponse) o) && fragment.pageIndex > 1) {
                fragment.pageIndex--;
            }
        } else {
            CollectPages.onError((Throwable) o, fragment.context, fragment.pageIndex, fragment.binding.refreshLayout,
                    fragment.loadService);
            // After a network error the page is also taken back, but never below 1.
            if (fragment.pageIndex > 1) {
                fragment.pageIndex--;
            }
        }
    }
}
