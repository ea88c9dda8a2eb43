package gdt;

import com.bykv.vk.openvk.api.proto.Caller;

/** A loaded GDT interstitial as the mediation layer sees it; callback reports its events. */
public final class InterstitialAdWrapper {
    public Object interstitialAd;
    public Caller callback;
}
