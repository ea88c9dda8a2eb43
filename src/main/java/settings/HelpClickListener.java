/*
 * Handles the help screen's title-bar actions: mode 0 closes the screen and any other mode opens
 * the feedback screen.
 */
package settings;

import android.content.Intent;
import android.view.View;

import com.weltatra.ztdh.app.activity.setting.FeedBackActivity;
import com.weltatra.ztdh.app.activity.setting.HelpFeedBackActivity;

import common.ClickHandler;

/** Title bar of the help screen: 0 back, 1 write feedback. */
public final class HelpClickListener extends ClickHandler {
    public final HelpFeedBackActivity activity;
    public final int mode;

    public HelpClickListener(HelpFeedBackActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void handleClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                // Mode values other than 0, not only 1, come here. The help screen is not
                // finished, so leaving the feedback screen returns to it.
                activity.startActivity(new Intent(activity.mContext, FeedBackActivity.class));
                break;
        }
    }
}
