package gdt;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationBaseAdBridge;

/** GroMore's custom-network adapter for GDT full-screen videos; mGMAd receives the video's events. */
public final class GdtFullVideoLoader extends MediationBaseAdBridge {
}
