/*
 * Routes one result of the help-centre request to the feedback screen. Each outcome gets its own
 * instance, and mode decides whether the value is handed on as a response or as an error.
 */
package settings;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.setting.HelpFeedBackActivity;

import io.reactivex.functions.Consumer;

/** Answer of the help centre request: 0 the list, any other mode the failure. */
public final class HelpResponseCallback implements Consumer {
    public final HelpFeedBackActivity activity;
    public final int mode;

    public HelpResponseCallback(HelpFeedBackActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void accept(Object value) {
        // Any mode other than 0 casts the value to Throwable, so an instance with a non-zero mode
        // must only be subscribed as the error consumer. A response reaching it would throw
        // ClassCastException.
        switch (mode) {
            case 0:
                HelpFeedBackActivity.onHelpCenterSuccess(activity, (BaseResponse) value);
                break;
            default:
                HelpFeedBackActivity.onHelpCenterError(activity, (Throwable) value);
                break;
        }
    }
}
