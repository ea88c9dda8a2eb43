/*
 * Routes RxJava results of the feedback screen to its static handlers. mode tells which request
 * and which outcome the incoming value belongs to.
 */
package settings;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.setting.FeedBackActivity;

import io.reactivex.functions.Consumer;

/** Answers of the feedback screen: 0 and 1 the feedback itself, 2 and 3 the image upload. */
public final class FeedBackCallback implements Consumer {
    public final FeedBackActivity activity;
    public final int mode;

    public FeedBackCallback(FeedBackActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void accept(Object value) {
        // Modes 0 and 2 expect a BaseResponse, while 1 and everything from 3 up expect a
        // Throwable. A listener must be subscribed in the slot that matches its mode, or the cast
        // fails.
        switch (mode) {
            case 0:
                FeedBackActivity.onFeedBackSuccess(activity, (BaseResponse) value);
                break;
            case 1:
                FeedBackActivity.onFeedBackError(activity, (Throwable) value);
                break;
            case 2:
                FeedBackActivity.onUploadSuccess(activity, (BaseResponse) value);
                break;
            default:
                FeedBackActivity.onUploadError(activity, (Throwable) value);
                break;
        }
    }
}
