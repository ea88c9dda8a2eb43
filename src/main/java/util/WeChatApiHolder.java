package util;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/** Holds the WeChat API object that sdkInit creates and registers; login and pay send through it. */
public final class WeChatApiHolder {
    public IWXAPI api;
}
