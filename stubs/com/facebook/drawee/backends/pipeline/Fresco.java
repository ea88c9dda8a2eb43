// Stand-in for Fresco's entry point (Fresco's native image pipeline cannot load on the JVM): it keeps
// the configuration the app starts it with.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public final class Fresco {
    private static ImagePipelineConfig config;

    private Fresco() {
    }

    public static void initialize(Context context, ImagePipelineConfig imagePipelineConfig) {
        config = imagePipelineConfig;
    }
}
