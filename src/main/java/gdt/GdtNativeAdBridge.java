package gdt;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationBaseAdBridge;

/** GroMore's custom-network adapter for GDT native ads; mGMAd receives shows (1008) and clicks (1009). */
public final class GdtNativeAdBridge extends MediationBaseAdBridge {
}
