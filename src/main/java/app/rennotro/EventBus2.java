/*
 * Lazily creates one process-wide instance that owns a background HandlerThread and a receiver
 * bound to that thread's looper. The instance also keeps a main-thread handler and a
 * last-in-first-out queue. getInstance uses double-checked locking on the volatile field, so
 * concurrent callers share one fully built instance.
 */
package app.rennotro;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import dispatch.SecondaryReceiver;

import java.util.Collections;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

public final class EventBus2 {

    public volatile static EventBus2 instance = null;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SecondaryReceiver bus;

    public final Queue lifoQueue;

    public HandlerThread handlerThread;

    public EventBus2 () {
        // asLifoQueue makes add and poll both work at the deque's head, so the item added most
        // recently comes out first.
        this.lifoQueue = Collections.asLifoQueue(new LinkedBlockingDeque());
        synchronized (this) {
            if (this.bus == null || this.handlerThread == null) {
                HandlerThread thread = new HandlerThread("RennoTro", 5);
                this.handlerThread = thread;
                // getLooper returns null for a thread that has not been started, so start must
                // come before the receiver is built.
                thread.start();
                this.bus = new SecondaryReceiver(this, this.handlerThread.getLooper(), 1);
            }
        }
    }

    public static EventBus2 getInstance() {
        if (instance == null) {
            synchronized (EventBus2.class) {
                if (instance == null) {
                    instance = new EventBus2();
                }
            }
        }
        return instance;
    }
}
