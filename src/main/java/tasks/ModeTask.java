package tasks;

/** A deferred job on an ad wrapper; mode says which. */
public final class ModeTask {
    public final Object target;
    public final int mode;

    public ModeTask(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }
}
