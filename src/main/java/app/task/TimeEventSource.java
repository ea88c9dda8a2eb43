package app.task;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/** Tells its listeners the current time about every 30 s once started (TaskRunner kind 0). */
public class TimeEventSource {
    public interface Listener {
        void onTimeEvent(long currentTimeMillis);
    }

    public final List<Listener> listeners = new ArrayList<>();
    public final MessageScheduler scheduler;

    public TimeEventSource(MessageScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public void start() {
        scheduler.schedule(Message.obtain(scheduler.handler, new TaskRunner(this, kind())), 0L);
    }

    int kind() {
        return 0;
    }
}
