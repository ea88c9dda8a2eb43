package callback;

/** Told the result of a finished piece of work. */
public interface ResultCallback {
    void onSuccess(Object result);
}
