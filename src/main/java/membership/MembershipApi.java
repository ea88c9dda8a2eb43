/*
 * Builds each request from the configured base URL, sends it on one OkHttpClient shared by all
 * instances, and tracks calls in flight so cancel() can abort them. Answers are unwrapped from a
 * code/msg/data envelope: data goes to the given parser, and anything else becomes an ApiError. A
 * generation counter marks when each call was sent; cancel() bumps it, release() also sets
 * released, and deliver drops any result that is stale by either. The account-based methods run
 * checkSession first, while the content and play-info calls send the stored token from
 * defaultHeaders.
 */
package membership;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.constraintlayout.core.state.b;

import com.library.net.http.ApiFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import account.AccountStore;
import network.ApiError;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Client of the membership backend (/v1/app/channelMembership/... and /v1/app/membership/...).
 * Each screen holds its own instances; every answer is parsed off the main thread and handed to
 * its listener on the main thread unless the instance was cancelled or released since the call.
 * The account is the stored login token, sent as the "token" header.
 */
public final class MembershipApi {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created under the class lock on first use and reused by every instance, so they share one
     * connection pool.
     */
    private static OkHttpClient sharedClient;

    public final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Synchronized on itself, because OkHttp callbacks remove calls from background threads.
     */
    private final List<Call> calls = new ArrayList<>();
    /**
     * Bumped by cancel(); each call keeps the value it had at send time, and its result is
     * delivered only if that still matches.
     */
    private long generation;
    private boolean released;

    public MembershipApi(Context context) {
        this.context = context;
    }

    private static synchronized OkHttpClient client() {
        if (sharedClient == null) {
            sharedClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return sharedClient;
    }

    public static HttpUrl url(String path) {
        String base = ApiFactory.configuredBaseUrl("https://api.example/");
        // One leading slash is dropped, so "/v1/x" and "v1/x" join the base the same way.
        return HttpUrl.get(base + (path.startsWith("/") ? path.substring(1) : path));
    }

    public static HttpUrl buildUrl(String path) {
        return url(path);
    }

    public static HttpUrl apiUrl(String path) {
        return url(path);
    }

    public static Map<String, String> defaultHeaders(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String token = AccountStore.getAccountId(prefs);
        // A missing token is sent as an empty header value rather than left out.
        return Collections.singletonMap("token", token == null ? "" : token);
    }

    /** Request ids travel in paths and bodies, so they are limited to the backend's id alphabet. */
    public static boolean isValidRequestId(String requestId) {
        // Letters, digits, underscores or hyphens, 1 to 64 of them: a 64-character hex hash
        // passes, a value with a slash fails.
        return requestId != null && requestId.matches("[A-Za-z0-9_-]{1,64}");
    }

    /** False, after telling the listener, when there is no signed-in account to send. */
    public boolean checkSession(String account, ResponseListener listener) {
        // Once released, deliver drops this error, so the listener hears nothing and the caller
        // only sees false.
        if (account == null || account.isEmpty() || released) {
            // Goes through the main-thread queue with the current generation, so a cancel() before
            // it runs suppresses it too.
            deliver(generation, listener, null, new ApiError(401, "UNAUTHENTICATED"));
            return false;
        }
        return true;
    }

    public boolean ensureSession(String account, ResponseListener listener) {
        return checkSession(account, listener);
    }

    public boolean ensureSignedIn(String account, ResponseListener listener) {
        return checkSession(account, listener);
    }

    public boolean beginRequest(String account, ResponseListener listener) {
        return checkSession(account, listener);
    }

    /** GET (or POST when body is set) url, or queryUrl when given, for the account. */
    public void request(HttpUrl url, HttpUrl queryUrl, String body, String account, ResponseParser parser,
            ResponseListener listener) {
        // The account string itself is sent as the token header, empty when null.
        send(queryUrl != null ? queryUrl : url, body == null ? "GET" : "POST", body,
                Collections.singletonMap("token", account == null ? "" : account), parser, listener);
    }

    public void request(HttpUrl url, HttpUrl queryUrl, String body, Map<String, String> headers,
            ResponseParser parser, ResponseListener listener) {
        send(queryUrl != null ? queryUrl : url, body == null ? "GET" : "POST", body, headers, parser, listener);
    }

    public void post(HttpUrl url, HttpUrl queryUrl, String body, String account, ResponseParser parser,
            ResponseListener listener) {
        // Always a POST; a null body is sent as an empty JSON object.
        send(queryUrl != null ? queryUrl : url, "POST", body == null ? "{}" : body,
                Collections.singletonMap("token", account == null ? "" : account), parser, listener);
    }

    /** Membership status, then the plans; the listener gets both as a MembershipOverview. */
    public void loadMembership(String account, ResponseListener listener) {
        if (!checkSession(account, listener)) return;
        // The plans request starts only after status succeeds, so the listener is called at most
        // once either way.
        request(url("/v1/app/channelMembership/status"), null, null, account, new b(13),
                (status, error) -> {
                    if (error != null) {
                        listener.onResult(null, error);
                        return;
                    }
                    request(url("/v1/app/channelMembership/plans"), null, null, account, new b(14),
                            (plans, planError) -> listener.onResult(
                                    planError == null ? new MembershipOverview((MembershipPlanInfo) status, (MemberPlanInfo) plans) : null,
                                    planError));
                });
    }

    public void loadPlans(String account, ResponseListener listener) {
        if (!checkSession(account, listener)) return;
        request(url("/v1/app/channelMembership/plans"), null, null, account, new b(14), listener);
    }

    /** The price and entitlement of one work for the account. */
    public void loadCheckout(String workId, String account, ResponseListener listener) {
        if (!checkSession(account, listener)) return;
        // addQueryParameter percent-encodes the work id.
        HttpUrl url = url("/v1/app/channelMembership/checkout").newBuilder().addQueryParameter("workId", workId).build();
        request(url, null, null, account, new b(16), listener);
    }

    /** One work of a channel. */
    public void loadContent(String channel, String workId, ResponseListener listener) {
        // The content calls skip checkSession and send the stored token, which is empty when no
        // one is signed in.
        HttpUrl url = url("/v1/app/channelContent/works/" + workId).newBuilder().addQueryParameter("channel", channel).build();
        request(url, null, null, defaultHeaders(context), new b(17), listener);
    }

    /** One page of a work's episodes. */
    public void fetchPage(int page, ResponseListener listener, String channel, String workId) {
        HttpUrl url = url("/v1/app/channelContent/episodes").newBuilder().addQueryParameter("channel", channel)
                .addQueryParameter("workId", workId).addQueryParameter("page", String.valueOf(page)).build();
        request(url, null, null, defaultHeaders(context), new b(18), listener);
    }

    /** One page of a channel's works matching the keyword, or of the account's favourites. */
    public void loadWorks(String channel, String keyword, boolean favorites, int page, ResponseListener listener) {
        HttpUrl.Builder url = url("/v1/app/channelContent/works").newBuilder().addQueryParameter("channel", channel)
                .addQueryParameter("page", String.valueOf(page));
        if (keyword != null && !keyword.isEmpty()) url.addQueryParameter("keyword", keyword);
        // Favourites are added only when true, and the keyword only when non-empty.
        if (favorites) url.addQueryParameter("favorites", "true");
        request(url.build(), null, null, defaultHeaders(context), new b(19), listener);
    }

    /** Reads the favourite flag of a work (set null) or sets it; the listener gets the flag now stored. */
    public void loadFavorite(String workId, Boolean set, ResponseListener listener) {
        HttpUrl url = url("/v1/app/channelContent/favorites").newBuilder().addQueryParameter("workId", workId).build();
        if (set == null) {
            request(url, null, null, defaultHeaders(context), new b(20), listener);
        } else {
            // The Boolean prints as true or false, giving a body such as {"favorite":true}.
            send(url, "POST", "{\"favorite\":" + set + "}", defaultHeaders(context), new b(20), listener);
        }
    }

    public void loadPlayInfo(String channelType, String episodeId, ResponseListener listener) {
        HttpUrl url = url("/v1/app/membership/playInfo").newBuilder().addQueryParameter("channelType", channelType)
                .addQueryParameter("episodeId", episodeId).build();
        request(url, null, null, defaultHeaders(context), new b(21), listener);
    }

    /** The account's membership status, which carries its download quota. */
    public void fetchAccount(String account, ResponseListener listener) {
        if (!checkSession(account, listener)) return;
        request(url("/v1/app/channelMembership/status"), null, null, account, new b(12), listener);
    }

    public void cancel() {
        // Bumped first, so results already posted to the main queue are dropped too, not only
        // calls still running.
        generation++;
        synchronized (calls) {
            // Cancelled calls end in onFailure, whose delivery the new generation then discards.
            for (Call call : calls) call.cancel();
            calls.clear();
        }
    }

    public void cancelAll() {
        cancel();
    }

    public void cancelRequests() {
        cancel();
    }

    public void cancelPending() {
        cancel();
    }

    public void release() {
        // Nothing in this class resets released: send ignores new requests and deliver drops every
        // result from then on.
        released = true;
        cancel();
    }

    public void dispose() {
        release();
    }

    private void send(HttpUrl url, String method, String body, Map<String, String> headers, ResponseParser parser,
            ResponseListener listener) {
        if (released) return;
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // A GET goes out with no body; other methods send the body as JSON, so it must be
        // non-null.
        builder.method(method, "GET".equals(method) ? null : RequestBody.create(JSON, body));
        // Captured on the calling thread, so any cancel() after this voids the answer.
        final long callGeneration = generation;
        Call call = client().newCall(builder.build());
        synchronized (calls) {
            calls.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                // Both callbacks remove the call before delivering, so the list holds only calls
                // still in flight.
                forget(failed);
                deliver(callGeneration, listener, null, new ApiError(0, "NETWORK_ERROR"));
            }

            @Override
            public void onResponse(Call done, Response response) {
                forget(done);
                Object result = null;
                ApiError error = null;
                try (ResponseBody responseBody = response.body()) {
                    String text = responseBody == null ? "" : responseBody.string();
                    // An empty body parses as an empty envelope, which then takes its code from
                    // the HTTP status.
                    JSONObject envelope = text.isEmpty() ? new JSONObject() : new JSONObject(new JSONTokener(text));
                    // The envelope code wins on HTTP success: HTTP 200 with code 403 is an error
                    // 403 with the envelope's msg, while HTTP 500 reports 500 whatever the
                    // envelope says.
                    int code = envelope.optInt("code", response.code());
                    if (!response.isSuccessful() || code != 200) {
                        error = new ApiError(response.isSuccessful() ? code : response.code(),
                                envelope.optString("msg", "HTTP_" + response.code()));
                    } else {
                        Object data = envelope.opt("data");
                        // JSON null data reaches the parser as Java null.
                        result = parser.parse(data == JSONObject.NULL ? null : data);
                    }
                } catch (Exception malformed) {
                    // Any failure while reading or parsing, including one thrown by the parser,
                    // becomes INVALID_RESPONSE with the HTTP code.
                    error = new ApiError(response.code(), "INVALID_RESPONSE");
                }
                deliver(callGeneration, listener, result, error);
            }
        });
    }

    private void forget(Call call) {
        synchronized (calls) {
            calls.remove(call);
        }
    }

    private void deliver(long callGeneration, ResponseListener listener, Object result, ApiError error) {
        mainHandler.post(() -> {
            // Checked on the main thread when the posted task runs, not when the answer arrived.
            if (!released && callGeneration == generation) {
                listener.onResult(result, error);
            }
        });
    }
}
