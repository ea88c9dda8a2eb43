package gdt;

import com.bykv.vk.openvk.api.proto.Caller;

/** Loads GDT feed ads for the mediation layer and reports the result through callback. */
public final class FeedAdLoader {
    public Caller callback;
}
