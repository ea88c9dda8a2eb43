/*
 * Click handler for the log-off screen. Mode zero finishes the activity, and any other mode calls
 * confirmLogOff on it, which is where the log-off flow continues.
 */
package app.login.listener;

import android.view.View;

import com.weltatra.ztdh.app.activity.login.LogOffActivity;

import common.ClickHandler;

/**
 * 注销账号页面点击监听器：
 * <ul>
 *   <li>mode 0：finish()</li>
 *   <li>其他：调用 {@code LogOffActivity.confirmLogOff}</li>
 * </ul>
 */
public final class LogOffClickListener extends ClickHandler {

    public final LogOffActivity activity;
    /** 0 = finish，其他 = confirmLogOff */
    public final int mode;

    public LogOffClickListener(LogOffActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void handleClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            // All non-zero modes, negatives included, confirm.
            default:
                LogOffActivity.confirmLogOff(activity);
                break;
        }
    }
}
