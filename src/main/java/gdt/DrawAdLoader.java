package gdt;

import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.qq.e.comm.util.AdError;

/** Loads GDT ads for the mediation layer and reports the result through callback. */
public final class DrawAdLoader {
    public Caller callback;

    /** Reports a failed load (60001) with the error under 50006; nothing when no one listens. */
    public static void notifyLoadFail(DrawAdLoader loader, AdError error) {
        if (loader.callback != null) {
            MediationValueSetBuilder builder = MediationValueSetBuilder.create();
            builder.add(50006, new AdErrorValue(error));
            loader.callback.call(60001, builder.build(), null);
        }
    }
}
