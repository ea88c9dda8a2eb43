// Stand-in for the Alibaba network SDK's (anet) ALog: writes to the Android log.
package anet.channel.util;

import android.util.Log;

public final class ALog {

    private ALog() {
    }

    public static void e(String tag, String message, String sequence, Throwable error, Object... keyValues) {
        Log.e(tag, sequence == null ? message : "[seq:" + sequence + "]" + message, error);
    }
}
