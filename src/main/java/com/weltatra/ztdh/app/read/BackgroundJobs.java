package com.weltatra.ztdh.app.read;

import java.io.IOException;

import okhttp3.Cache;

/** Housekeeping that startupTask runs off the main thread. */
public final class BackgroundJobs {

    private BackgroundJobs() {
    }

    /** Drops the responses the shared HTTP client has cached on disk. */
    public static void clearCache() {
        Cache cache = HttpClientProvider.getClient().cache();
        if (cache == null) {
            return;
        }
        try {
            cache.evictAll();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
