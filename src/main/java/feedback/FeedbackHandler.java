package feedback;

import com.weltatra.ztdh.app.activity.setting.FeedBackActivity;

/** The feedback screen's storage-permission request for picking pictures. */
public final class FeedbackHandler {
    public final FeedBackActivity activity;

    public FeedbackHandler(FeedBackActivity activity) {
        this.activity = activity;
    }
}
