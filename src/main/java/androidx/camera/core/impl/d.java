package androidx.camera.core.impl;

import android.graphics.Color;

import com.library.net.view.CustomLoadingFragment;
import com.weltatra.ztdh.app.activity.login.LoginPasswordActivity;
import com.weltatra.ztdh.app.activity.login.WxBindPasswordActivity;

import app.cash.callback.LoginSwitchListener;
import app.listener.DispatchingListener;
import app.login.listener.LoginPasswordCountdownTask;
import app.login.listener.WxBindPasswordTask;
import app.mediation.DispatchRunnable;

/**
 * Follow-up work posted to a view or the main thread, picked by kind: the loading animation's
 * start, the detail screen after the reader opened, a countdown step of the code screens, the
 * push-off notice.
 */
public final class d implements Runnable {
    public final Object target;
    public final int kind;

    public d(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 17:
                ((CustomLoadingFragment) target).loadingView.start();
                return;
            case 20:
            case 21:
                // The reader has been started: the detail screen behind it leaves its loading state
                // and shows its collect and share actions again.
                ((DispatchRunnable) target).showRightTitles();
                return;
            case 22:
                ((LoginPasswordCountdownTask) target).activity.showCountdown();
                return;
            case 24: {
                WxBindPasswordActivity activity = ((WxBindPasswordTask) target).activity;
                if (activity.countdownSeconds > 0) {
                    activity.mViewBinding.tvResend.setEnabled(false);
                    activity.mViewBinding.tvResend.setText(activity.countdownSeconds + "s后重新发送");
                } else {
                    if (activity.countdownTimer != null) {
                        activity.countdownTimer.cancel();
                        activity.countdownTimer = null;
                    }
                    activity.mViewBinding.tvResend.setEnabled(true);
                    activity.mViewBinding.tvResend.setTextColor(Color.WHITE);
                    activity.mViewBinding.tvResend.setText("重新发送");
                }
                return;
            }
            case 27: {
                LoginSwitchListener listener = (LoginSwitchListener) ((DispatchingListener) target).target;
                com.bumptech.glide.AppHelpers.toast(listener.activity, "推送已关闭");
            }
        }
    }
}
