package app.listener;

import com.bykv.vk.openvk.api.proto.Caller;

/** A GDT express ad handed to the mediation layer; caller hears its video events. */
public final class ExpressMediaAd {
    public Caller caller;
}
