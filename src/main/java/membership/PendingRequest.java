package membership;

import com.weltatra.ztdh.app.channels.ChannelPaymentActivity;

import ui.LayoutChangeListener;

/**
 * A key with its payload: the checkout's pending purchase (request id, plan id) or its expiry
 * poller (key and screen binding), which also holds the scheduled PollTask.
 */
public final class PendingRequest {
    public final Object key;
    public final Object payload;
    public PollTask task;

    public PendingRequest(Object key, Object payload) {
        this.key = key;
        this.payload = payload;
    }

    /** Drops the scheduled re-check, if any. */
    public void cancel() {
        PollTask current = task;
        task = null;
        if (current != null && payload instanceof LayoutChangeListener
                && ((LayoutChangeListener) payload).activity instanceof ChannelPaymentActivity) {
            ((ChannelPaymentActivity) ((LayoutChangeListener) payload).activity).mainHandler.removeCallbacks(current);
        }
    }
}
