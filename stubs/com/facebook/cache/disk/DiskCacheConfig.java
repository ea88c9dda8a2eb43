// Stand-in for Fresco's disk cache settings (Fresco's native image pipeline cannot load on the JVM).
package com.facebook.cache.disk;

import android.content.Context;

import com.facebook.common.internal.Supplier;

import java.io.File;

public final class DiskCacheConfig {
    public final File baseDirectory;
    public final long maxCacheSize;

    private DiskCacheConfig(Builder builder) {
        // Reads the supplier now; Fresco keeps it for later and uses the context's cache directory
        // when it is null, where this stub throws.
        this.baseDirectory = new File(builder.baseDirectoryPathSupplier.get(), builder.baseDirectoryName);
        this.maxCacheSize = builder.maxCacheSize;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private Supplier<File> baseDirectoryPathSupplier;
        private String baseDirectoryName = "image_cache";
        private long maxCacheSize = 40L * 1024 * 1024;

        private Builder(Context context) {
            this.baseDirectoryPathSupplier = context::getCacheDir;
        }

        public Builder setBaseDirectoryPathSupplier(Supplier<File> supplier) {
            this.baseDirectoryPathSupplier = supplier;
            return this;
        }

        public Builder setBaseDirectoryName(String name) {
            this.baseDirectoryName = name;
            return this;
        }

        public Builder setMaxCacheSize(long bytes) {
            this.maxCacheSize = bytes;
            return this;
        }

        public DiskCacheConfig build() {
            return new DiskCacheConfig(this);
        }
    }
}
