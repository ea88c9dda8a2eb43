/*
 * Builds the Retrofit clients of the app's backend: Gson bodies, RxJava 2 Observables, and an
 * OkHttp client whose TokenInterceptor adds the header token and device headers. The static
 * fields hold the header values the app sets at start-up and sign-in.
 */
package com.library.net.http;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiFactory {
    /** System property holding the backend's base URL; it takes precedence over the one passed in. */
    public static final String BASE_URL_PROPERTY = "app.api.url";
    private static final long DEFAULT_TIMEOUT_SECONDS = 15;

    public static volatile String apiHeaderToken;
    public static volatile String deviceIdOrMac;
    public static volatile String onlyDeviceId;
    public static volatile String packageName;
    public static volatile String readSd;
    public static volatile String versionCode;
    public static volatile String versionName;

    private final String baseUrl;

    public ApiFactory(Context context, String baseUrl) {
        this.baseUrl = configuredBaseUrl(baseUrl);
        if (packageName == null && context != null) {
            packageName = context.getPackageName();
        }
    }

    public static String configuredBaseUrl(String fallback) {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            url = fallback;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /** The setting is read again here, so a client built after it changes uses the new address. */
    public Retrofit getRetrofitInstance(TokenInterceptor.OnTokenExpiredListener listener) {
        return build(configuredBaseUrl(baseUrl), DEFAULT_TIMEOUT_SECONDS, listener);
    }

    public Retrofit getRetrofitInstance(String url, long timeoutSeconds) {
        return build(configuredBaseUrl(url == null ? baseUrl : url), timeoutSeconds, null);
    }

    private static Retrofit build(String url, long timeoutSeconds, TokenInterceptor.OnTokenExpiredListener listener) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor(listener))
                .eventListenerFactory(PlaybackTiming.factory(PlaybackTiming.DETAIL))
                .build();
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
