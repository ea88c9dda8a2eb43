package app.task;

import android.os.Message;

/** A message waiting for its scheduler's handler, with the uptime it is due at. */
public final class TimedMessage {
    public final Message message;
    public final long uptimeMillis;

    public TimedMessage(Message message, long uptimeMillis) {
        this.message = message;
        this.uptimeMillis = uptimeMillis;
    }
}
