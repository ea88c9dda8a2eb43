/*
 * Dispatches RxJava results into SearchActivity by code. The handlers are: 0 search result, 1
 * search error, 2 type list, 3 banner, 4 hot-list result, and any other code a hot-list error.
 */
package app.ui;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.search.SearchActivity;

import io.reactivex.functions.Consumer;

public final class SearchConsumer implements Consumer {

    public final int code;
    public final SearchActivity activity;

    public SearchConsumer(SearchActivity activity, int code) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        switch (code) {
            case 0 -> SearchActivity.handleSearchResponse(activity, (BaseResponse) o);
            case 1 -> SearchActivity.handleSearchError(activity, (Throwable) o);
            case 2 -> SearchActivity.handleTypeResponse(activity, (BaseResponse) o);
            case 3 -> SearchActivity.handleBannerResponse(activity, (BaseResponse) o);
            case 4 -> SearchActivity.handleHotResponse(activity, (BaseResponse) o);
            default -> SearchActivity.handleHotError(activity, (Throwable) o);
        }
    }
}
