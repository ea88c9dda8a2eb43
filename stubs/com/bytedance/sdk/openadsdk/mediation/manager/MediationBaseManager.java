// Stand-in for the GroMore mediation manager of a loaded ad (Pangle SDK): releases the ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    void destroy();
}
