package task;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import app.listener.DispatchingListener;

/**
 * Runs an Alipay payment (off the main thread) and tells the listener set before it on the main
 * thread: onSuccess for resultStatus 9000, onFail with Alipay's memo otherwise.
 */
public final class TaskHandler {
    public DispatchingListener listener;

    public void pay(Activity activity, String orderInfo) {
        Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
        DispatchingListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if ("9000".equals(result.get("resultStatus"))) {
                target.onSuccess();
            } else {
                target.onFail(result.get("memo"));
            }
        });
    }
}
