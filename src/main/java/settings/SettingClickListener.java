/*
 * Handles the customer-service screen's buttons, with one instance per button and mode fixed at
 * construction. Copying reads the WeChat id that the activity holds at the moment of the click.
 */
package settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.weltatra.ztdh.app.activity.setting.CustomerServiceActivity;

import common.ClickHandler;

/** Clicks of the customer service screen: 0 back, 1 copy the service WeChat id. */
public final class SettingClickListener extends ClickHandler {
    public final CustomerServiceActivity activity;
    public final int mode;

    public SettingClickListener(CustomerServiceActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void handleClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            // Every mode other than 0 copies. While the id is null the click does nothing: no clip
            // is set and no toast is shown.
            default: {
                if (activity.customerWechat == null) {
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Replaces whatever was on the clipboard with a plain-text clip of the id,
                // labelled wechat.
                clipboard.setPrimaryClip(ClipData.newPlainText("wechat", activity.customerWechat));
                com.bumptech.glide.AppHelpers.toast(activity.mContext, "已复制");
                break;
            }
        }
    }
}
