/*
 * Receives the result of an express ad load for LocalVipShortVideoActivity; on success it stores
 * the first ad and asks the activity to bind it.
 */
package com.weltatra.ztdh.app.activity.video;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 本地VIP 广告加载 NativeExpress 监听
 */
public final class LocalVipNativeAdListener implements TTAdNative.NativeExpressAdListener {

    public final LocalVipShortVideoActivity activity;

    public LocalVipNativeAdListener(LocalVipShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        String g = activity.tag;
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null or empty list is handled like a load with no ad. Only element 0 is kept, and any
        // further ads are dropped. onError leaves the activity untouched.
        if (list != null && list.size() > 0) {
            String g = activity.tag;
            activity.expressAd = list.get(0);
            LocalVipShortVideoActivity.bindExpressAd(activity);
        } else {
            String g = activity.tag;
        }
    }
}
