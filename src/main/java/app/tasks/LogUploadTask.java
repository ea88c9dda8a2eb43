/*
 * Runnable that posts a JSON payload to an endpoint with an API key header, then reports the
 * outcome on the main thread. With no active connection it posts a type-0 DispatchTask with code
 * 0. After a send it posts a CallbackTask. Any Throwable posts a type-0 DispatchTask with code 1,
 * which reaches the callback's dispatchCode.
 */
package app.tasks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.apm.applog.AppLog;

import java.util.HashMap;

public final class LogUploadTask implements Runnable {
    /**
     * Static, so every instance posts its results to the main looper through one shared handler.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final String apiKey;
    public final ReportCallback callback;
    public final Context context;
    public final String endpoint;
    public final String payload;

    public LogUploadTask(String endpoint, String apiKey, String payload, SnapshotTask callback, Context context) {
        this.endpoint = endpoint;
        this.apiKey = apiKey;
        this.payload = payload;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void run() {
        final int i = 0;
        try {
            Context context = this.context;
            com.bytedance.apm.common.utility.a networkUtility = com.bytedance.apm.common.utility.b.a_4;
            boolean connected = false;
            try {
                // Any exception while checking connectivity, such as a missing service, counts as
                // disconnected.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    connected = true;
                }
            } catch (Exception ignored) {
            }
            if (!connected) {
                mainHandler.post(new DispatchTask(this, i, 0));
                return;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("Content-Type", "application/json");
            hashMap.put("X-APIKEY", this.apiKey);
            // The payload is sent as bytes in the platform default charset, along with the JSON
            // content type and API key headers.
            AppLog.getNetClient().b(this.endpoint, hashMap, this.payload.getBytes());
            mainHandler.post(new CallbackTask(this, i));
        } catch (Throwable th) {
            th.printStackTrace();
            mainHandler.post(new DispatchTask(this, 1, 0));
        }
    }
}
