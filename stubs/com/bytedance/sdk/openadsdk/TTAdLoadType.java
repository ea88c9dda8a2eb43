// Stand-in for the Pangle ad SDK's TTAdLoadType.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    UNKNOWN, LOAD, PRELOAD
}
