package share;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** The ends of the share report: kind 6 its answer, kind 7 its error; both are only logged. */
public final class ShareConsumer implements Consumer<Object> {
    private static final String TAG = "ShareConsumer";
    public final int kind;

    public ShareConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 7) {
            Log.w(TAG, "share report failed", (Throwable) value);
        } else {
            Log.d(TAG, "share reported: " + value);
        }
    }
}
