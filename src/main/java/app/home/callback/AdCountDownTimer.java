/*
 * Counts down from the given milliseconds in one-second ticks and hands each tick's remaining time
 * to the TextView; onFinish does nothing, so the last text stays.
 */
package app.home.callback;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 每秒刷新倒计时文本的计时器
 */
public final class AdCountDownTimer extends CountDownTimer {
    public final TextView textView;

    public static final int defaultValue = 0;

    public AdCountDownTimer(long j, TextView textView) {
        super(j, 1000L);
        this.textView = textView;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        TextView textView = this.textView;
        // post queues the runnable on the view's UI thread and passes it the remaining
        // milliseconds j.
        textView.post(new androidx.media3.exoplayer.audio.f_2(textView, j, 2));
    }
}
