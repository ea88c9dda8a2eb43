// Stand-in for the Alipay SDK's PayTask: there is no Alipay app or cashier here, so every payment
// ends as cancelled by the user (resultStatus 6001): the order stays unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class PayTask {

    static final String STATUS_USER_CANCEL = "6001";

    private final Activity activity;
    private boolean loadingShown;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        loadingShown = showPayLoading;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_USER_CANCEL);
        result.put("result", "");
        result.put("memo", "用户中途取消");
        dismissLoading();
        return result;
    }

    public void dismissLoading() {
        loadingShown = false;
    }
}
