package com.weltatra.ztdh.app.app;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.weltatra.ztdh.app.read.AppLogger;

/**
 * Result of TTAdSdk.start. The drama SDK runs on top of the ad SDK, so it is initialised from its
 * settings file and started only once the ad SDK has started.
 */
public final class AdSdkStartCallback implements TTAdSdk.Callback {
    public final App app;

    public AdSdkStartCallback(App app) {
        this.app = app;
    }

    @Override
    public void success() {
        AppLogger.log(app.getLogTag(), "ad sdk started");
        DJXSdk.init(app, app.getSdkSettingFileName(), new DJXSdkConfig.Builder().build());
        DJXSdk.start(new DjxStartListener(app));
    }

    @Override
    public void fail(int code, String message) {
        AppLogger.log(app.getLogTag(), "ad sdk start failed: " + code + " " + message);
    }
}
