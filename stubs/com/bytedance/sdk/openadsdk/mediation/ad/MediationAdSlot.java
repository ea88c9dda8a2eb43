// Stand-in for the GroMore mediation SDK's MediationAdSlot: mediation options of an AdSlot (the
// stand-in's plain ads need none of them).
package com.bytedance.sdk.openadsdk.mediation.ad;

public final class MediationAdSlot {

    private MediationAdSlot() {
    }

    public static final class Builder {

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
