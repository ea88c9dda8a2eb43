/*
 * OkHttp interceptor that puts the current header token and the device/app headers on every
 * request, and tells its listener when the backend answers that this very token has expired
 * (BaseResponse code TOKEN_EXPIRED for a token that is still the current one).
 */
package com.library.net.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class TokenInterceptor implements Interceptor {
    public static final String TOKEN_HEADER = "token";
    /**
     * This is compared with the "code" field of the JSON body, not with the HTTP status, so a 200
     * reply whose body carries code 401 counts as expired.
     */
    public static final int TOKEN_EXPIRED = 401;

    public interface OnTokenExpiredListener {
        void onTokenExpired();
    }

    private final OnTokenExpiredListener listener;

    public TokenInterceptor(OnTokenExpiredListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The token is read once so the header and the later expiry check refer to the same value,
        // even if another thread replaces the field during the call.
        String token = ApiFactory.apiHeaderToken;
        Request.Builder builder = chain.request().newBuilder();
        header(builder, TOKEN_HEADER, token);
        header(builder, "deviceId", ApiFactory.deviceIdOrMac);
        header(builder, "onlyDeviceId", ApiFactory.onlyDeviceId);
        header(builder, "readSd", ApiFactory.readSd);
        header(builder, "packageName", ApiFactory.packageName);
        header(builder, "versionCode", ApiFactory.versionCode);
        header(builder, "versionName", ApiFactory.versionName);
        header(builder, "platform", "ANDROID");
        Response response = chain.proceed(builder.build());
        if (listener != null && isTokenExpired(response) && TokenExpiryGuard.isCurrent(token, ApiFactory.apiHeaderToken)) {
            listener.onTokenExpired();
        }
        return response;
    }

    /**
     * Null or empty values are left out rather than sent as empty headers, and header() replaces
     * any value the request already had under that name.
     */
    private static void header(Request.Builder builder, String name, String value) {
        if (value != null && !value.isEmpty()) {
            builder.header(name, value);
        }
    }

    private static boolean isTokenExpired(Response response) throws IOException {
        // peekBody copies at most 64 KiB and leaves the response readable for the caller. A longer
        // body is cut off, cannot parse as a complete JSON object, and counts as not expired.
        ResponseBody body = response.peekBody(64 * 1024);
        try {
            JsonElement json = JsonParser.parseString(body.string());
            if (!json.isJsonObject()) {
                return false;
            }
            JsonObject object = json.getAsJsonObject();
            // getAsInt also parses a string, so "code":"401" matches. A non-numeric or JSON-null
            // code throws and ends in the catch below.
            return object.has("code") && object.get("code").getAsInt() == TOKEN_EXPIRED;
        } catch (RuntimeException notJson) {
            return false;
        }
    }
}
