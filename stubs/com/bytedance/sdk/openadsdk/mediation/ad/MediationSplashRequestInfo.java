// Stand-in for the GroMore mediation SDK's MediationSplashRequestInfo: the fallback splash network
// used when the mediation config cannot be fetched.
package com.bytedance.sdk.openadsdk.mediation.ad;

public abstract class MediationSplashRequestInfo {

    public MediationSplashRequestInfo(String adnName, String adnSlotId, String appId, String appKey) {
    }
}
