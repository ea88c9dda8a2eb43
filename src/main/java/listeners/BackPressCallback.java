package listeners;

import androidx.activity.OnBackPressedCallback;

import com.weltatra.ztdh.app.activity.setting.YoungActivity;
import com.weltatra.ztdh.app.activity.video.CSJShortVideoDetailActivity;
import com.weltatra.ztdh.app.activity.video.LocalShortVideoActivity;
import com.weltatra.ztdh.app.activity.video.LocalVipShortVideoActivity;

import helper.ShortVideoHelper;

/**
 * Back key of a screen that must not be left by going back. Kind 1 is the teen-mode screen: a
 * first press only warns, a second one within two seconds leaves the app. Kinds 2 (drama screen),
 * 3 (free) and 4 (paid short-video pager) first close an open episode sheet.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public static final long EXIT_WINDOW_MILLIS = 2000L;

    public final Object target;
    public final int kind;

    public BackPressCallback(Object target, int kind) {
        super(true);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 1: {
                YoungActivity activity = (YoungActivity) target;
                long now = System.currentTimeMillis();
                if (now - activity.startTime > EXIT_WINDOW_MILLIS) {
                    activity.startTime = now;
                    com.bumptech.glide.AppHelpers.toast(activity, "再按一次退出");
                } else {
                    activity.finishAffinity();
                }
                return;
            }
            case 2:
            case 3:
            case 4: {
                android.app.Activity activity = kind == 2 ? (CSJShortVideoDetailActivity) target
                        : kind == 3 ? (LocalShortVideoActivity) target : (LocalVipShortVideoActivity) target;
                if (!ShortVideoHelper.handleBack(activity)) {
                    activity.finish();
                }
                return;
            }
            default:
        }
    }
}
