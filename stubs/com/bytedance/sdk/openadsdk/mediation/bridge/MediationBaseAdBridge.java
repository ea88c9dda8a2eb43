// Stand-in for the GroMore mediation SDK's MediationBaseAdBridge: base of a custom network adapter,
// holding the mediation SDK's caller for the ad's events.
package com.bytedance.sdk.openadsdk.mediation.bridge;

import com.bykv.vk.openvk.api.proto.Caller;

public abstract class MediationBaseAdBridge {
    public Caller mGMAd;
}
