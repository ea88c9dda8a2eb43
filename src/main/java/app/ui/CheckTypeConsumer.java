/*
 * Adapts RxJava callbacks to CheckTypeActivity handlers and chooses one by code. Codes 0 and 2
 * take a BaseResponse from the list and type requests, and the other codes take the Throwable from
 * a failure.
 */
package app.ui;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.search.CheckTypeActivity;

import io.reactivex.functions.Consumer;

public final class CheckTypeConsumer implements Consumer {

    public final int code;
    public final CheckTypeActivity activity;

    public CheckTypeConsumer(CheckTypeActivity activity, int code) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        switch (code) {
            case 0 -> CheckTypeActivity.handleListResponse(activity, (BaseResponse) o);
            case 1 -> CheckTypeActivity.handleListError(activity, (Throwable) o);
            case 2 -> CheckTypeActivity.handleTypeResponse(activity, (BaseResponse) o);
            default -> CheckTypeActivity.handleTypeError(activity, (Throwable) o);
        }
    }
}
