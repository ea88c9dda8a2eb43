package gdt;

import com.bykv.vk.openvk.api.proto.Caller;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/** One loaded GDT draw ad given to the mediation layer; callback reports its shows and clicks. */
public final class DrawAd {
    public boolean destroyed;
    public DrawAdTask task;
    public NativeUnifiedADData adData;
    public Caller callback;
}
