package gdt;

import com.bykv.vk.openvk.api.proto.Caller;

/** Loads a GDT interstitial; the wrapper handed to the mediation layer is built once and kept. */
public final class InterstitialAdLoader {
    public Caller callback;
    public InterstitialAdWrapper adWrapper;
    public Object interstitialAd;
}
