/*
 * Routes the RxJava success and error callbacks of the avatar upload and the profile update to
 * static handlers on the profile activity, with one instance per callback slot.
 */
package settings;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.setting.UserInfoActivity;

import io.reactivex.functions.Consumer;

/** Answers of the profile screen: 0 and 1 the avatar upload, 2 and 3 the profile update. */
public final class UserInfoResponseConsumer implements Consumer {
    public final UserInfoActivity activity;
    public final int mode;

    public UserInfoResponseConsumer(UserInfoActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void accept(Object value) {
        // Modes 0 and 2 cast the value to BaseResponse and modes 1 and 3 cast it to Throwable,
        // with 3 as the default. Each instance must sit in the matching subscribe slot, or the
        // cast fails.
        switch (mode) {
            case 0:
                UserInfoActivity.onUploadResult(activity, (BaseResponse) value);
                break;
            case 1:
                UserInfoActivity.onUploadError(activity, (Throwable) value);
                break;
            case 2:
                UserInfoActivity.onUpdateResult(activity, (BaseResponse) value);
                break;
            default:
                UserInfoActivity.onUpdateError(activity, (Throwable) value);
                break;
        }
    }
}
