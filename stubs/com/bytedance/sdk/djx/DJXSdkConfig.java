// Stand-in for the Pangle drama SDK's DJXSdkConfig: init options passed to DJXSdk.init.
package com.bytedance.sdk.djx;

public final class DJXSdkConfig {

    private DJXSdkConfig() {
    }

    public static final class Builder {
        public DJXSdkConfig build() {
            return new DJXSdkConfig();
        }
    }
}
