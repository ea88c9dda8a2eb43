// Stand-in for the Pangle ad SDK's AdSlot: the request parameters of one ad load.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public final class AdSlot {

    private final String codeId;
    private final int adCount;
    private final int imageWidth;
    private final int imageHeight;
    private final int orientation;
    private final boolean supportDeepLink;
    private final TTAdLoadType adLoadType;
    private final MediationAdSlot mediationAdSlot;

    private AdSlot(Builder builder) {
        this.codeId = builder.codeId;
        this.adCount = builder.adCount;
        this.imageWidth = builder.imageWidth;
        this.imageHeight = builder.imageHeight;
        this.orientation = builder.orientation;
        this.supportDeepLink = builder.supportDeepLink;
        this.adLoadType = builder.adLoadType;
        this.mediationAdSlot = builder.mediationAdSlot;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getImgAcceptedWidth() {
        return imageWidth;
    }

    public int getImgAcceptedHeight() {
        return imageHeight;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isSupportDeepLink() {
        return supportDeepLink;
    }

    public TTAdLoadType getAdLoadType() {
        return adLoadType;
    }

    public MediationAdSlot getMediationAdSlot() {
        return mediationAdSlot;
    }

    public static final class Builder {
        private String codeId;
        private int adCount = 1;
        private int imageWidth;
        private int imageHeight;
        private int orientation = TTAdConstant.VERTICAL;
        private boolean supportDeepLink;
        private TTAdLoadType adLoadType = TTAdLoadType.UNKNOWN;
        private MediationAdSlot mediationAdSlot;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.imageWidth = width;
            this.imageHeight = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType adLoadType) {
            this.adLoadType = adLoadType;
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            this.mediationAdSlot = mediationAdSlot;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
