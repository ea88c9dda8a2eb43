/*
 * Shows a centered popup telling the user how many seconds remain in the ad cooldown. It starts an
 * AdCountDownTimer on the count TextView when the popup is created and cancels it on dismiss. The
 * timer field is the only state those two callbacks share.
 */
package app.home.callback;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.weltatra.ztdh.app.R;

/**
 * 广告冷却时间提醒弹出框
 */
public final class AdWaitPopup extends CenterPopupView {
    public final long elapsedMillis;
    public final long totalMillis;

    public static final int defaultValue = 0;
    public CountDownTimer timer;

    /**
     * Argument order matters: the first long is the full cooldown, and the second is how much of
     * it has already passed.
     */
    public AdWaitPopup(Context context, long j, long j2) {
        super(context);
        this.totalMillis = j;
        this.elapsedMillis = j2;
    }

    @Override // com.lxj.xpopup.core.BasePopupView
    public final int getImplLayoutId() {
        return R.layout.dialog_wait_tip;
    }

    @Override // com.lxj.xpopup.core.CenterPopupView, com.lxj.xpopup.core.BasePopupView
    public final void onCreate() {
        TextView view = (TextView) findViewById(R.id.tv_count);
        // Example: a total of 30000 and an elapsed time of 12500 give 17500 ms, which shows as 17
        // seconds because integer division drops the remainder.
        long remainingMillis = totalMillis - elapsedMillis;
        view.setText("广告冷却中，请等待" + (remainingMillis / 1000) + "秒");
        // start() returns the timer itself, so the stored reference is the one onDismiss cancels.
        this.timer = new AdCountDownTimer(remainingMillis, view).start();
        findViewById(R.id.tv_sure).setOnClickListener(new com.google.android.material.datepicker.d(this, 9));
    }

    /**
     * Stops the countdown when the popup goes away so it no longer updates the text. The timer is
     * null if onCreate() never ran.
     */
    @Override // com.lxj.xpopup.core.BasePopupView
    public final void onDismiss() {
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
