/*
 * Holds a queue entry's two flags and its position; its text form shows only the position,
 * formatted with the default locale.
 */
package app.queue;

import java.util.Locale;

public final class QueueEntry {
    public boolean inQueue;
    public long queuePosition;
    public boolean pending;

    public final String describe() {
        Locale locale = Locale.getDefault();
        Long l = this.queuePosition;
        return String.format(locale, "(:IN-QUEUE %d)", l);
    }

    @Override
    public final String toString() {
        return describe();
    }
}
