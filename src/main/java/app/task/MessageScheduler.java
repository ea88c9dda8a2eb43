package app.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Sends messages to a handler that may not exist yet: until attach() gives it a looper, messages
 * wait in the queues; attaching flushes them (TaskRunner kind 2).
 */
public final class MessageScheduler {
    public Handler handler;
    public final Queue<Message> frontMessages = new ArrayDeque<>();
    public final Queue<TimedMessage> timedMessages = new ArrayDeque<>();

    public synchronized void attach(Looper looper) {
        handler = new Handler(looper);
        handler.post(new TaskRunner(this, 2));
    }

    public synchronized void schedule(Message message, long delayMillis) {
        if (handler != null) {
            handler.sendMessageDelayed(message, delayMillis);
        } else {
            timedMessages.add(new TimedMessage(message, SystemClock.uptimeMillis() + delayMillis));
        }
    }
}
