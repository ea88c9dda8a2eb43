/*
 * Bridges the RxJava callbacks of the log-out request and the visitor-account request to static
 * handlers on the settings activity. Each mode routes one success or error slot to its handler.
 */
package settings;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.setting.SettingActivity;

import io.reactivex.functions.Consumer;

/**
 * Answers of the log-out chain on the settings screen: 0 and 1 the log-out call, 2 and 3 the new
 * visitor account that follows it.
 */
public final class SettingResponseConsumer implements Consumer {
    public final SettingActivity activity;
    public final int mode;

    public SettingResponseConsumer(SettingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void accept(Object value) {
        // Modes 0 and 2 cast the value to BaseResponse and modes 1 and 3 cast it to Throwable,
        // with 3 as the default. A consumer registered in the wrong slot therefore fails with
        // ClassCastException.
        switch (mode) {
            case 0:
                SettingActivity.onLogOutResult(activity, (BaseResponse) value);
                break;
            case 1:
                SettingActivity.onLogOutError(activity, (Throwable) value);
                break;
            case 2:
                SettingActivity.onVisitorInfoResult(activity, (BaseResponse) value);
                break;
            default:
                SettingActivity.onVisitorInfoError(activity, (Throwable) value);
                break;
        }
    }
}
