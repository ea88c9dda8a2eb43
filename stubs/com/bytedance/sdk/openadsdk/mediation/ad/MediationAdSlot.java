// Stand-in for the GroMore mediation SDK's MediationAdSlot: mediation options of an AdSlot.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public final class MediationAdSlot {

    private final boolean muted;
    private final float volume;
    private final boolean bidNotify;
    private final Map<String, Object> extraObject;
    private final MediationSplashRequestInfo splashRequestInfo;

    private MediationAdSlot(Builder builder) {
        this.muted = builder.muted;
        this.volume = builder.volume;
        this.bidNotify = builder.bidNotify;
        this.extraObject = builder.extraObject;
        this.splashRequestInfo = builder.splashRequestInfo;
    }

    public boolean isMuted() {
        return muted;
    }

    public float getVolume() {
        return volume;
    }

    public boolean isBidNotify() {
        return bidNotify;
    }

    public Map<String, Object> getExtraObject() {
        return extraObject;
    }

    public MediationSplashRequestInfo getMediationSplashRequestInfo() {
        return splashRequestInfo;
    }

    public static final class Builder {
        private boolean muted;
        private float volume = 1f;
        private boolean bidNotify;
        private final Map<String, Object> extraObject = new HashMap<>();
        private MediationSplashRequestInfo splashRequestInfo;

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setVolume(float volume) {
            this.volume = volume;
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            this.bidNotify = bidNotify;
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            extraObject.put(key, value);
            return this;
        }

        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
            this.splashRequestInfo = info;
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(this);
        }
    }
}
