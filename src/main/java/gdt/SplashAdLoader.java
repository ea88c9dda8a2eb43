package gdt;

import com.bykv.vk.openvk.api.proto.Caller;

/** Loads a GDT splash; the wrapper handed to the mediation layer is built once and kept. */
public final class SplashAdLoader {
    public Caller callback;
    public SplashAdWrapper adWrapper;
    public Object splashAd;
}
