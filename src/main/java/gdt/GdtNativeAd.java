package gdt;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationBaseAdBridge;

/** A GDT native ad under GroMore: reports its shows (1008) and clicks (1009) to mGMAd. */
public final class GdtNativeAd extends MediationBaseAdBridge {
    public void notifyOnShowAd() {
        if (mGMAd != null) {
            mGMAd.call(1008, null, Void.class);
        }
    }

    public void notifyOnClickAd() {
        if (mGMAd != null) {
            mGMAd.call(1009, null, Void.class);
        }
    }
}
