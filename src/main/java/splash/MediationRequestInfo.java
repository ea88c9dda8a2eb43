package splash;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

/**
 * The fallback network's splash slot that the mediation SDK uses when its configuration cannot
 * be fetched: network name, slot id, app id and app key.
 */
public final class MediationRequestInfo extends MediationSplashRequestInfo {
    public MediationRequestInfo(String adnName, String adnSlotId, String appId, String appKey) {
        super(adnName, adnSlotId, appId, appKey);
    }
}
