// Stand-in for the Pangle drama SDK's DJXRewardAdResult: outcome of an app-shown unlock ad.
package com.bytedance.sdk.djx.model;

import java.util.Map;

public final class DJXRewardAdResult {
    public final boolean isVerify;
    public final Map<String, Object> extraData;

    public DJXRewardAdResult(boolean isVerify, Map<String, Object> extraData) {
        this.isVerify = isVerify;
        this.extraData = extraData;
    }
}
