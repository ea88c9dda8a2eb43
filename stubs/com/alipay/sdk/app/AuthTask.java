// Stand-in for the Alipay SDK's AuthTask: there is no Alipay app here, so every authorisation ends
// as cancelled by the user (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class AuthTask {

    private final Activity activity;
    private boolean loadingShown;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        loadingShown = showLoading;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", PayTask.STATUS_USER_CANCEL);
        result.put("result", "");
        result.put("memo", "用户中途取消");
        a(this);
        return result;
    }

    /** Dismisses the task's loading state (the SDK's shrunk name). */
    public static void a(AuthTask task) {
        task.loadingShown = false;
    }
}
