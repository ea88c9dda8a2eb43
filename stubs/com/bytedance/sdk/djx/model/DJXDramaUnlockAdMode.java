// Stand-in for the Pangle drama SDK's DJXDramaUnlockAdMode: SDK-shown or app-shown unlock ads.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON, MODE_SPECIFIC
}
