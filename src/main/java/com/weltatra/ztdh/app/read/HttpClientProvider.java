package com.weltatra.ztdh.app.read;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/** The reader's shared OkHttp client, with a response cache in the app's cache folder. */
public final class HttpClientProvider {

    private static final long CACHE_SIZE = 50L * 1024 * 1024;

    private static OkHttpClient client;

    private HttpClientProvider() {
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            File cacheDir = new File(AppContextHolder.getContext().getCacheDir(), "http_cache");
            client = new OkHttpClient.Builder()
                    .cache(new Cache(cacheDir, CACHE_SIZE))
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
