package gdt;

import com.bykv.vk.openvk.api.proto.Caller;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import tasks.ModeTask;

/** One loaded GDT ad given to the mediation layer; callback reports its shows and clicks. */
public final class NativeAd {
    public boolean destroyed;
    public ModeTask task;
    public NativeUnifiedADData adData;
    public Caller callback;
}
