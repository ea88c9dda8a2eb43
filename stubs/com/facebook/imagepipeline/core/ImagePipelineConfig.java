// Stand-in for Fresco's image pipeline settings (Fresco's native image pipeline cannot load on the JVM).
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.disk.DiskCacheConfig;

public final class ImagePipelineConfig {
    public final Context context;
    public final boolean downsampleEnabled;
    public final boolean resizeAndRotateEnabledForNetwork;
    public final Bitmap.Config bitmapsConfig;
    public final DiskCacheConfig mainDiskCacheConfig;

    private ImagePipelineConfig(Builder builder) {
        this.context = builder.context;
        this.downsampleEnabled = builder.downsampleEnabled;
        this.resizeAndRotateEnabledForNetwork = builder.resizeAndRotateEnabledForNetwork;
        this.bitmapsConfig = builder.bitmapsConfig;
        // A null disk cache config stays null here, whereas Fresco's ImagePipelineConfig replaces
        // it with a default main disk cache built from the context.
        this.mainDiskCacheConfig = builder.mainDiskCacheConfig;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private boolean downsampleEnabled;
        private boolean resizeAndRotateEnabledForNetwork;
        private Bitmap.Config bitmapsConfig = Bitmap.Config.ARGB_8888;
        private DiskCacheConfig mainDiskCacheConfig;

        private Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setDownsampleEnabled(boolean enabled) {
            this.downsampleEnabled = enabled;
            return this;
        }

        public Builder setResizeAndRotateEnabledForNetwork(boolean enabled) {
            this.resizeAndRotateEnabledForNetwork = enabled;
            return this;
        }

        public Builder setBitmapsConfig(Bitmap.Config config) {
            this.bitmapsConfig = config;
            return this;
        }

        public Builder setMainDiskCacheConfig(DiskCacheConfig config) {
            this.mainDiskCacheConfig = config;
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
