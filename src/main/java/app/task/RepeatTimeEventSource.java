package app.task;

/** The repeating time source, run as TaskRunner kind 1. */
public class RepeatTimeEventSource extends TimeEventSource {
    public RepeatTimeEventSource(MessageScheduler scheduler) {
        super(scheduler);
    }

    @Override
    int kind() {
        return 1;
    }
}
