/*
 * Each instance holds one target object and an integer mode, and turns SDK and library callbacks
 * into work on that target. Every method casts target to the type it needs, so only the methods
 * that match the constructor used will work; the others throw ClassCastException. Ad listener
 * events are passed on to the mediation callback of the loader or ad held in target, with values
 * packed by MediationValueSetBuilder. Other methods read bytes from a target InputStream, build
 * metrics JSON from a target Throwable, wrap an activity or view in a LoadLayout, look up device
 * identifiers through a content provider or a binder transaction, and parse a cached OAID JSON
 * string.
 */
package app.ads

import oaid.OaidCache
import oaid.OaidModel
import oaid.OaidResult
import oaid.OaidSource

import util.Utils

import binder.BinderCall

import app.listener.VideoAdHolder

import tasks.ModeTask

import tracking.Engine
import tracking.KeyLists
import tracking.MetricsEvent
import tracking.PageInfo
import tracking.ParamsProvider
import tracking.Prefs
import tracking.Tracker

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.database.Cursor
import android.net.Uri
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.ViewGroup

import checks.ContextCheck

import com.alipay.sdk.app.PayTask
import com.apm.insight.c_2
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher
import com.bumptech.glide.load.resource.bitmap.l_2.EndOfFileException
import com.bumptech.glide.load.resource.bitmap.l_2
import com.bytedance.applog.aggregation.d
import com.bytedance.sdk.openadsdk.mediation.bridge.IMediationCustomizeVideo
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder
import com.kingja.loadsir.core.LoadLayout
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.splash.SplashADZoomOutListener
import com.qq.e.comm.listeners.ADRewardListener
import com.qq.e.comm.util.AdError

import common.DeviceSupport
import common.Filters
import common.MetricsJson

import coolpad.DeviceIdManager
import coolpad.DeviceIdManagerProxy
import coolpad.DeviceIdManagerStub

import debug.AdLog

import deviceid.CoolpadIdProvider

import gdt.AdErrorValue
import gdt.DrawAd
import gdt.DrawAdLoader
import gdt.DrawAdTask
import gdt.FeedAd
import gdt.FeedAdLoader
import gdt.InterstitialAdLoader
import gdt.InterstitialAdWrapper
import gdt.NativeAd
import gdt.NativeAdLoader
import gdt.RewardAd
import gdt.SplashAdLoader
import gdt.SplashAdWrapper

import gif.HeaderParser

import loader.AssetFetcherSource
import loader.AssetLoader
import loader.BytesConverter
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry

import loadservice.StateService

import loadstate.StateBuilder

import log.DefaultLogger
import log.LogListener

import logging.Errors

import payment.LoadingCallback

import com.kingja.loadsir.callback.Callback.OnReloadListener as ReloadListener

import com.kingja.loadsir.callback.SuccessCallback

import support.Holder

import targets.ContextTarget
import targets.Target

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Queue

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Multi-purpose adapter: [mode] selects which role [target] plays.
 */
class MultiModeAdapter(@JvmField var target: Any?, @JvmField var mode: Int) :
    OaidSource, IMediationCustomizeVideo, BinderCall, c_2, LoaderFactory, AssetFetcherSource, BytesConverter, l_2,
    LogListener, d, MetricsEvent, ParamsProvider, LoadingCallback, NativeADUnifiedListener, NativeADEventListener,
    ADRewardListener, UnifiedInterstitialADListener, SplashADZoomOutListener {

    /**
     * A null context gives false without touching target. Otherwise target is used as a
     * ContextCheck, and its result is cast to Boolean.
     */
    override fun isAvailable(context: Context?): Boolean {
        return if (context == null) false else (target as ContextCheck).check(context) as Boolean
    }

    override fun isSupported(context: Context): Boolean {
        return DeviceSupport.isSupported(context)
    }

    /**
     * The mode picks the wrapper type. Mode 21 sends only the first element, as a NativeAd under
     * key 50005. Mode 23 wraps every element as a FeedAd, and any other mode wraps every element
     * as a DrawAd, both as a list under key 50015. Nothing is sent when the callback or the list
     * is null. Only mode 21 also skips an empty list, so modes 23 and others can send an empty
     * list. For example, three ads in mode 23 give a list of three FeedAd objects.
     */
    override fun onADLoaded(ad: List<NativeUnifiedADData?>?) {
        when (mode) {
            21 -> {
                ad.toString()
                ad?.size
                AdLog.trace()
                val loader = target as NativeAdLoader
                if (loader.callback != null && ad != null && ad.size > 0) {
                    val builder = MediationValueSetBuilder.create()
                    val data = ad[0]
                    val nativeAd = NativeAd()
                    // The wrapper starts not destroyed and gets its own task built around itself
                    // before the SDK data is attached.
                    nativeAd.destroyed = false
                    nativeAd.task = ModeTask(nativeAd, 25)
                    nativeAd.adData = data
                    builder.add(50005, nativeAd)
                    loader.callback.call<Any>(60000, builder.build(), null)
                }
            }
            23 -> {
                ad.toString()
                ad?.size
                AdLog.trace()
                val loader = target as FeedAdLoader
                if (loader.callback != null && ad != null) {
                    val builder = MediationValueSetBuilder.create()
                    val size = ad.size
                    // The list is sized to the incoming count, so it holds exactly one wrapper for
                    // each ad.
                    val m: ArrayList<Any?> = ArrayList<Any?>(size)
                    for (nativeUnifiedADData in ad) {
                        val feedAd = FeedAd()
                        feedAd.destroyed = false
                        feedAd.task = ModeTask(feedAd, 27)
                        feedAd.adData = nativeUnifiedADData
                        m.add(feedAd)
                    }
                    builder.add(50015, m)
                    loader.callback.call<Any>(60000, builder.build(), null)
                }
            }
            else -> {
                ad.toString()
                ad?.size
                AdLog.trace()
                val loader = target as DrawAdLoader
                if (loader.callback != null && ad != null) {
                    val builder = MediationValueSetBuilder.create()
                    val size = ad.size
                    val m: ArrayList<Any?> = ArrayList<Any?>(size)
                    for (nativeUnifiedADData in ad) {
                        val drawAd = DrawAd()
                        drawAd.destroyed = false
                        drawAd.task = DrawAdTask(drawAd, 0)
                        drawAd.adData = nativeUnifiedADData
                        m.add(drawAd)
                    }
                    builder.add(50015, m)
                    loader.callback.call<Any>(60000, builder.build(), null)
                }
            }
        }
    }

    override fun onADError(ad: AdError?) {}
    /**
     * Mode 22 sends code 60009 to a NativeAd, mode 24 to a FeedAd, and any other mode to a DrawAd.
     * The null-safe call does nothing when that ad has no callback.
     */
    override fun onADExposed() {
        when (mode) {
            22 -> {
                AdLog.trace()
                (target as NativeAd).callback?.call(60009, null, Void::class.java)
            }
            24 -> {
                AdLog.trace()
                (target as FeedAd).callback?.call(60009, null, Void::class.java)
            }
            else -> {
                AdLog.trace()
                (target as DrawAd).callback?.call(60009, null, Void::class.java)
            }
        }
    }

    /**
     * Interstitial (mode 26) and splash (the default branch) go through adWrapper. That wrapper
     * exists only after onADReceive or onADLoaded(Long) has built it, so earlier clicks reach no
     * callback.
     */
    override fun onADClicked() {
        when (mode) {
            22 -> {
                AdLog.trace()
                (target as NativeAd).callback?.call(60004, null, Void::class.java)
            }
            24 -> {
                AdLog.trace()
                (target as FeedAd).callback?.call(60004, null, Void::class.java)
            }
            26 -> {
                AdLog.trace()
                (target as InterstitialAdLoader).adWrapper?.callback?.call(60004, null, Void::class.java)
            }
            27 -> {
                AdLog.trace()
                (target as DrawAd).callback?.call(60004, null, Void::class.java)
            }
            else -> {
                AdLog.trace()
                (target as SplashAdLoader).adWrapper?.callback?.call(60004, null, Void::class.java)
            }
        }
    }

    /**
     * This one ignores mode and always treats target as an InterstitialAdLoader.
     */
    override fun onADOpened() {
        AdLog.trace()
        (target as InterstitialAdLoader).adWrapper?.callback?.call(60011, null, Void::class.java)
    }

    /**
     * Mode 26 sends exposure to the interstitial wrapper, and every other mode sends it to the
     * splash wrapper.
     */
    override fun onADExposure() {
        when (mode) {
            26 -> {
                AdLog.trace()
                (target as InterstitialAdLoader).adWrapper?.callback?.call(60009, null, Void::class.java)
            }
            else -> {
                AdLog.trace()
                (target as SplashAdLoader).adWrapper?.callback?.call(60009, null, Void::class.java)
            }
        }
    }

    override fun onADLeftApplication() {
        AdLog.trace()
        (target as InterstitialAdLoader).adWrapper?.callback?.call(60012, null, Void::class.java)
    }

    override fun onADClosed() {
        AdLog.trace()
        (target as InterstitialAdLoader).adWrapper?.callback?.call(60006, null, Void::class.java)
    }

    /**
     * The SDK's reward map goes under key 50010, with code 60007. If the reward ad has no
     * callback, nothing is sent.
     */
    override fun onReward(map: Map<String, Any>?) {
        map.toString()
        AdLog.trace()
        val rewardAd = target as RewardAd
        if (rewardAd.callback != null) {
            val builder = MediationValueSetBuilder.create()
            builder.add(50010, map)
            rewardAd.callback.call(60007, builder.build(), Void::class.java)
        }
    }

    override fun onVideoCached() {}
    /**
     * The splash zoom-out events use codes 60014 and 60015. Like the other splash events, they are
     * dropped until a wrapper has been created.
     */
    override fun onZoomOutPlayFinish() {
        AdLog.trace()
        (target as SplashAdLoader).adWrapper?.callback?.call(60014, null, Void::class.java)
    }

    override fun onZoomOut() {
        AdLog.trace()
        (target as SplashAdLoader).adWrapper?.callback?.call(60015, null, Void::class.java)
    }

    override fun isSupportZoomOut(): Boolean {
        return true
    }

    override fun onADDismissed() {
        AdLog.trace()
        (target as SplashAdLoader).adWrapper?.callback?.call(60013, null, Void::class.java)
    }

    override fun onADPresent() {}
    override fun getVideoUrl(): String? {
        return null
    }

    /**
     * Modes 21 and 28 pass the error to the loader's static notifyLoadFail. Modes 23 and 26 and
     * the default splash branch wrap the error as AdErrorValue under key 50006 and send code
     * 60001, but only when the loader has a callback.
     */
    override fun onNoAD(ad: AdError?) {
        when (mode) {
            21 -> {
                ad.toString()
                AdLog.trace()
                NativeAdLoader.notifyLoadFail(target as NativeAdLoader, ad)
            }
            23 -> {
                ad.toString()
                AdLog.trace()
                val loader = target as FeedAdLoader
                if (loader.callback != null) {
                    val builder = MediationValueSetBuilder.create()
                    builder.add(50006, AdErrorValue(ad))
                    loader.callback.call<Any>(60001, builder.build(), null)
                }
            }
            26 -> {
                ad.toString()
                AdLog.trace()
                val loader = target as InterstitialAdLoader
                if (loader.callback != null) {
                    val builder = MediationValueSetBuilder.create()
                    builder.add(50006, AdErrorValue(ad))
                    loader.callback.call<Any>(60001, builder.build(), null)
                }
            }
            28 -> {
                ad.toString()
                AdLog.trace()
                DrawAdLoader.notifyLoadFail(target as DrawAdLoader, ad)
            }
            else -> {
                ad.toString()
                AdLog.trace()
                val loader = target as SplashAdLoader
                if (loader.callback != null) {
                    val builder = MediationValueSetBuilder.create()
                    builder.add(50006, AdErrorValue(ad))
                    loader.callback.call<Any>(60001, builder.build(), null)
                }
            }
        }
    }

    /**
     * The splash wrapper is built once and reused on later loads. It keeps both the SDK splash ad
     * and a link back to the loader, and it is sent with the expiry time under key 50012.
     */
    override fun onADLoaded(expireTimestamp: Long) {
        AdLog.trace()
        val loader = target as SplashAdLoader
        if (loader.callback != null) {
            val builder = MediationValueSetBuilder.create()
            // The wrapper is created only inside the callback check. If no callback is set,
            // adWrapper stays null and the later splash events reach nothing.
            if (loader.adWrapper == null) {
                val splashAd = loader.splashAd
                val wrapper = SplashAdWrapper()
                wrapper.splashAd = splashAd
                wrapper.loader = loader
                loader.adWrapper = wrapper
            }
            builder.add(50005, loader.adWrapper)
            builder.add(50012, expireTimestamp)
            loader.callback.call<Any>(60000, builder.build(), null)
        }
    }

    /**
     * This follows the splash load path but sends code 60008. The interstitial wrapper gets only
     * the SDK ad, with no link back to the loader.
     */
    override fun onADReceive() {
        AdLog.trace()
        val loader = target as InterstitialAdLoader
        if (loader.callback != null) {
            val builder = MediationValueSetBuilder.create()
            if (loader.adWrapper == null) {
                val interstitialAd = loader.interstitialAd
                val wrapper = InterstitialAdWrapper()
                wrapper.interstitialAd = interstitialAd
                loader.adWrapper = wrapper
            }
            builder.add(50005, loader.adWrapper)
            loader.callback.call<Any>(60008, builder.build(), null)
        }
    }

    override fun onADTick(tick: Long) {}
    override fun onADStatusChanged() {}
    override fun onRenderFail() {}
    override fun onRenderSuccess() {}
    override fun getType(): Int {
        return 7
    }

    override fun getTableName(): String {
        return "db_exception"
    }

    override fun toJson(): JSONObject {
        return MetricsJson.build(this)
    }

    override fun getCategory(): String {
        return "data_statistics"
    }

    /**
     * When the target Throwable has a null or empty message, the default key list is used.
     * Otherwise three keys are required, including err_underlying_code, which fillParams writes.
     */
    override fun getRequiredKeys(): List<String> {
        return if (TextUtils.isEmpty((target as Throwable).message)) {
            KeyLists.defaultKeys()
        } else {
            listOf(
                "metrics_category",
                "metrics_name",
                "err_underlying_code"
            )
        }
    }

    override fun getExtraKeys(): List<String> {
        return emptyList()
    }

    override fun getVersion(): Any {
        return 1
    }

    /**
     * Anything thrown while reading the engine is caught, and whatever was already put is
     * returned. If reading the process fails after appId was set, only appId remains.
     */
    override fun getAppInfo(): JSONObject {
        val json = JSONObject()
        try {
            json.put("appId", (target as Engine).config.appId)
            json.put("isMainProcess", (target as Engine).process.isMainProcess())
        } catch (e: Throwable) {
        }
        return json
    }

    /**
     * err_message holds the full printed stack trace. err_underlying_code holds the message, or
     * "unknown" when it is null.
     */
    @Throws(JSONException::class)
    override fun fillParams(params: JSONObject) {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        (target as Throwable).printStackTrace(pw)
        val message = (target as Throwable).message
        params.put("err_underlying_code", message ?: "unknown")
        params.put("err_message", sw.toString())
    }

    /**
     * The map is written as an array of [key, value] pairs, for example {a=1, b=2} becomes
     * [["a",1],["b",2]]. The String constructor reads this shape back. On any failure the error is
     * reported and an empty array string is returned.
     */
    fun toJsonArrayString(): String {
        try {
            val array = JSONArray()
            for (entry in (target as LinkedHashMap<*, *>).entries) {
                val pair = JSONArray()
                pair.put(entry.key).put(entry.value)
                array.put(pair)
            }
            return array.toString()
        } catch (th: Throwable) {
            Errors.report(th)
            return JSONArray().toString()
        }
    }

    /**
     * Three checks run in order: the global filter, the per-tracker class exclusion, and, for
     * fragments only, the auto-track setting.
     */
    fun shouldTrack(tracker: Tracker): Boolean {
        if (!Filters.trackFilter.accepts(tracker)) {
            return false
        }
        val pageClass = (target as PageInfo).pageClass
        if (pageClass != null) {
            val canonicalName = pageClass.canonicalName
            // Exclusion compares the hashCode of the canonical name. Classes with no canonical
            // name are never excluded here.
            if (!TextUtils.isEmpty(canonicalName) && tracker.excludedClassHashes.contains(canonicalName.hashCode())) {
                return false
            }
        }
        if ((target as PageInfo).isFragment) {
            // A fragment is tracked when there is no init config at all, or when the config
            // enables fragment auto-tracking.
            return tracker.getInitConfig() == null || tracker.getInitConfig().isAutoTrackFragmentEnabled()
        }
        return true
    }

    override fun wrapBytes(bytes: ByteArray?): Any {
        return ByteBuffer.wrap(bytes)
    }

    override fun dismissLoading2() {
        (target as PayTask).dismissLoading()
    }

    /**
     * This adapter is passed in as the fetcher source, so the AssetLoader gets its fetchers from
     * createFetcher below.
     */
    override fun createLoader(registry: LoaderRegistry): Loader {
        return AssetLoader(target as AssetManager, this)
    }

    /**
     * Mode 8 reports ByteBuffer as the data class, and every other mode reports InputStream.
     */
    override fun getDataClass(): Class<*> {
        return if (mode == 8) ByteBuffer::class.java else InputStream::class.java
    }

    override fun createFetcher(assetManager: AssetManager?, assetPath: String?): DataFetcher<*> {
        return FileDescriptorAssetPathFetcher(assetManager, assetPath)
    }

    override fun reportVideoContinue(playPosition: Long) {}
    override fun reportVideoBreak(playPosition: Long) {}
    override fun reportVideoAutoStart() {}
    override fun reportVideoStartError(errCode: Int, extraInfo: Int) {}
    /**
     * Only start and finish are passed on to the held ad, and only when one is set. The other
     * video reports do nothing.
     */
    override fun reportVideoFinish() {
        if ((target as VideoAdHolder).ad != null) {
            (target as VideoAdHolder).ad.reportAdVideoPlayEnd()
        }
    }

    override fun reportVideoError(playDuration: Long, errCode: Int, extraInfo: Int) {}
    override fun reportVideoStart() {
        if ((target as VideoAdHolder).ad != null) {
            (target as VideoAdHolder).ad.reportAdVideoPlayStart()
        }
    }

    override fun reportVideoPause(playPosition: Long) {}

    /**
     * InputStream.read gives 0..255, or -1 at the end of the stream. The -1 case throws, so the
     * returned Short is always in 0..255.
     */
    @Throws(EndOfFileException::class)
    override fun i(): Short {
        val b = (target as InputStream).read()
        if (b == -1) {
            throw EndOfFileException()
        }
        return b.toShort()
    }

    /**
     * The two bytes form a big-endian value, because Kotlin evaluates the left i() first. For
     * example, bytes 0x01 then 0x02 give 258.
     */
    @Throws(EndOfFileException::class)
    override fun h(): Int {
        return (i().toInt() shl 8) or i().toInt()
    }

    /**
     * The loop keeps reading until byteCount bytes are collected or the stream ends. It throws
     * only when the stream ended before any byte was read. For example, asking for 10 bytes from a
     * stream with 4 left returns 4. A byteCount of 0 returns 0 without reading.
     */
    override fun read(buffer: ByteArray, byteCount: Int): Int {
        var total = 0
        var bytesRead = 0
        while (total < byteCount) {
            bytesRead = (target as InputStream?)!!.read(buffer, total, byteCount - total)
            if (bytesRead == -1) {
                break
            }
            total += bytesRead
        }
        if (total == 0 && bytesRead == -1) {
            throw EndOfFileException()
        }
        return total
    }

    /**
     * When skip makes no progress, one byte is read to tell a stalled skip from the end of the
     * stream. A read byte counts as one skipped. The result is the number actually skipped, so
     * asking to skip 100 with 30 bytes left returns 30. A negative request returns 0.
     */
    override fun skip(total: Long): Long {
        var toSkip = total
        if (total < 0) {
            return 0
        }
        while (toSkip > 0) {
            var skipped: Long = (target as InputStream?)!!.skip(toSkip)
            if (skipped <= 0) {
                if ((target as InputStream?)!!.read() == -1) {
                    break
                } else {
                    skipped = 1
                }
            }
            toSkip -= skipped
        }
        return total - toSkip
    }

    override fun release() {}
    /**
     * The first ContextTarget equal to context decides the handling. Type 0 treats context as an
     * Activity, and any other type treats it as a View. If nothing matches,
     * IllegalArgumentException is thrown.
     */
    fun wrapTarget(context: Any?, reloadListener: ReloadListener): StateService {
        // find the target that fits the given activity or view
        for (pair in (target as StateBuilder).targets as List<Target>) {
            val contextTarget: ContextTarget = pair as ContextTarget
            if (contextTarget.equals(context)) {
                val loadLayout: LoadLayout
                when (contextTarget.type) {
                    0 -> {
                        val activity: Activity = context as Activity
                        // The first child of the content frame is swapped for a LoadLayout that
                        // reuses its layout params. The original view becomes the success layout
                        // inside it.
                        val rootView: ViewGroup = activity.findViewById<ViewGroup>(android.R.id.content)!!
                        val rawView: View = rootView.getChildAt(0)
                        rootView.removeView(rawView)
                        val layoutParams: ViewGroup.LayoutParams = rawView.getLayoutParams()
                        loadLayout = LoadLayout(activity, reloadListener)
                        loadLayout.setupSuccessLayout(SuccessCallback(rawView, activity, reloadListener))
                        rootView.addView(loadLayout, 0, layoutParams)
                    }
                    else -> {
                        val view: View = context as View
                        val parent: ViewGroup? = view.getParent() as ViewGroup?
                        var index: Int = 0
                        val count: Int = parent?.childCount ?: 0
                        for (i in 0 until count) {
                            if (parent!!.getChildAt(i) === view) {
                                index = i
                                break
                            }
                        }
                        // With no parent, the view is still wrapped, but the LoadLayout is not
                        // attached to any hierarchy.
                        parent?.removeView(view)
                        val layoutParams: ViewGroup.LayoutParams = view.getLayoutParams()
                        loadLayout = LoadLayout(view.getContext(), reloadListener)
                        loadLayout.setupSuccessLayout(SuccessCallback(view, view.getContext(), reloadListener))
                        parent?.addView(loadLayout, index, layoutParams)
                    }
                }
                return StateService(loadLayout, target as StateBuilder)
            }
        }
        throw IllegalArgumentException("No TargetContext fit it")
    }

    /**
     * The parser's data and header are cleared before it goes back into the target queue, so a
     * pooled parser keeps no earlier input. The lock is this adapter's monitor.
     */
    @Synchronized
    fun recycle(item: HeaderParser?) {
        item!!.rawData = null
        item.header = null
        (target as Queue<Any?>).offer(item)
    }

    /**
     * The context argument is the binder-backed DeviceIdManager, and a null one gives null. The
     * request writes the interface token and this app's package name, sends transaction code 2,
     * then reads the reply.
     */
    @Throws(RemoteException::class)
    override fun obtainDeviceId(context: Any?): Any? {
        val aidl: DeviceIdManager? = context as DeviceIdManager?
        if (aidl == null) {
            return null
        }
        val pkgName: String = (target as CoolpadIdProvider).context.getPackageName()
        val proxy: DeviceIdManagerProxy = aidl as DeviceIdManagerProxy
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        return try {
            data.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager")
            data.writeString(pkgName)
            if (!proxy.remote.transact(2, data, reply, 0)) {
                // reads the stub's static marker, which initializes the stub class
                val marker = DeviceIdManagerStub.marker
            }
            // readException rethrows any exception the remote side wrote, before the string result
            // is read.
            reply.readException()
            reply.readString()
        } finally {
            // Both parcels come from the shared pool, so they are recycled even when the
            // transaction or the reply reading throws.
            reply.recycle()
            data.recycle()
        }
    }

    /**
     * A same-process binder returns its local DeviceIdManager directly. Any other non-null binder
     * is wrapped in a proxy that sends calls through it, and a null binder gives null.
     */
    override fun asInterface(obj: IBinder?): Any? {
        // reads the stub's static marker, which initializes the stub class
        val marker = DeviceIdManagerStub.marker
        return if (obj == null) {
            null
        } else {
            val local: IInterface? = obj.queryLocalInterface("com.coolpad.deviceidsupport.IDeviceIdManager")
            local as? DeviceIdManager ?: DeviceIdManagerProxy().apply {
                this.remote = obj
            }
        }
    }

    /**
     * The provider is queried with "oaid" as the selection argument, and the "value" column of the
     * first row is read. A closed cursor or a missing column gives a result with a null id. A null
     * cursor, or anything thrown (including reading an empty cursor), gives null. The cursor is
     * always closed.
     */
    override fun readOaid(context: Context): OaidResult? {
        val uri = Uri.parse("content://com.meizu.flyme.openidsdk/")
        val provider: ContentResolver = context.contentResolver
        var cursor: Cursor? = null

        try {
            cursor = provider.query(uri, null, null, arrayOf("oaid"), null)
            if (cursor == null) {
                return null
            }

            val oaid = OaidResult()
            var valid: String? = null
            if (!cursor.isClosed) {
                cursor.moveToFirst()
                val valueIdx = cursor.getColumnIndex("value")
                if (valueIdx >= 0) {
                    valid = cursor.getString(valueIdx)
                }
            }
            oaid.id = valid
            return oaid
        } catch (th: Throwable) {
            th.printStackTrace()
            return null
        } finally {
            cursor?.close()
        }
    }

    /**
     * A missing or empty "oaid" string gives null. Each optional field becomes null when its key
     * is absent. When the key is present but the value does not parse, the field falls back to -1.
     * Malformed JSON is logged, and null is returned.
     */
    fun parseOaidModel(): OaidModel? {
        val s: String? = (target as SharedPreferences).getString("oaid", "")
        if (TextUtils.isEmpty(s)) {
            return null
        }
        var oaidBean: OaidModel? = null
        try {
            val oaidJsonObject: JSONObject = JSONObject(s)
            oaidBean = OaidModel(
                oaidJsonObject.optString("id", null),
                oaidJsonObject.optString("req_id", null),
                if (oaidJsonObject.has("is_track_limited")) oaidJsonObject.optBoolean("is_track_limited") else null,
                if (oaidJsonObject.has("take_ms")) oaidJsonObject.optLong(
                    "take_ms",
                    -1
                ) else null,
                if (oaidJsonObject.has("time")) oaidJsonObject.optLong(
                    "time",
                    -1
                ) else null,
                if (oaidJsonObject.has("query_times")) oaidJsonObject.optInt(
                    "query_times",
                    -1
                ) else null,
                if (oaidJsonObject.has("hw_id_version_code")) oaidJsonObject.optLong(
                    "hw_id_version_code",
                    -1
                ) else null,
                1
            )
        } catch (e: Throwable) {
            (DefaultLogger.get() as DefaultLogger).log(1, e, "Create model failed")
        }
        return oaidBean
    }

    /**
     * INSTANCE is volatile and checked again inside the lock, so concurrent first calls share one
     * instance.
     */
    companion object {
        @JvmField
        @Volatile
        var INSTANCE: MultiModeAdapter? = null

        /**
         * The input must start with "data:image", contain a comma, and have a header ending in
         * ";base64". For example, "data:image/png;base64,AAAA" passes, and only the text after the
         * comma is decoded. Each failed check throws IllegalArgumentException.
         */
        @JvmStatic
        fun decodeDataUrl(dataUrl: String): ByteArrayInputStream {
            if (!dataUrl.startsWith("data:image")) {
                throw IllegalArgumentException("Not a valid image data URL.")
            }
            val commaIndex = dataUrl.indexOf(',')
            if (commaIndex == -1) {
                throw IllegalArgumentException("Missing comma in data URL.")
            }
            val header = dataUrl.substring(0, commaIndex)
            if (!header.endsWith(";base64")) {
                throw IllegalArgumentException("Not a base64 image data URL.")
            }
            val base64Data = dataUrl.substring(commaIndex + 1)
            val decodedBytes = Base64.decode(
                base64Data,
                Base64.DEFAULT
            )
            return ByteArrayInputStream(decodedBytes)
        }

        @JvmStatic
        fun getInstance(): MultiModeAdapter {
            // The singleton comes from the Int constructor with mode 0, which falls into the
            // default branch, so its target is a StateBuilder for wrapTarget.
            return INSTANCE ?: synchronized(MultiModeAdapter::class.java) {
                INSTANCE ?: MultiModeAdapter(0).also { INSTANCE = it }
            }
        }

    }

    /**
     * The mode is stored as given, and target is replaced by the object that mode needs. Any mode
     * not listed gets a StateBuilder.
     */
    constructor(mode: Int) : this(null, mode) {
        when (mode) {
            1 -> target = OaidCache(3, 0)
            4 -> target = LinkedHashMap<Any?, Any?>()
            12 -> {
                // reads Utils.hexChars, which initializes Utils
                val hexChars: CharArray = Utils.hexChars
                target = ArrayDeque<Any?>(0)
            }
            else -> target = StateBuilder(10)
        }
    }

    /**
     * Mode 0 together with a StateBuilder target is the setup that wrapTarget expects.
     */
    constructor(builder: StateBuilder) : this(builder, 0)

    /**
     * The preferences opened here are what parseOaidModel reads.
     */
    constructor(context: Context) : this(Prefs.open(context, "device_register_oaid_refine"), 15)

    /**
     * Mode 17 with a Throwable target serves the metrics methods: getRequiredKeys, fillParams and
     * the stack-trace message.
     */
    constructor(throwable: Throwable) : this(throwable, 17)

    /**
     * The string is parsed as the [key, value] pairs that toJsonArrayString writes, and values are
     * stored as strings. On a parse failure the error is reported, and pairs already read are
     * kept.
     */
    constructor(str: String) : this(LinkedHashMap<Any?, Any?>(), 4) {
        try {
            val array = JSONArray(str)
            for (index in 0 until array.length()) {
                val entry = array.getJSONArray(index)
                (target as LinkedHashMap<Any?, Any?>)[entry.getString(0)] = entry.getString(1)
            }
        } catch (th: Throwable) {
            Errors.report(th)
        }
    }

    /**
     * The primary constructor runs first with a null target. The target is then set to a Holder
     * that refers back to this adapter, in mode 10.
     */
    constructor() : this(null, 10) {
        target = Holder(this)
    }
}
