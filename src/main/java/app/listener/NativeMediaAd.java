package app.listener;

import com.bykv.vk.openvk.api.proto.Caller;

/** A GDT native ad handed to the mediation layer; caller hears its video and click events. */
public final class NativeMediaAd {
    public Caller caller;
}
