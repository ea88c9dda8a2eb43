/*
 * Hosts many unrelated roles behind one class: the integer kind chosen at construction picks the
 * branch each interface method runs, and target holds the object that branch casts to, so a kind
 * paired with the wrong target type fails with ClassCastException. The Context constructor,
 * reached through getInstance, builds the process-wide instance over a CookieStore and can also
 * create the static session state and replace the main looper's message printer; buildSessionInfo,
 * buildSessionList, checkNativeCrashFlag and markNativeSession all read that static state and
 * return early until it exists. Other roles cover a client id cache, an OAID content-provider
 * lookup, image fetcher and loader factories, stream-to-file writing, analytics event extras and
 * device-info JSON, and an HTTP sender that dispatches begin and end hooks. The ad listener
 * methods forward each ad event to a Caller as a numeric code, with an optional value set built by
 * MediationValueSetBuilder.
 */
package app.hub;

import app.applog.AppInfoHolder;
import app.applog.AppLogEvent;
import app.applog.ClientContext;
import app.applog.ConfigBundle;
import app.applog.ConfigStore;
import app.applog.GeoLocation;
import app.applog.JsonUtils;
import app.applog.NetworkContext;
import app.applog.PayloadEncryptor;
import app.applog.RequestResultEvent;
import app.applog.RequestStartEvent;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Printer;
import android.view.Display;
import android.view.WindowManager;

import app.ads.MultiModeAdapter;
import app.buffer.LruBufferPool;
import app.cache.CacheHandler;
import app.cache.KeyValueCache;
import app.codec.EncodeOptions;
import app.codec.FileEncoder;
import app.codec.ImageTypeParser;
import app.debug.AdLogger;
import app.decoder.StreamDecoder;
import app.devtools.InfoProvider;
import app.digest.DigestHolder;
import app.identity.OaidResult;
import app.lazy.ContextLazy;
import app.lifecycle.Collector;
import app.listener.AdErrorWrapper;
import app.listener.AdStateHolder;
import app.listener.BannerAdHolder;
import app.listener.InterstitialAdHolder;
import app.listener.NativeAdHolder;
import app.listener.RewardAdHolder;
import app.listener.VideoAdHolder;
import app.loader.AssetFetcherFactory;
import app.loader.AssetLoader;
import app.loader.BytesConverter;
import app.loader.Fetcher;
import app.loader.LoaderFactory;
import app.loader.RequestOptions;
import app.loader.ResourceLoader;
import app.loader.StreamLoader;
import app.loader.UriFetcherFactory;
import app.logging.EventHook;
import app.logging.LogCounter;
import app.logging.LogDispatcher;
import app.logging.Logger;
import app.looper.CloseableUtils;
import app.monitor.MonitorSwitch;
import app.net.HttpRequestHolder;
import app.oaid.OaidProvider;
import app.pool.PoolFactory;
import app.report.ErrorReporter;
import strings.StringFormatter;
import app.threads.ThreadPools;
import apm.util.CoroutineUtils;
import apm.util.FileUtils;
import app.util.Hooks;
import app.util.NetworkMonitor;

import com.alipay.sdk.app.AuthTask;
import com.apm.insight.nativecrash.NativeImpl;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.applog.network.RangersHttpException;
import com.bytedance.bdtracker.d3_2;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.caverock.androidsvg.p0_2;
import com.caverock.androidsvg.r0;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SdkAdapter implements CacheHandler, OaidProvider, InfoProvider, LoaderFactory, AssetFetcherFactory, UriFetcherFactory, FileEncoder, BytesConverter, PoolFactory, EventHook, Collector, UnifiedBannerADListener, NativeADMediaListener, NativeExpressMediaListener, UnifiedInterstitialMediaListener, UnifiedInterstitialADListener {
    /**
     * Process-wide adapter, assigned only inside getInstance; volatile so that double-checked
     * locking publishes a fully constructed object to other threads, and the static crash-counter
     * helpers return without doing anything while it is null.
     */
    public static volatile SdkAdapter instance;
    /**
     * Assigned only by the Context constructor, and only when its first flag check passes; each
     * such construction replaces the previous value, and buildSessionInfo and buildSessionList
     * return null while it is unset.
     */
    public static SessionState config;
    /**
     * Selects the switch branch in every multi-role method and so fixes which type target must be,
     * e.g. kind 0 means CookieStore, 19 means ConfigStore, 24 means BannerAdHolder and 25 means
     * VideoAdHolder.
     */
    public final int kind;
    public final Object target;

    /**
     * Wraps an existing object; the caller must pass a target whose type matches what the methods
     * expect for this kind.
     */
    public SdkAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds a default target for the kind: 8 gets an ArrayDeque, 12 and 15 a MultiModeAdapter (12
     * also passes this adapter and 9), 16 a LogCounter, 22 a ConfigBundle, 23 null, and every
     * other value a Stack, which is the collection that startCollecting's default branch drains.
     */
    public SdkAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                target = new ArrayDeque<>();
                break;
            case 12:
                target = new MultiModeAdapter(this, 9);
                break;
            case 15:
                target = new MultiModeAdapter();
                break;
            case 16: {
                // The counter starts with count 1 and skipped 0, so the first logged item is
                // already counted when the object is created.
                LogCounter counter = new LogCounter();
                counter.count = 1;
                counter.skipped = 0;
                counter.timestamp = System.currentTimeMillis();
                target = counter;
                long currentTimeMillis = System.currentTimeMillis();
                ((LogCounter) target).timestamp = currentTimeMillis;
                break;
            }
            case 22:
                target = new ConfigBundle(3, 0);
                break;
            case 23:
                // With a null target, toString for kind 23 returns the empty string instead of
                // dereferencing it.
                target = null;
                break;
            default:
                target = new Stack<>();
                break;
        }
    }

    /**
     * Double-checked locking: the unsynchronized read skips the lock once the instance exists, and
     * the second check inside the lock stops two racing threads from each constructing one.
     */
    public static SdkAdapter getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkAdapter.class) {
                if (instance == null) {
                    instance = new SdkAdapter(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until the Context constructor has created the session state. Wall duration is
     * now minus startWallTime, e.g. a start of 1000 and now of 4500 gives 3500; CPU duration is
     * computed the same way from the thread's tick count.
     */
    public static JSONObject buildSessionInfo(long now) {
        SessionState sessionState = config;
        if (sessionState == null) {
            return null;
        }
        SessionEvent2 sessionEvent = new SessionEvent2();
        sessionEvent.tag = sessionState.tag;
        sessionEvent.wallDuration = now - sessionState.startWallTime;
        int tid = sessionState.tid;
        long cpuTime = 0;
        // A negative tid or a throwing native call leaves cpuTime at 0, so the reported
        // cpuDuration is then 0 minus startCpuTime.
        if (tid >= 0) {
            try {
                long ticks = NativeImpl.n(tid);
                // Ticks are turned into milliseconds by multiplying, e.g. 50 ticks at 10 ms per
                // tick gives 500 ms.
                cpuTime = AdLogger.clockTickMillis() * ticks;
            } catch (Throwable ignored) {
            }
        }
        sessionEvent.cpuDuration = cpuTime - sessionState.startCpuTime;
        sessionEvent.detail = sessionState.detail;
        return sessionEvent.toJson();
    }

    /**
     * Iterates a snapshot of the queue, so events added while the loop runs are not seen; returns
     * null only when no session state exists.
     */
    public static JSONArray buildSessionList() {
        SessionState sessionState = config;
        if (sessionState == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        try {
            Iterator it = sessionState.queue.snapshot().iterator();
            int i = 0;
            while (it.hasNext()) {
                SessionEvent2 sessionEvent = (SessionEvent2) it.next();
                // Null entries are skipped without using up an id, so a snapshot of [a, null, b]
                // yields ids 1 and 2, always 1-based and without gaps.
                if (sessionEvent != null) {
                    array.put(sessionEvent.toJson().put("id", i + 1));
                    i++;
                }
            }
            return array;
        } catch (Throwable ignored) {
            return array;
        }
    }

    /**
     * Needs the instance built by the Context constructor, whose target is a CookieStore; the
     * counter file text is parsed with Integer.decode, which also accepts hex and octal forms, and
     * its value is kept in pendingCount for markNativeSession.
     */
    public static void checkNativeCrashFlag() {
        SdkAdapter adapter = instance;
        if (adapter == null || ((CookieStore) adapter.target) == null) {
            return;
        }
        CookieStore cookieStore = (CookieStore) adapter.target;
        File counterFile = cookieStore.counterFile();
        try {
            cookieStore.pendingCount = Integer.decode(FileUtils.readText(counterFile.getAbsolutePath())).intValue();
            // A stored count of 2 or more passes false to the native switch, while 0 or 1 passes
            // true; e.g. a file holding 2 gives false.
            if (cookieStore.pendingCount >= 2) {
                NativeImpl.f(false);
            } else {
                NativeImpl.f(true);
            }
        } catch (Throwable e) {
            // An IOException, such as a missing counter file, passes true; any other failure, such
            // as text that is not a number, deletes the file so that the next read hits the
            // IOException branch.
            if (e instanceof IOException) {
                NativeImpl.f(true);
            } else {
                FileUtils.delete(counterFile);
            }
        }
    }

    /**
     * Writes pendingCount plus one back to the counter file when the native flag is set, e.g. a
     * loaded count of 1 writes 2, which the next checkNativeCrashFlag reads as the threshold case;
     * the uptime and marked flag are recorded whether or not the write happens or fails.
     */
    public static void markNativeSession() {
        SdkAdapter adapter = instance;
        if (adapter == null || ((CookieStore) adapter.target) == null) {
            return;
        }
        CookieStore cookieStore = (CookieStore) adapter.target;
        cookieStore.getClass();
        if (NativeImpl.c) {
            try {
                FileUtils.writeText(cookieStore.counterFile(), String.valueOf(cookieStore.pendingCount + 1), false);
            } catch (Throwable e) {
                com.apm.insight.b.a.getClass();
                ErrorReporter.report("NPTH_CATCH", e);
            }
        }
        cookieStore.markTime = SystemClock.uptimeMillis();
        cookieStore.marked = true;
    }

    /**
     * Always creates the CookieStore target; the session state, looper hook and monitor switch are
     * set up only when the static flag checked first is true.
     */
    public SdkAdapter(Context context) {
        this.kind = 0;
        this.target = new CookieStore(context);
        if (com.apm.insight.g_2.q) {
            SessionState sessionState = new SessionState();
            config = sessionState;
            if (sessionState.started) {
                return;
            }
            sessionState.started = true;
            // The threshold and queue parameters are set before the LooperHook is created from
            // this state and before the hook is added to the registry.
            sessionState.threshold = 300;
            sessionState.queue = new EventQueue(100, 1);
            sessionState.hook = new LooperHook(sessionState);
            // HookRegistry.installed guards the listener setup and CloseableUtils.installed guards
            // the printer replacement, so each runs at most once per process even when several
            // adapters are constructed this way.
            if (!HookRegistry.installed) {
                HookRegistry.installed = true;
                HookRegistry.listener = new EventListener(0);
                if (!CloseableUtils.installed) {
                    CloseableUtils.installed = true;
                    MessageLogger messageLogger = new MessageLogger();
                    messageLogger.printers = new ArrayList<>();
                    new ArrayList<>();
                    messageLogger.listeners = new ArrayList<>();
                    messageLogger.hasListeners = false;
                    CloseableUtils.messageLogger = messageLogger;
                    Printer printer = null;
                    // Looper has no public getter for its printer, so the private field is read by
                    // reflection; if that fails, printer stays null and only the new logger is
                    // installed.
                    try {
                        // Reuse the printer already installed on the main looper, if any
                        Field declaredField = Class.forName("android.os.Looper").getDeclaredField("mLogging");
                        declaredField.setAccessible(true);
                        printer = (Printer) declaredField.get(Looper.getMainLooper());
                    } catch (Exception ignored) {
                    }
                    // Keeps the printer found on the main looper in the new logger's printers
                    // list, since setMessageLogging below replaces it.
                    if (printer != null) {
                        CloseableUtils.messageLogger.printers.add(printer);
                    }
                    // From here on, main-looper message logging goes to messageLogger instead of
                    // any printer set earlier.
                    Looper.getMainLooper().setMessageLogging(CloseableUtils.messageLogger);
                }
                EventListener eventListener = HookRegistry.listener;
                // The contains check stops the same listener from being registered twice, and
                // hasListeners is set only once a listener is really added.
                if (eventListener != null && !CloseableUtils.messageLogger.listeners.contains(eventListener)) {
                    CloseableUtils.messageLogger.listeners.add(eventListener);
                    CloseableUtils.messageLogger.hasListeners = true;
                }
            }
            LooperHook looperHook = sessionState.hook;
            CopyOnWriteArrayList hooks = HookRegistry.hooks;
            // Every adapter built with the flag on adds its own LooperHook, so building several
            // adds several hooks to the shared list.
            synchronized (hooks) {
                hooks.add(looperHook);
            }
            // Runs after the hook is registered, so the current monitor setting is applied with
            // the hook already in place.
            MonitorSwitch.apply(MonitorSwitch.current());
        }
    }

    @Override
    public void save(Object value) {
        ((KeyValueCache) this.target).put("clientudid", (String) value);
    }

    @Override
    public DataFetcher createAssetFetcher(AssetManager assetManager, String path) {
        return new StreamAssetPathFetcher(assetManager, path);
    }

    @Override
    public Object createSha256Digest() {
        try {
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public OaidResult queryOaid(Context context) {
        Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, null, null, new String[]{"oaid"}, null);
            if (cursor == null) {
                return null;
            }
            OaidResult result = new OaidResult();
            String value = null;
            if (!cursor.isClosed()) {
                // The return value is ignored, so on an empty cursor getString throws, the catch
                // logs it, and the method returns null.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex("value");
                if (columnIndex >= 0) {
                    value = cursor.getString(columnIndex);
                }
            }
            result.oaid = value;
            return result;
        } catch (Throwable e) {
            Logger logger = LogDispatcher.getDefault();
            ((LogDispatcher) logger).error(1, e, "getOaid failed", new Object[0]);
            return null;
        } finally {
            JsonUtils.closeCursor(cursor);
        }
    }

    @Override
    public Fetcher createDecoder(RequestOptions requestOptions) {
        switch (this.kind) {
            case 10:
                return new AssetLoader((AssetManager) this.target, this);
            case 12:
                return new StreamLoader((MultiModeAdapter) this.target, 1);
            case 14:
                return new ResourceLoader(this);
            default:
                return new StreamDecoder((MultiModeAdapter) this.target);
        }
    }

    @Override
    public boolean isSupportedDevice(Context context) {
        return context != null && ((Boolean) ((ContextLazy) this.target).get(context)).booleanValue();
    }

    @Override
    public DataFetcher createUriFetcher(Uri uri) {
        return new FileDescriptorLocalUriFetcher((ContentResolver) this.target, uri);
    }

    @Override
    public String decryptStringPair(Object first, Object second, KeyValueCache cache) {
        return cache.decrypt((String) first, (String) second);
    }

    /**
     * Adds screen orientation when the config enables it and location when known, then sets the
     * properties only if something is present, so an event that had no properties and gets nothing
     * added keeps null. Any failure is logged under "LifeHook"; keys already put into existing
     * properties stay there.
     */
    public void fillEventExtras(AppLogEvent appLogEvent) {
        int orientation;
        try {
            JSONObject properties = appLogEvent.properties;
            if (properties == null) {
                properties = new JSONObject();
            }
            if (((ClientContext) this.target).engine.config.isScreenOrientationEnabled()) {
                WindowManager windowManager = (WindowManager) ((ClientContext) this.target).host.context.getSystemService("window");
                int displayOrientation = 0;
                if (windowManager != null) {
                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    if (defaultDisplay != null) {
                        // Width no greater than height counts as portrait, e.g. 1080x1920 and a
                        // square display both give 1, while 1920x1080 gives 2.
                        if (defaultDisplay.getWidth() <= defaultDisplay.getHeight()) {
                            displayOrientation = 1;
                        } else {
                            displayOrientation = 2;
                        }
                    }
                }
                // Only 2 means landscape, so a missing WindowManager or Display, which leaves
                // displayOrientation at 0, is reported as portrait.
                if (displayOrientation != 2) {
                    orientation = 1;
                } else {
                    orientation = 2;
                }
                if (orientation == 2) {
                    properties.put("$screen_orientation", "landscape");
                } else {
                    properties.put("$screen_orientation", "portrait");
                }
            }
            GeoLocation geoLocation = ((ClientContext) this.target).host.location;
            if (geoLocation != null) {
                // All three location keys are written together from the same GeoLocation object.
                properties.put("$longitude", geoLocation.longitude);
                properties.put("$latitude", geoLocation.latitude);
                properties.put("$geo_coordinate_system", geoLocation.coordinateSystem);
            }
            if (properties.length() > 0) {
                appLogEvent.properties = properties;
            }
        } catch (Throwable e) {
            ((ClientContext) this.target).host.logger.logTagged(4, 4, Collections.singletonList("LifeHook"), e, "Do beforeEventSave failed");
        }
    }

    @Override
    public JSONObject buildDeviceInfoJson() {
        switch (this.kind) {
            default:
                JSONObject result = new JSONObject();
                try {
                    result.put("appId", ((AppInfoHolder) this.target).initConfig.appId);
                    // Header ids missing from the header JSON become empty strings instead of
                    // being left out.
                    result.put("did", ((AppInfoHolder) this.target).header.optString("device_id", ""));
                    result.put("bdDid", ((AppInfoHolder) this.target).header.optString("bd_did", ""));
                    result.put("ssid", ((AppInfoHolder) this.target).getSsid());
                    result.put("installId", ((AppInfoHolder) this.target).header.optString("install_id", ""));
                    result.put("uuid", ((AppInfoHolder) this.target).getUuid());
                    result.put("uuidType", ((AppInfoHolder) this.target).getUuidType());
                } catch (Throwable ignored) {
                }
                return result;
            case 19:
                JSONObject info = new JSONObject();
                JSONObject settings = new JSONObject();
                try {
                    info.put("appId", ((ConfigStore) this.target).initConfig.appId);
                    // A non-positive interval is shown as "--", e.g. 30000 becomes "30000ms" and 0
                    // becomes "--"; the same rule applies to the other intervals below.
                    long sessionInterval = ((ConfigStore) this.target).prefs.getLong("session_interval", 0L);
                    settings.put("后台会话时长", sessionInterval > 0 ? sessionInterval + "ms" : "--");
                    long batchInterval = ((ConfigStore) this.target).prefs.getLong("batch_event_interval", 0L);
                    settings.put("事件上报周期", batchInterval > 0 ? batchInterval + "ms" : "--");
                    long abTestInterval = ((ConfigStore) this.target).prefs.getLong("abtest_fetch_interval", 0L);
                    settings.put("AB实验更新周期", abTestInterval > 0 ? abTestInterval + "ms" : "--");
                    settings.put("全埋点开关", ((ConfigStore) this.target).prefs.getBoolean("bav_log_collect", false));
                    settings.put("AB实验开关", ((ConfigStore) this.target).prefs.getBoolean("bav_ab_config", false));
                    settings.put("实时埋点事件", ((ConfigStore) this.target).prefs.getString("real_time_events", "[]"));
                    settings.put("禁止采集手机详情", ((ConfigStore) this.target).prefs.getBoolean("forbid_report_phone_detail_info", false));
                    long fetchInterval = ((ConfigStore) this.target).prefs.getLong("fetch_interval", 0L);
                    settings.put("服务端配置更新周期", fetchInterval > 0 ? fetchInterval + "ms" : "--");
                    settings.put("禁止内部监控开关", ((ConfigStore) this.target).prefs.getBoolean("applog_disable_monitor", false));
                    // The -1 default marks an unset size; the unit suffix is always appended, so
                    // 50 gives "50条" and an unset size gives "--条".
                    int batchSize = ((ConfigStore) this.target).prefs.getInt("batch_event_size", -1);
                    settings.put("事件累计上报数量", new StringBuilder().append(batchSize >= 0 ? (Object) Integer.valueOf(batchSize) : "--").append("条").toString());
                    settings.put("禁止采集的敏感字段", ((ConfigStore) this.target).prefs.getString("sensitive_fields", "--"));
                    // The settings object is attached under "config" only after all fields are
                    // put, so an exception while building it leaves "config" out.
                    settings.put("服务端黑名单事件", ((ConfigStore) this.target).blockedEvents);
                    info.put("config", settings);
                } catch (Throwable ignored) {
                }
                return info;
        }
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public boolean writeStreamToFile(Object data, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) data;
        byte[] buffer = (byte[]) ((LruBufferPool) this.target).get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
            success = true;
        } catch (IOException e) {
            Log.isLoggable("StreamEncoder", 3);
        } finally {
            if (outputStream != null) {
                try {
                    // Closing again after the successful close in the try block has no effect on a
                    // FileOutputStream; this close matters on the failure path.
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            ((LruBufferPool) this.target).put(buffer);
        }
        return success;
    }

    /**
     * Sends a GET (method 0) or POST (method 1) and returns the response: responseType 0 gives the
     * JSON text re-encoded in UTF-8, any other value the raw body bytes. An unknown method returns
     * null, a non-200 status throws RangersHttpException, a socket timeout throws with "Request
     * timeout", and other failures return an empty array.
     */
    public byte[] sendHttpRequest(byte method, String urlString, JSONObject body, HashMap headers, byte responseType, boolean encrypt) throws RangersHttpException {
        HttpRequestHolder httpRequestHolder = (HttpRequestHolder) this.target;
        NetworkContext network = (NetworkContext) httpRequestHolder.engine;
        HttpURLConnection connection = null;
        network.logger.debug(11, null, "Start request http url: {}", urlString);
        // Header logging runs only when logging is enabled and skips any pair whose key or value
        // is empty.
        if (network.logEnabled) {
            try {
                for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                    if (!TextUtils.isEmpty((CharSequence) entry.getKey()) && !TextUtils.isEmpty((CharSequence) entry.getValue())) {
                        network.logger.debug(11, null, "http headers key:" + ((String) entry.getKey()) + " value:" + ((String) entry.getValue()));
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        // Elapsed realtime is used for the NetworkMonitor timing, wall-clock time stamps the begin
        // hook, and the random requestId ties the begin hook to the single end hook.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long currentTimeMillis = System.currentTimeMillis();
        String requestId = UUID.randomUUID().toString();
        // Starts as an empty array, which is what gets returned for a declared-oversize body or a
        // failure other than a timeout or HTTP status error.
        byte[] result = new byte[0];
        DataOutputStream outputStream = null;
        BufferedReader reader = null;
        InputStream inputStream = null;
        ByteArrayOutputStream byteStream = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            // Both the connect and read timeouts are 60 seconds; exceeding either raises
            // SocketTimeoutException, which the catch converts.
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            if (method == 0) {
                connection.setDoOutput(false);
                connection.setRequestMethod("GET");
            } else if (method == 1) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
            } else {
                network.logger.warn(11, null, "Unknown method", new Object[0]);
                return null;
            }
            if (!headers.isEmpty()) {
                for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                    // Headers with an empty key or value are skipped and logged instead of being
                    // added to the connection.
                    if (!TextUtils.isEmpty((CharSequence) entry.getKey()) && !TextUtils.isEmpty((CharSequence) entry.getValue())) {
                        connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                    } else {
                        network.logger.info(11, null, "Header key is empty");
                    }
                }
            }
            // Asks for gzip; both read paths below unwrap the body with GZIPInputStream when the
            // response declares gzip encoding.
            connection.setRequestProperty("Accept-Encoding", "gzip");
            // Dispatched before getOutputStream or getResponseCode opens the connection, so hook
            // listeners get an unconnected connection along with the request id and body.
            Hooks.dispatch("do_request_begin", new RequestStartEvent(httpRequestHolder, connection, requestId, urlString, body, method, currentTimeMillis));
            byte[] payload;
            if (body != null) {
                String json = body.toString();
                // With encrypt set, the JSON goes through the holder's encryptor; otherwise it is
                // sent as plain UTF-8 bytes.
                payload = encrypt ? ((PayloadEncryptor) httpRequestHolder.encryptor).encrypt(json) : json.getBytes("UTF-8");
            } else {
                payload = null;
            }
            // Nothing is written for a null body or an empty payload.
            if (payload != null && payload.length > 0) {
                outputStream = new DataOutputStream(connection.getOutputStream());
                outputStream.write(payload);
                outputStream.flush();
            }
            int responseCode = connection.getResponseCode();
            long responseTime = System.currentTimeMillis();
            network.logger.debug(11, null, "http response:{} message:{}", responseCode, connection.getResponseMessage());
            NetworkMonitor.report(network.getContext(), url, elapsedRealtime, responseCode, connection.getResponseMessage());
            // Only status 200 counts as success; every other code takes the path below, which
            // dispatches the end hook with the message and throws.
            if (responseCode == 200) {
                if (responseType == 0) {
                    // A declared length of 10240 bytes or more is skipped, leaving the empty
                    // result; an unknown length of -1 passes the check.
                    if (connection.getContentLength() >= 10240) {
                        network.logger.info(11, null, "contentLength large than max");
                    } else {
                        InputStream responseStream = connection.getInputStream();
                        if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                            reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(responseStream)));
                        } else {
                            reader = new BufferedReader(new InputStreamReader(responseStream));
                        }
                        // available() only sizes the builder's starting capacity; reading goes on
                        // until readLine returns null.
                        StringBuilder builder = new StringBuilder(responseStream.available());
                        String line;
                        while ((line = reader.readLine()) != null) {
                            builder.append(line);
                            builder.append("\n");
                        }
                        network.logger.debug(11, null, "http responseBody: {}", builder.toString());
                        JSONObject response = new JSONObject(builder.toString());
                        // Adds the Set-Cookie header into the JSON; when the header is missing,
                        // put with null leaves no such key in the object.
                        response.put("Set-Cookie", connection.getHeaderField("Set-Cookie"));
                        result = response.toString().getBytes("UTF-8");
                    }
                } else {
                    inputStream = connection.getInputStream();
                    if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                        inputStream = new GZIPInputStream(inputStream);
                    }
                    byteStream = new ByteArrayOutputStream();
                    // Reads in 1 KiB chunks into memory, with no size limit on this path.
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = inputStream.read(buffer)) != -1) {
                        byteStream.write(buffer, 0, read);
                    }
                    result = byteStream.toByteArray();
                    network.logger.debug(11, null, "http responseBody byte length: {}", result.length);
                }
                // The success end hook carries the bytes and a null message; streams are closed
                // before the result is returned.
                Hooks.dispatch("do_request_end", new RequestResultEvent(httpRequestHolder, requestId, responseCode, result, null, responseTime, connection));
                JsonUtils.closeQuietly(outputStream);
                JsonUtils.closeQuietly(reader);
                JsonUtils.closeQuietly(inputStream);
                JsonUtils.closeQuietly(byteStream);
                return result;
            }
            String responseMessage = connection.getResponseMessage();
            Hooks.dispatch("do_request_end", new RequestResultEvent(httpRequestHolder, requestId, responseCode, null, responseMessage, responseTime, connection));
            throw new RangersHttpException(responseCode, connection.getResponseMessage());
        } catch (Throwable e) {
            try {
                network.logger.error(11, e, "Send request failed");
                if (e instanceof RangersHttpException) {
                    throw (RangersHttpException) e;
                }
                String message = e.getMessage();
                long failTime = System.currentTimeMillis();
                Hooks.dispatch("do_request_end", new RequestResultEvent(httpRequestHolder, requestId, -1, null, message, failTime, connection));
                // Only a timeout gets its own exception; every other error falls through and
                // returns the current result.
                if (e instanceof SocketTimeoutException) {
                    throw new d3_2("Request timeout");
                }
            } finally {
                JsonUtils.closeQuietly(outputStream);
                JsonUtils.closeQuietly(reader);
                JsonUtils.closeQuietly(inputStream);
                JsonUtils.closeQuietly(byteStream);
            }
            return result;
        }
    }

    @Override
    public void startCollecting() {
        switch (this.kind) {
            case 0:
                CookieStore cookieStore = (CookieStore) this.target;
                if (!cookieStore.running) {
                    cookieStore.timer = new SessionTimer(cookieStore);
                    cookieStore.apmConfig = com.apm.insight.g_2.c;
                    cookieStore.running = true;
                }
                return;
            default:
                if (!((Stack) this.target).isEmpty()) {
                    Iterator it = ((Stack) this.target).iterator();
                    while (it.hasNext()) {
                        ((com.alipay.sdk.m.c0.e_2) it.next()).c();
                    }
                    ((Stack) this.target).clear();
                    return;
                }
                return;
            case 3:
                AuthTask.a((AuthTask) this.target);
                return;
        }
    }

    @Override
    public void stopCollecting() {
        switch (this.kind) {
            case 0:
                CookieStore cookieStore = (CookieStore) this.target;
                if (cookieStore.running) {
                    cookieStore.running = false;
                    SessionTimer sessionTimer = cookieStore.timer;
                    if (sessionTimer != null) {
                        sessionTimer.cancelled = true;
                    }
                    cookieStore.timer = null;
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * The target stream must already have a mark set: reset in the finally block rewinds it after
     * the parser reads the header, even when parsing throws, so later readers start at the same
     * place. Reset throws IOException if no mark is set.
     */
    public ImageHeaderParser.ImageType readImageType(ImageTypeParser parser) throws IOException {
        try {
            return parser.getType((InputStream) this.target);
        } finally {
            ((InputStream) this.target).reset();
        }
    }

    @Override
    public boolean isValid(Object value) {
        return CoroutineUtils.isValid((String) value);
    }

    @Override
    public boolean isSame(Object first, Object second) {
        return CoroutineUtils.isSame((String) first, (String) second);
    }

    @Override
    public Object wrapBytesAsStream(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public Object load() {
        return ((KeyValueCache) this.target).get("clientudid");
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 23:
                r0 element = (p0_2) this.target;
                if (element != null) {
                    return StringFormatter.concat("<", element.n(), " id=\"", ((p0_2) this.target).c, "\">");
                }
                return "";
            default:
                return super.toString();
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 1:
                try {
                    if ((ThreadPools) this.target != null) {
                        ExecutorService executor = ThreadPools.executor;
                    }
                } finally {
                    super.finalize();
                }
                return;
            default:
                super.finalize();
                return;
        }
    }

    /**
     * This and the other empty callbacks below drop their events: nothing is forwarded to any
     * Caller.
     */
    @Override
    public void onVideoStop() {
    }

    @Override
    public void onADClicked() {
        switch (this.kind) {
            case 24:
                AdLogger.trace();
                NativeAdHolder nativeAdHolder = ((BannerAdHolder) this.target).adHolder;
                if (nativeAdHolder != null) {
                    Caller caller = nativeAdHolder.caller;
                    if (caller != null) {
                        caller.call(60004, null, Void.class);
                        return;
                    }
                    return;
                }
                return;
            default:
                AdLogger.trace();
                RewardAdHolder rewardAdHolder = ((AdStateHolder) this.target).adHolder;
                if (rewardAdHolder != null) {
                    Caller caller2 = rewardAdHolder.caller;
                    if (caller2 != null) {
                        caller2.call(60004, null, Void.class);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void onADClosed() {
        switch (this.kind) {
            case 24:
                AdLogger.trace();
                NativeAdHolder nativeAdHolder = ((BannerAdHolder) this.target).adHolder;
                if (nativeAdHolder != null) {
                    Caller caller = nativeAdHolder.caller;
                    if (caller != null) {
                        caller.call(60006, null, Void.class);
                        return;
                    }
                    return;
                }
                return;
            default:
                AdLogger.trace();
                RewardAdHolder rewardAdHolder = ((AdStateHolder) this.target).adHolder;
                if (rewardAdHolder != null) {
                    Caller caller2 = rewardAdHolder.caller;
                    if (caller2 != null) {
                        caller2.call(60006, null, Void.class);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void onADExposure() {
        switch (this.kind) {
            case 24:
                AdLogger.trace();
                NativeAdHolder nativeAdHolder = ((BannerAdHolder) this.target).adHolder;
                if (nativeAdHolder != null) {
                    Caller caller = nativeAdHolder.caller;
                    if (caller != null) {
                        caller.call(60009, null, Void.class);
                        return;
                    }
                    return;
                }
                return;
            default:
                AdLogger.trace();
                RewardAdHolder rewardAdHolder = ((AdStateHolder) this.target).adHolder;
                if (rewardAdHolder != null) {
                    Caller caller2 = rewardAdHolder.caller;
                    if (caller2 != null) {
                        caller2.call(60009, null, Void.class);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void onADLeftApplication() {
        switch (this.kind) {
            case 24:
                AdLogger.trace();
                NativeAdHolder nativeAdHolder = ((BannerAdHolder) this.target).adHolder;
                if (nativeAdHolder != null) {
                    Caller caller = nativeAdHolder.caller;
                    if (caller != null) {
                        caller.call(60012, null, Void.class);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADReceive() {
        switch (this.kind) {
            case 24:
                AdLogger.trace();
                BannerAdHolder bannerAdHolder = (BannerAdHolder) this.target;
                if (bannerAdHolder.caller != null) {
                    MediationValueSetBuilder create = MediationValueSetBuilder.create();
                    UnifiedBannerView unifiedBannerView = bannerAdHolder.bannerView;
                    if (unifiedBannerView != null) {
                        NativeAdHolder nativeAdHolder = new NativeAdHolder();
                        nativeAdHolder.bannerView = unifiedBannerView;
                        bannerAdHolder.adHolder = nativeAdHolder;
                    }
                    create.add(50005, bannerAdHolder.adHolder);
                    bannerAdHolder.caller.call(60008, create.build(), null);
                    return;
                }
                return;
            default:
                AdLogger.trace();
                AdStateHolder adStateHolder = (AdStateHolder) this.target;
                if (adStateHolder.caller != null) {
                    MediationValueSetBuilder create2 = MediationValueSetBuilder.create();
                    // Called before reading adHolder so that the payload under key 50005 refers to
                    // the holder this method expects.
                    adStateHolder.ensureAdHolder();
                    create2.add(50005, adStateHolder.adHolder);
                    adStateHolder.caller.call(60008, create2.build(), null);
                    return;
                }
                return;
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        switch (this.kind) {
            case 24:
                Objects.toString(adError);
                AdLogger.trace();
                BannerAdHolder.notifyLoadFailed((BannerAdHolder) this.target, adError);
                return;
            default:
                Objects.toString(adError);
                AdLogger.trace();
                AdStateHolder adStateHolder = (AdStateHolder) this.target;
                if (adStateHolder.caller != null) {
                    MediationValueSetBuilder create = MediationValueSetBuilder.create();
                    create.add(50006, new AdErrorWrapper(adError));
                    adStateHolder.caller.call(60001, create.build(), null);
                    return;
                }
                return;
        }
    }

    @Override
    public void onRenderFail() {
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onVideoCached() {
        AdLogger.trace();
        AdStateHolder adStateHolder = (AdStateHolder) this.target;
        if (adStateHolder.caller != null) {
            MediationValueSetBuilder create = MediationValueSetBuilder.create();
            adStateHolder.ensureAdHolder();
            create.add(50005, adStateHolder.adHolder);
            adStateHolder.caller.call(60003, create.build(), null);
        }
    }

    @Override
    public void onVideoClicked() {
        switch (this.kind) {
            case 25:
                AdLogger.trace();
                Caller caller = ((VideoAdHolder) this.target).caller;
                if (caller != null) {
                    caller.call(60004, null, Void.class);
                    return;
                }
                return;
            default:
                AdLogger.trace();
                Caller caller2 = ((InterstitialAdHolder) this.target).caller;
                if (caller2 != null) {
                    caller2.call(60004, null, Void.class);
                    return;
                }
                return;
        }
    }

    @Override
    public void onVideoComplete() {
        AdLogger.trace();
        Caller caller = ((RewardAdHolder) this.target).caller;
        if (caller != null) {
            caller.call(60005, null, Void.class);
        }
    }

    @Override
    public void onVideoCompleted() {
        switch (this.kind) {
            case 25:
                AdLogger.trace();
                Caller caller = ((VideoAdHolder) this.target).caller;
                if (caller != null) {
                    caller.call(60005, null, Void.class);
                    return;
                }
                return;
            default:
                AdLogger.trace();
                Caller caller2 = ((InterstitialAdHolder) this.target).caller;
                if (caller2 != null) {
                    caller2.call(60005, null, Void.class);
                    return;
                }
                return;
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        switch (this.kind) {
            case 25:
                Objects.toString(adError);
                AdLogger.trace();
                VideoAdHolder videoAdHolder = (VideoAdHolder) this.target;
                if (videoAdHolder.caller != null) {
                    MediationValueSetBuilder create = MediationValueSetBuilder.create();
                    create.add(50006, new AdErrorWrapper(adError));
                    videoAdHolder.caller.call(60010, create.build(), Void.class);
                    return;
                }
                return;
            case 27:
                Objects.toString(adError);
                AdLogger.trace();
                InterstitialAdHolder interstitialAdHolder = (InterstitialAdHolder) this.target;
                if (interstitialAdHolder.caller != null) {
                    MediationValueSetBuilder create2 = MediationValueSetBuilder.create();
                    create2.add(50006, new AdErrorWrapper(adError));
                    interstitialAdHolder.caller.call(60010, create2.build(), Void.class);
                    return;
                }
                return;
            default:
                Objects.toString(adError);
                AdLogger.trace();
                RewardAdHolder rewardAdHolder = (RewardAdHolder) this.target;
                if (rewardAdHolder.caller != null) {
                    MediationValueSetBuilder create3 = MediationValueSetBuilder.create();
                    create3.add(50006, new AdErrorWrapper(adError));
                    rewardAdHolder.caller.call(60010, create3.build(), Void.class);
                    return;
                }
                return;
        }
    }

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoPageClose() {
    }

    @Override
    public void onVideoPageOpen() {
    }

    @Override
    public void onVideoPause() {
        switch (this.kind) {
            case 25:
                AdLogger.trace();
                Caller caller = ((VideoAdHolder) this.target).caller;
                if (caller != null) {
                    caller.call(60019, null, Void.class);
                    return;
                }
                return;
            default:
                return;
            case 27:
                AdLogger.trace();
                Caller caller2 = ((InterstitialAdHolder) this.target).caller;
                if (caller2 != null) {
                    caller2.call(60019, null, Void.class);
                    return;
                }
                return;
        }
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoResume() {
        switch (this.kind) {
            case 25:
                AdLogger.trace();
                Caller caller = ((VideoAdHolder) this.target).caller;
                if (caller != null) {
                    caller.call(60020, null, Void.class);
                    return;
                }
                return;
            default:
                AdLogger.trace();
                Caller caller2 = ((InterstitialAdHolder) this.target).caller;
                if (caller2 != null) {
                    caller2.call(60020, null, Void.class);
                    return;
                }
                return;
        }
    }

    @Override
    public void onVideoStart() {
        switch (this.kind) {
            case 25:
                AdLogger.trace();
                Caller caller = ((VideoAdHolder) this.target).caller;
                if (caller != null) {
                    caller.call(60018, null, Void.class);
                    return;
                }
                return;
            default:
                return;
            case 27:
                AdLogger.trace();
                Caller caller2 = ((InterstitialAdHolder) this.target).caller;
                if (caller2 != null) {
                    caller2.call(60018, null, Void.class);
                    return;
                }
                return;
        }
    }

    /**
     * The NativeExpressADView overloads below are all empty, so express-view video events are
     * dropped whatever the kind.
     */
    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
    }

    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long videoDuration) {
    }

    @Override
    public void onVideoReady(long videoDuration) {
    }

    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
    }
}
