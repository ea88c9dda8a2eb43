package common;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Error end of the requests whose failure leaves the screen as it is: the error is only logged,
 * tagged with the number of the request it came from.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    private static final String TAG = "ErrorConsumer";

    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        Log.w(TAG, "request " + kind + " failed", error);
    }
}
