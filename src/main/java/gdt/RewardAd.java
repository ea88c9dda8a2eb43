package gdt;

import com.bykv.vk.openvk.api.proto.Caller;

/** A GDT reward ad given to the mediation layer; callback gets the reward. */
public final class RewardAd {
    public Caller callback;
}
