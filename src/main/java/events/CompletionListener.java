package events;

/** Told when a piece of work, such as an interrupting ad, has completed. */
public interface CompletionListener {
    void onComplete();
}
