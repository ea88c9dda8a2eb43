package membership;

import com.weltatra.ztdh.app.channels.ChannelPaymentActivity;

import ui.LayoutChangeListener;

/**
 * Waits, in steps of at most a second, until an order's payment deadline, then runs the refresh
 * and applies the expiry state. It does nothing once its poller has been cancelled or rescheduled.
 */
public final class PollTask implements Runnable {
    public final PendingRequest poller;
    public final Runnable refresh;
    public final long deadline;
    public final Runnable apply;

    public PollTask(PendingRequest poller, Runnable refresh, long deadline, Runnable apply) {
        this.poller = poller;
        this.refresh = refresh;
        this.deadline = deadline;
        this.apply = apply;
    }

    @Override
    public void run() {
        if (poller.task != this) return;
        long now = System.currentTimeMillis();
        if (now < deadline) {
            ChannelPaymentActivity activity = (ChannelPaymentActivity) ((LayoutChangeListener) poller.payload).activity;
            activity.mainHandler.postDelayed(this, Math.min(deadline - now, 1000L));
            return;
        }
        poller.task = null;
        refresh.run();
        apply.run();
    }
}
