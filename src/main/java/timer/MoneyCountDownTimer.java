package timer;

import android.os.CountDownTimer;

import com.weltatra.ztdh.app.fragment.MoneyFragment;

/** Counts down to the coin page's box, showing the time left each second; at zero the box can be opened. */
public final class MoneyCountDownTimer extends CountDownTimer {
    public final MoneyFragment fragment;

    public MoneyCountDownTimer(long millisInFuture, MoneyFragment fragment) {
        super(millisInFuture, 1000L);
        this.fragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        long seconds = (millisUntilFinished + 999) / 1000;
        fragment.binding.tvBoxTime.setText(String.format("%02d:%02d后可开宝箱", seconds / 60, seconds % 60));
    }

    @Override
    public final void onFinish() {
        fragment.lastBoxTime = 0;
        showBoxReady(fragment);
    }

    public static void showBoxReady(MoneyFragment fragment) {
        fragment.binding.tvBoxTime.setText("宝箱可以开启了");
        fragment.binding.tvBox.setEnabled(true);
    }
}
