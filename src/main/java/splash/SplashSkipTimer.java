package splash;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.weltatra.ztdh.app.activity.SplashActivity;

/**
 * Skip countdown over the splash picture ad: shows the seconds left on the skip button and opens
 * the visitor step, then home, when they run out.
 */
public final class SplashSkipTimer extends CountDownTimer {
    public final SplashActivity activity;
    public final TextView skipView;

    public SplashSkipTimer(SplashActivity activity, TextView skipView, long millis) {
        super(millis, 1000L);
        this.activity = activity;
        this.skipView = skipView;
        skipView.setText(skipText(millis));
    }

    public static String skipText(long millisLeft) {
        return "跳过 " + (millisLeft + 999L) / 1000L;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        skipView.setText(skipText(millisUntilFinished));
    }

    @Override
    public final void onFinish() {
        // The splash screen does not stop this timer when it goes away, so a screen already left
        // (back pressed, or skipped) must not open home a second time.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (activity.adShowing) {
            activity.adShowing = false;
            activity.fetchVisitorOrEnter();
        }
    }
}
