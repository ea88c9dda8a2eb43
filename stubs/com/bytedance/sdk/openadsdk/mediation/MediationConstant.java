// Stand-in for the GroMore mediation SDK's MediationConstant: ready states and bidding loss reasons.
package com.bytedance.sdk.openadsdk.mediation;

public final class MediationConstant {

    private MediationConstant() {
    }

    public enum AdIsReadyStatus {
        AD_IS_READY, AD_IS_NOT_READY, AD_IS_EXPIRED
    }

    public enum BiddingLossReason {
        LOW_PRICE, TIME_OUT, NO_AD, OTHER
    }
}
