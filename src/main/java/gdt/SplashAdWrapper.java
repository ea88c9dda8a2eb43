package gdt;

import com.bykv.vk.openvk.api.proto.Caller;

/** A loaded GDT splash as the mediation layer sees it; callback reports its events. */
public final class SplashAdWrapper {
    public Object splashAd;
    public SplashAdLoader loader;
    public Caller callback;
}
