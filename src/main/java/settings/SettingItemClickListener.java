/*
 * Opens the screens behind two settings rows. Mode, set per row at construction, chooses between
 * starting the teen-mode password screen directly and running the activity's own about-us routine.
 */
package settings;

import android.content.Intent;
import android.view.View;

import com.weltatra.ztdh.app.activity.setting.SettingActivity;
import com.weltatra.ztdh.app.activity.setting.YoungSettingPassActivity;

import common.ClickHandler;

/** Rows of the settings screen that open another screen: 0 teen mode, 1 about. */
public final class SettingItemClickListener extends ClickHandler {
    public final SettingActivity activity;
    public final int mode;

    public SettingItemClickListener(SettingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void handleClick(View view) {
        switch (mode) {
            case 0:
                activity.startActivity(new Intent(activity.mContext, YoungSettingPassActivity.class));
                break;
            // Any mode other than 0, not just 1, opens the about page.
            default:
                SettingActivity.openAboutUs(activity);
                break;
        }
    }
}
