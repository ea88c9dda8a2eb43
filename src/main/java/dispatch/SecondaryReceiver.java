package dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.mediation.DispatchRunnable;
import app.rennotro.EventBus2;

/**
 * Handler on EventBus2's own thread (kind 1). Message 6688 carries a QueueEntry, which is handed
 * to the main thread to notify the queued home holders.
 */
public final class SecondaryReceiver extends Handler {
    public final Object target;
    public final int kind;

    public SecondaryReceiver(Object target, Looper looper, int kind) {
        super(looper);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        EventBus2 eventBus = (EventBus2) target;
        if (msg.what == 6688) {
            eventBus.mainHandler.post(new DispatchRunnable(7, eventBus, msg.obj));
        }
    }
}
