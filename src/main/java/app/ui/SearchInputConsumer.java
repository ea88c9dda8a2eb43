/*
 * Routes RxJava callbacks into SearchInputActivity by code. 0 delivers a search BaseResponse, 1 a
 * search failure, and any other code a failure from loading types.
 */
package app.ui;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.search.SearchInputActivity;

import io.reactivex.functions.Consumer;

public final class SearchInputConsumer implements Consumer {

    public final int code;
    public final SearchInputActivity activity;

    public SearchInputConsumer(SearchInputActivity activity, int code) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        switch (code) {
            // The cast follows code, so each instance must be bound to the callback slot that
            // yields that type.
            case 0 -> SearchInputActivity.handleSearchResponse(activity, (BaseResponse) o);
            case 1 -> SearchInputActivity.handleSearchError(activity, (Throwable) o);
            default -> SearchInputActivity.handleTypeError(activity, (Throwable) o);
        }
    }
}
