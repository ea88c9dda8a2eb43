/*
 * One class plays many unrelated roles, and the integer kind picks which role an instance plays.
 * Each constructor fills the untyped holder and state slots for one role. Methods cast those slots
 * to the types their role expects, and some methods switch on kind. The roles include a grouped
 * least-recently-used pool, a streaming JSON writer, a binder client that asks a service for an
 * identifier, a counting cache wrapper, player callbacks, a lazily opened database table and a
 * stream copier that reports progress. A method called on an instance built for a different role
 * fails with a ClassCastException on its first cast.
 */
package app.cache

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.os.Handler
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.util.Pair
import applog.AppLogInstance
import applog.ConfigJsonSource
import applog.ConfigStore
import applog.EncryptorTypeProvider
import applog.JsonUtils
import applog.PackageUtils
import binder.ServiceCall
import bridge.JsCallback
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.bumptech.glide.load.resource.bitmap.A_2
import com.bytedance.applog.InitConfig
import com.weltatra.ztdh.app.databinding.FragemntLocalShortVideoBinding
import com.weltatra.ztdh.app.fragment.LocalShortVideoFragment
import com.tencent.bugly.crashreport.biz.UserInfoBean
import com.tencent.bugly.proguard.ah
import com.tencent.bugly.proguard.al
import core.DefaultLogger
import core.Logger
import core.ServiceConnector
import database.CacheTable
import database.SQLiteHelper
import diag.Diagnostics
import fetch.ByteArrayPool
import fetch.InputStreamWriter
import fetch.LruByteArrayPool
import fetch.StreamFactory
import header.HeaderParser
import heytap.IOpenIdInterface
import heytap.OpenIdProxy
import heytap.OpenIdStub
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.Writer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Arrays
import json.NestingState
import keys.CacheKey
import keys.KeyedCache
import memcache.CacheTracker
import memcache.ValueCache
import network.ContentResponse
import network.FetchListener
import oaid.OpenIdService
import oaid.OpenIdServiceProxy
import oaid.OpenIdStubCompat
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import picker.ValueFormatter
import player.PlayerHolder
import pool.ArrayStore
import pool.BitmapStore
import pool.LinkedNode
import pool.LruArrayStore
import pool.PoolKey
import records.Record
import refs.SharedReference
import storage.FileVisitor
import task.CookieFactory
import text.TextJoin
import apm.util.CoroutineUtils
import util.ByteBuffers
import util.ExceptionCatchingStream
import video.PlayCallback
import video.VideoPageHolder

/**
 * Implements every callback interface at once, so one instance can be handed to whichever API
 * matches the role its constructor set up. The caller must know which kind it built before calling
 * a method.
 */
class CookieInfo : ServiceCall, com.bumptech.glide.load.resource.bitmap.r_2, ServiceConnector, ConfigJsonSource,
    FileVisitor, KeyedCache, ValueCache, ValueFormatter, PlayCallback, ah {

    /**
     * Selects behaviour in asInterface, call, buildConfigJson, toString and decodeStream. Kind 1
     * and every other value choose between two binder client variants, 11 selects the full config
     * report, 3 and 7 change toString, and 4 selects the byte-buffer path of decodeStream.
     */
    @JvmField
    var kind: Int = 0

    /**
     * The primary object of the current role, such as a writer, a list sentinel, a context, a
     * wrapped cache, a player holder or a byte buffer. It is cast on use, never checked.
     */
    @JvmField
    var holder: Any? = null

    /**
     * The secondary object of the current role, such as the nesting stack, a key-to-node map, a
     * tracker, a database or an array pool. Like holder, its type depends entirely on the
     * constructor used.
     */
    @JvmField
    var state: Any? = null

    /**
     * Only kinds 6 and 7 get any storage; any other kind leaves holder and state null. Kind 7 is
     * the grouped pool used by put2, removeLast, pollFromKey and toString.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                this.holder = HashMap<Any?, Any?>()
                this.state = HashMap<Any?, Any?>()
            }

            // The holder node acts as the list sentinel: its next is the most recently polled
            // group and its prev is the tail where put2 appends.
            7 -> {
                this.holder = LinkedNode(null)
                this.state = HashMap<Any?, Any?>()
            }

            else -> return
        }
    }

    /**
     * Generic constructor that takes the slots directly; the argument order here is state before
     * holder, the reverse of the constructor that takes kind last.
     */
    constructor(kind: Int, state: Any?, holder: Any?) {
        this.kind = kind
        this.state = state
        this.holder = holder
    }

    /**
     * Same setup as the single-argument storage constructor; the flags argument is not kept.
     */
    constructor(storage: com.facebook.cache.disk.c_2, flags: Int) : this(storage) {
        this.kind = 17
    }

    /**
     * Sets up the JSON writer role. The stack starts empty, so the first value written gets no
     * separator and no nesting check in beforeValue.
     */
    constructor(writer: BufferedWriter) {
        this.kind = 3
        this.state = ArrayList<NestingState>()
        this.holder = writer
    }

    constructor(holder: Any?, state: Any?, kind: Int) {
        this.kind = kind
        this.holder = holder
        this.state = state
    }

    /**
     * Pairs a handler bound to the main looper with the given task, so that work can be posted to
     * the UI thread later.
     */
    constructor(checkTask: CookieFactory) {
        this.kind = 14
        this.holder = Handler(Looper.getMainLooper())
        this.state = checkTask
    }

    /**
     * Keeps the size as a pair only when both dimensions are set.
     */
    constructor(width: Int, height: Int, colorSpace: ColorSpace?) {
        this.kind = 22
        this.holder = if (width != -1 && height != -1) Pair(width, height) else null
        this.state = colorSpace
    }

    /**
     * The list collects entries that onFileFound accepts while a directory walk visits files of
     * the given storage.
     */
    constructor(storage: com.facebook.cache.disk.c_2) {
        this.kind = 17
        this.state = storage
        this.holder = ArrayList<Any>()
    }

    /**
     * Adds a value to the group for key, creating the group at the tail of the list if the key is
     * new. Values of one key stack up in insertion order, and pollFromKey and removeLast take the
     * last one first.
     */
    fun put2(key: PoolKey, value: Any?) {
        val map = this.state as MutableMap<PoolKey, LinkedNode>
        var linkedNode: LinkedNode? = map[key]
        if (linkedNode == null) {
            linkedNode = LinkedNode(key)
            linkedNode.next = linkedNode
            linkedNode.prev = linkedNode
            // append the new node at the tail of the list
            val node = this.holder as LinkedNode
            linkedNode.prev = node.prev
            linkedNode.next = node
            node.prev = linkedNode
            linkedNode.prev.next = linkedNode
            map[key] = linkedNode
        } else {
            // The map already holds an equal key in its node, so the caller's key is passed to
            // offer() and only the stored one is kept.
            key.offer()
        }
        // A new node may have no value list yet, so it is created on first insert.
        if (linkedNode.values == null) {
            linkedNode.values = ArrayList()
        }
        linkedNode.values.add(value)
    }

    /**
     * Evicts one value starting from the tail, the group least recently touched by pollFromKey.
     * Each empty group met on the way is unlinked and forgotten. It returns null once the walk
     * reaches the sentinel, which means no group holds a value.
     */
    fun removeLast(): Any? {
        var next: LinkedNode = (this.holder as LinkedNode).prev
        while (true) {
            if (next == this.holder as LinkedNode) {
                return null
            }
            var value: Any? = null
            val list = next.values
            val size = if (list == null) 0 else list.size
            // Takes the newest value of the group; a null value is treated the same as an empty
            // group.
            if (size > 0) {
                value = next.values.removeAt(size - 1)
            }
            if (value != null) {
                return value
            }
            // drop the empty node from the list and the map
            val linkedNode2: LinkedNode = next.prev
            linkedNode2.next = next.next
            next.next.prev = linkedNode2
            (this.state as MutableMap<Any?, Any?>).remove(next.key)
            (next.key as PoolKey).offer()
            // The unlinked node still points to its predecessor, so the walk continues backward
            // from there.
            next = next.prev
        }
    }

    /**
     * Returns null for a null binder. A same-process object that already implements the expected
     * interface is used directly, and otherwise the binder is wrapped in a proxy whose remote
     * field sends the calls.
     */
    override fun asInterface(binder: IBinder?): Any? {
        var service: Any? = null
        when (this.kind) {
            1 -> {
                val stubCode = OpenIdStub.code
                if (binder != null) {
                    // The descriptor must match the one written as the interface token in call, or
                    // the remote side rejects the transaction.
                    val local: IInterface? = binder.queryLocalInterface("com.heytap.openid.IOpenID")
                    if (local != null && local is IOpenIdInterface) {
                        service = local
                    } else {
                        val proxy = OpenIdProxy()
                        service = proxy
                        proxy.remote = binder
                    }
                }
            }

            else -> {
                val stubCode = OpenIdStubCompat.code
                if (binder != null) {
                    val local: IInterface? = binder.queryLocalInterface("com.heytap.openid.IOpenID")
                    if (local != null && local is OpenIdService) {
                        service = local
                    } else {
                        val proxy = OpenIdServiceProxy()
                        service = proxy
                        proxy.remote = binder
                    }
                }
            }
        }
        return service
    }

    /**
     * Asks the remote service for an identifier on behalf of this package and returns null
     * whenever the service, the signature or the reply is missing. The package's first signing
     * certificate is hashed with SHA1 and sent as lowercase hex along with the package name and a
     * type string. Kind 1 reads package info directly and prints failures; other kinds go through
     * PackageUtils and log failures.
     */
    @Throws(RemoteException::class)
    override fun call(service: Any?): Any? {
        var result: String? = null
        when (this.kind) {
            1 -> {
                val openId = service as IOpenIdInterface?
                if (openId != null) {
                    val context = this.holder as Context
                    var signatures: Array<Signature>?
                    try {
                        // Flag 64 is PackageManager.GET_SIGNATURES, so signatures is filled only
                        // with this flag.
                        val packageInfo: PackageInfo? =
                            context.packageManager.getPackageInfo(context.packageName, 64)
                        signatures = if (packageInfo != null) packageInfo.signatures else null
                    } catch (e: Exception) {
                        e.printStackTrace()
                        signatures = null
                    }
                    val sign: String?
                    if (signatures != null && signatures.size > 0) {
                        // Only the first certificate is hashed, even when the package has several.
                        val bytes = signatures[0].toByteArray()
                        sign = try {
                            val digest: MessageDigest? = MessageDigest.getInstance("SHA1")
                            if (digest != null) {
                                val hash = digest.digest(bytes)
                                val builder = StringBuilder()
                                for (b in hash) {
                                    // OR-ing 0x100 forces three hex digits, and substring keeps
                                    // the last two to get zero padding; byte 0x0a gives "10a" and
                                    // then "0a", and byte -1 gives "1ff" and then "ff".
                                    builder.append(Integer.toHexString(b.toInt() and 0xff or 0x100).substring(1, 3))
                                }
                                builder.toString()
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    } else {
                        sign = null
                    }
                    // Without a hash no transaction is made and the method returns null.
                    if (!TextUtils.isEmpty(sign)) {
                        val packageName = (this.holder as Context).packageName
                        val proxy = openId as OpenIdProxy
                        val data = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            // The remote side reads the fields in this exact order: token, package
                            // name, hash, then the requested type.
                            data.writeInterfaceToken("com.heytap.openid.IOpenID")
                            data.writeString(packageName)
                            data.writeString(sign)
                            data.writeString("OUID")
                            proxy.remote.transact(1, data, reply, 0)
                            // Rethrows an exception reported by the service before the string is
                            // read; a RemoteException from transact also propagates to the caller.
                            reply.readException()
                            result = reply.readString()
                        } finally {
                            // Both parcels go back to the pool even if the transaction throws.
                            reply.recycle()
                            data.recycle()
                        }
                    }
                }
            }

            else -> {
                // Same protocol as kind 1, differing only in the service and proxy types and in
                // how failures are logged.
                val openId = service as OpenIdService?
                if (openId != null) {
                    val context = this.holder as Context
                    var signatures: Array<Signature>?
                    try {
                        val info: PackageInfo? = PackageUtils.getPackageInfo(context, context.packageName, 64)
                        signatures = if (info != null) info.signatures else null
                    } catch (e: Throwable) {
                        val logger: Logger = DefaultLogger.getLogger()
                        (logger as DefaultLogger).log(1, e, "getPackageInfo failed", *arrayOf<Any>())
                        signatures = null
                    }
                    val sign: String?
                    if (signatures != null && signatures.size > 0) {
                        val bytes = signatures[0].toByteArray()
                        sign = try {
                            val digest: MessageDigest? = MessageDigest.getInstance("SHA1")
                            if (digest != null) {
                                val hash = digest.digest(bytes)
                                val builder = StringBuilder()
                                for (b in hash) {
                                    builder.append(Integer.toHexString(b.toInt() and 0xff or 0x100).substring(1, 3))
                                }
                                builder.toString()
                            } else {
                                null
                            }
                        } catch (e: Throwable) {
                            val logger: Logger = DefaultLogger.getLogger()
                            (logger as DefaultLogger).log(1, e, "Sign package info failed", *arrayOf<Any>())
                            null
                        }
                    } else {
                        sign = null
                    }
                    if (!TextUtils.isEmpty(sign)) {
                        val packageName = (this.holder as Context).packageName
                        val proxy = openId as OpenIdServiceProxy
                        val data = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            data.writeInterfaceToken("com.heytap.openid.IOpenID")
                            data.writeString(packageName)
                            data.writeString(sign)
                            data.writeString("OUID")
                            proxy.remote.transact(1, data, reply, 0)
                            reply.readException()
                            result = reply.readString()
                        } finally {
                            reply.recycle()
                            data.recycle()
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Removed and skipped files need no action; only onFileFound collects entries.
     */
    override fun onFileRemoved(file: File) {}

    override fun onError(code: Int) {
        // On a playback error the pager stops showing ads and the cover view becomes visible (0 is
        // View.VISIBLE), while the player itself is left as is.
        val fragment = (this.state as VideoPageHolder).fragment
        val position = LocalShortVideoFragment.currentPosition
        (fragment.binding as FragemntLocalShortVideoBinding).viewPager2.setNeedShowAd(false)
        (this.holder as PlayerHolder).coverView.visibility = 0
    }

    /**
     * Forwards to the wrapped cache after counting the put, so the tracker sees every insert even
     * when the wrapped cache returns null.
     */
    override fun cache(key: CacheKey, reference: SharedReference): SharedReference? {
        (this.state as CacheTracker).onPut()
        return (this.holder as ValueCache).cache(key, reference)
    }

    /**
     * Pads single-digit numbers with a leading zero, so 5 becomes "05" and 12 stays "12"; the
     * value must be an Int.
     */
    override fun format(value: Any?): String {
        val number = value as Int
        return TextJoin.concat(if (number < 10) "0" else "", number)
    }

    /**
     * Counts a miss for null and a hit with the key otherwise, then returns the wrapped cache's
     * answer unchanged.
     */
    override fun get(key: CacheKey): SharedReference? {
        val reference = (this.holder as ValueCache).get(key)
        if (reference == null) {
            (this.state as CacheTracker).onMiss()
        } else {
            (this.state as CacheTracker).onHit(key)
        }
        return reference
    }

    override fun onFileSkipped(file: File) {}

    override fun onComplete() {
        // After playback ends the player is released and hidden (8 is View.GONE) and the cover is
        // shown in its place.
        val fragment = (this.state as VideoPageHolder).fragment
        val position = LocalShortVideoFragment.currentPosition
        (fragment.binding as FragemntLocalShortVideoBinding).viewPager2.setNeedShowAd(false)
        (this.holder as PlayerHolder).playerView.release()
        (this.holder as PlayerHolder).playerView.visibility = 8
        (this.holder as PlayerHolder).coverView.visibility = 0
    }

    /**
     * Sets the stream's c field to the current size of its a array, holding the stream's own lock
     * so this is not interleaved with other code synchronized on it.
     */
    override fun i() {
        val stream = this.holder as A_2
        synchronized(stream) {
            stream.c = stream.a.size
        }
    }

    /**
     * Synchronized with openDatabase and containsRecord so the lazy open runs once. Nothing is
     * inserted if the table is still null.
     */
    @Synchronized
    fun insertRecord(record: Record) {
        if (this.holder as CacheTable? == null) {
            openDatabase(com.apm.insight.g_2.a)
        }
        val table = this.holder as CacheTable?
        if (table != null) {
            table.insert(this.state as SQLiteDatabase?, record)
        }
    }

    /**
     * Kind 11 builds a report with appId, channel and a config object whose Unicode-escaped labels
     * map to values read from the InitConfig in holder and the AppLogInstance in state. Any other
     * kind copies the JSON in holder and adds the appId from the ConfigStore in state.
     */
    override fun buildConfigJson(): JSONObject {
        when (this.kind) {
            11 -> {
                // Any Throwable inside is swallowed. Since config is attached only at the end, a
                // failure anywhere yields an object without config, or even without appId.
                val obj = JSONObject()
                try {
                    val config = this.holder as InitConfig
                    obj.put("appId", config.getAid())
                    obj.put("channel", config.getChannel())
                    val obj3 = JSONObject()
                    obj3.put("AppLog\u7248\u672c\u53f7", "6.15.3")
                    obj3.put("AppLog\u7248\u672c\u5730\u533a", "\u56fd\u5185")
                    obj3.put("\u63a5\u53e3\u52a0\u5bc6\u5f00\u5173", (this.state as AppLogInstance).encryptEnabled)
                    // Encryptor details are added only when encryption is on.
                    if ((this.state as AppLogInstance).encryptEnabled) {
                        val encryptor = config.getEncryptor()
                        obj3.put(
                            "\u662f\u5426\u914d\u7f6e\u4e86\u81ea\u5b9a\u4e49\u52a0\u5bc6",
                            if (encryptor == null) "\u672a\u914d\u7f6e" else "\u5ba2\u6237\u7aef\u5df2\u914d\u7f6e"
                        )
                        // The type label stays at the default unless the encryptor reports a type
                        // and that type is not "a".
                        val typed = encryptor is EncryptorTypeProvider
                        var type: String = "\u9ed8\u8ba4\u52a0\u5bc6\u7c7b\u578b"
                        if (typed && "a" != (encryptor as EncryptorTypeProvider).encryptorType()) {
                            type = (encryptor as EncryptorTypeProvider).encryptorType()
                        }
                        obj3.put("\u81ea\u5b9a\u4e49\u52a0\u5bc6\u7c7b\u578b", type)
                    }
                    obj3.put("\u65e5\u5fd7\u5f00\u5173", config.isLogEnable())
                    obj3.put("\u81ea\u5b9a\u4e49\u65e5\u5fd7\u6253\u5370", config.getLogger() != null)
                    obj3.put("AB\u5b9e\u9a8c\u5f00\u5173", config.isAbEnable())
                    obj3.put("\u81ea\u52a8\u542f\u52a8\u56fe\u5f00\u5173", config.autoStart())
                    obj3.put("\u81ea\u52a8\u6fc0\u6d3b\u5f00\u5173", config.isAutoActive())
                    obj3.put("H5\u6253\u901a\u5f00\u5173", config.isH5BridgeEnable())
                    obj3.put("H5\u5168\u57cb\u70b9\u6ce8\u5165", config.isH5CollectEnable())
                    if (config.getH5BridgeAllowlist() != null && !config.getH5BridgeAllowlist().isEmpty()) {
                        obj3.put(
                            "H5\u57df\u540d\u767d\u540d\u5355",
                            TextUtils.join("\u3001", config.getH5BridgeAllowlist())
                        )
                    }
                    obj3.put("\u4e0d\u8fc7\u6ee4H5\u57df\u540d\u5f00\u5173", config.isH5BridgeAllowAll())
                    obj3.put("\u5168\u57cb\u70b9\u5f00\u5173", config.isAutoTrackEnabled())
                    val list = ArrayList<String>()
                    // The event type is a bit mask; for example, a mask of 6 adds the labels for
                    // bits 4 and 2 but not the one for bit 8.
                    if ((config.getAutoTrackEventType() and 4) != 0) {
                        list.add("\u70b9\u51fb\u4e8b\u4ef6")
                    }
                    if ((config.getAutoTrackEventType() and 2) != 0) {
                        list.add("\u9875\u9762\u4e8b\u4ef6")
                    }
                    if ((config.getAutoTrackEventType() and 8) != 0) {
                        list.add("\u9875\u9762\u79bb\u5f00\u4e8b\u4ef6")
                    }
                    if (!list.isEmpty()) {
                        obj3.put("\u5168\u57cb\u70b9\u7c7b\u578b", TextUtils.join("\u3001", list))
                    }
                    obj3.put("\u89c6\u56fe\u66dd\u5149\u5f00\u5173", config.isExposureEnabled())
                    obj3.put("\u5185\u90e8\u76d1\u63a7\u5f00\u5173", config.isMonitorEnabled())
                    obj3.put("\u91c7\u96c6\u5c4f\u5e55\u65b9\u5411\u5f00\u5173", config.isScreenOrientationEnabled())
                    obj3.put("\u521d\u59cb\u5316UUID", config.getUserUniqueId())
                    obj3.put("\u521d\u59cb\u5316UUID\u7c7b\u578b", config.getUserUniqueIdType())
                    obj3.put("\u91c7\u96c6OAID\u5f00\u5173", config.isOaidEnabled())
                    obj3.put("\u8865\u507fOAID\u5f00\u5173", config.isReportOaidEnable())
                    obj3.put("\u91c7\u96c6ANDROID ID\u5f00\u5173", config.isAndroidIdEnabled())
                    obj3.put("\u91c7\u96c6\u8fd0\u8425\u5546\u4fe1\u606f\u5f00\u5173", config.isOperatorInfoEnabled())
                    obj3.put("\u91c7\u96c6ICCID\u5f00\u5173", config.isIccIdEnabled())
                    obj3.put("\u91c7\u96c6SerialNumber\u5f00\u5173", config.isSerialNumberEnable())
                    obj3.put("\u81ea\u52a8\u91c7\u96c6FRAGMENT\u5f00\u5173", config.isAutoTrackFragmentEnabled())
                    obj3.put("\u540e\u53f0\u9759\u9ed8\u5f00\u5173", config.isSilenceInBackground())
                    obj3.put("\u9e3f\u8499\u8bbe\u5907\u91c7\u96c6\u5f00\u5173", config.isHarmonyEnabled())
                    obj3.put("\u9690\u79c1\u6a21\u5f0f\u5f00\u5173", (this.state as AppLogInstance).privacyMode)
                    val appLog = this.state as AppLogInstance
                    obj3.put(
                        "\u7981\u6b62\u91c7\u96c6\u8be6\u7ec6\u4fe1\u606f\u5f00\u5173",
                        !(appLog.sensitiveInfo != null && !appLog.sensitiveInfo.collectEnabled)
                    )
                    // Only bit 1 of the crash type mask is checked; when it is set the value is
                    // "JAVA", otherwise a fixed label.
                    obj3.put(
                        "\u91c7\u96c6Crash",
                        if ((1 and config.getTrackCrashType()) != 0) "JAVA" else "\u4e0d\u91c7\u96c6"
                    )
                    obj3.put("ALINK\u76d1\u542c", false)
                    obj3.put("\u81ea\u5b9a\u4e49\u6fc0\u6d3b\u53c2\u6570", false)
                    obj3.put("\u5ef6\u8fdf\u6df1\u5ea6\u94fe\u63a5\u5f00\u5173", config.isDeferredALinkEnabled())
                    obj3.put("\u7f13\u5b58\u6587\u4ef6\u540d\u79f0", config.getSpName())
                    obj3.put("\u6570\u636e\u5e93\u6587\u4ef6\u540d\u79f0", config.getDbName())
                    obj3.put("\u76d1\u542c\u751f\u547d\u5468\u671f", config.isHandleLifeCycle())
                    obj3.put("\u5c0f\u7248\u672c\u53f7", config.getVersionMinor())
                    obj3.put("\u7248\u672c\u53f7\u7f16\u7801", config.getVersionCode().toString())
                    obj3.put("\u7248\u672c\u53f7", config.getVersion())
                    obj3.put("\u5e94\u7528\u540d\u79f0", config.getAppName())
                    config.getPicker()
                    obj3.put("\u5708\u9009\u914d\u7f6e", false)
                    obj3.put(
                        "\u5f53\u524d\u8fdb\u7a0b",
                        if ((this.state as AppLogInstance).processInfo.isMainProcess()) "\u4e3b\u8fdb\u7a0b" else "\u5b50\u8fdb\u7a0b"
                    )
                    obj3.put("\u5730\u533a", config.getRegion())
                    obj3.put("\u8bed\u8a00", config.getLanguage())
                    obj3.put("PLAY\u5f00\u5173", config.isPlayEnable())
                    obj3.put("Gaid\u5f00\u5173", config.isGaidEnabled())
                    if (config.isGaidEnabled()) {
                        obj3.put("GAID \u83b7\u53d6\u8d85\u65f6\u65f6\u95f4", config.getGaidTimeOutMilliSeconds())
                    }
                    obj3.put("PageMeta\u63a5\u53e3\u6ce8\u89e3\u5f00\u5173", config.isPageMetaAnnotationEnable())
                    val hosts: String
                    // Hosts are gathered from the URI config fields that are set, in a fixed
                    // order, and joined with the same separator as the lists above. Without a URI
                    // config a fixed default label is used.
                    if (config.getUriConfig() != null) {
                        val list1 = ArrayList<String?>()
                        if (config.getUriConfig().d != null) {
                            list1.addAll(Arrays.asList(*config.getUriConfig().d))
                        }
                        if (JsonUtils.isNotEmpty(config.getUriConfig().a)) {
                            list1.add(config.getUriConfig().a)
                        }
                        if (JsonUtils.isNotEmpty(config.getUriConfig().e)) {
                            list1.add(config.getUriConfig().e)
                        }
                        if (JsonUtils.isNotEmpty(config.getUriConfig().f)) {
                            list1.add(config.getUriConfig().f)
                        }
                        if (JsonUtils.isNotEmpty(config.getUriConfig().c)) {
                            list1.add(config.getUriConfig().c)
                        }
                        if (JsonUtils.isNotEmpty(config.getUriConfig().e)) {
                            list1.add(config.getUriConfig().e)
                        }
                        if (JsonUtils.isNotEmpty(null)) {
                            list1.add(null)
                        }
                        if (JsonUtils.isNotEmpty(config.getUriConfig().g)) {
                            list1.add(config.getUriConfig().g)
                        }
                        if (JsonUtils.isNotEmpty(config.getUriConfig().b)) {
                            list1.add(config.getUriConfig().b)
                        }
                        if (JsonUtils.isNotEmpty(config.getUriConfig().i)) {
                            list1.add(config.getUriConfig().i)
                        }
                        if (JsonUtils.isNotEmpty(config.getUriConfig().h)) {
                            list1.add(config.getUriConfig().h)
                        }
                        hosts = TextUtils.join("\u3001", list1)
                    } else {
                        hosts = "SaaS\u9ed8\u8ba4"
                    }
                    obj3.put("\u670d\u52a1\u57df\u540d\u914d\u7f6e", hosts)
                    obj.put("config", obj3)
                } catch (unused: Throwable) {
                }
                // Returned even when building failed part way, so callers always get an object.
                return obj
            }

            else -> {
                val obj = JSONObject()
                val obj2 = JSONObject()
                // Copies into a new object so the caller cannot change the JSON kept in holder
                // through the result.
                JsonUtils.copy(this.holder as JSONObject, obj2)
                try {
                    obj.put("appId", (this.state as ConfigStore).engine.appId)
                    obj.put("config", obj2)
                } catch (unused: Throwable) {
                }
                return obj
            }
        }
    }

    /**
     * Opens a writable database into state and a new table into holder. A failure is only logged,
     * and holder is set either way, so the lazy open in insertRecord and containsRecord runs at
     * most once per instance.
     */
    @Synchronized
    fun openDatabase(context: Context?) {
        try {
            this.state = SQLiteHelper(context).writableDatabase
        } catch (unused: Throwable) {
            Diagnostics.logFailure()
        }
        this.holder = CacheTable()
    }

    /**
     * Rethrows the exception captured by the stream, handing the decoded bitmap back to the pool first.
     */
    override fun m(bitmap: Bitmap?, pool: BitmapStore) {
        val exception = (this.state as ExceptionCatchingStream).exception
        if (exception != null) {
            if (bitmap != null) {
                // The bitmap goes back to the pool before the exception leaves this method, so it
                // is not lost when decoding is abandoned.
                pool.put(bitmap)
            }
            throw exception
        }
    }

    /**
     * Pushes EMPTY_ARRAY, writes each element through writeValue, then pops. The first element
     * turns the state into NONEMPTY_ARRAY without a comma, and every later element gets a comma
     * from beforeValue.
     */
    @Throws(IOException::class, JSONException::class)
    fun writeArray(array: JSONArray) {
        val value: NestingState = NestingState.EMPTY_ARRAY
        // Runs against the enclosing container before the new one is pushed, so the array itself
        // gets the comma or colon it needs.
        beforeValue()
        (this.state as MutableList<NestingState>).add(value)
        (this.holder as Writer).write("[")
        var i: Int = 0
        while (i < array.length()) {
            writeValue(array.get(i))
            i++
        }
        // Peeks before popping; an empty stack here throws IndexOutOfBoundsException.
        resetBuffer()
        val list = this.state as MutableList<NestingState>
        list.removeAt(list.size - 1)
        (this.holder as Writer).write("]")
    }

    /**
     * Writes members in the object's key order. For {"a":1,"b":2} the first key sees EMPTY_OBJECT
     * and gets no comma; writeValue then writes ":" and marks the object NONEMPTY_OBJECT, so the
     * second key gets a comma, giving {"a":1,"b":2}.
     */
    @Throws(IOException::class, JSONException::class)
    fun writeObject(obj: JSONObject) {
        val nullObject: NestingState = NestingState.EMPTY_OBJECT
        beforeValue()
        (this.state as MutableList<NestingState>).add(nullObject)
        (this.holder as Writer).write("{")
        val keys: Iterator<String> = obj.keys()
        while (keys.hasNext()) {
            val next: String = keys.next()
            val r3: Any? = obj.get(next)
            // Any state other than the two object states means the stack is out of step, and
            // writing stops with an exception.
            val resetBuffer: NestingState = resetBuffer()
            if (resetBuffer == NestingState.NONEMPTY_OBJECT) {
                (this.holder as Writer).write(44)
            } else if (resetBuffer != NestingState.EMPTY_OBJECT) {
                throw JSONException("Nesting problem")
            }
            val list: MutableList<NestingState> = this.state as MutableList<NestingState>
            // Marks the object as waiting for a value, which makes the next beforeValue write a
            // colon.
            list.set(list.size - 1, NestingState.DANGLING_KEY)
            // Written directly, not through writeValue, so the key itself triggers no separator
            // handling.
            writeString(next)
            writeValue(r3)
        }
        resetBuffer()
        val list = this.state as MutableList<NestingState>
        list.removeAt(list.size - 1)
        (this.holder as Writer).write("}")
    }

    /**
     * Sends one JSON reply holding the success flag, the random value kept in state, the code and
     * the status; if building the object throws a JSONException, nothing is sent.
     */
    fun sendResult(success: Boolean, code: JSONObject?, status: String?) {
        try {
            (this.holder as JsCallback).send(
                JSONObject().put("success", success).put("random", this.state as String?).put("code", code)
                    .put("status", status)
            )
        } catch (e: JSONException) {
        }
    }

    /**
     * Returns false when no table could be created; otherwise the table decides, using the
     * database held in state.
     */
    @Synchronized
    fun containsRecord(key: String): Boolean {
        if (this.holder as CacheTable? == null) {
            openDatabase(com.apm.insight.g_2.a)
        }
        val table = this.holder as CacheTable?
        if (table != null) {
            return table.contains(this.state as SQLiteDatabase?, key)
        }
        return false
    }

    /**
     * Arrays and objects handle their own separators. Every other value first calls beforeValue,
     * then is written as a literal or a quoted string.
     */
    @Throws(JSONException::class, IOException::class)
    fun writeValue(value: Any?) {
        if (value is JSONArray) {
            writeArray(value)
            return
        }
        if (value is JSONObject) {
            writeObject(value)
            return
        }
        beforeValue()
        // Both Kotlin null and JSONObject.NULL are written as the bare literal null.
        if (value != null && value !== JSONObject.NULL) {
            if (value is Boolean) {
                (this.holder as Writer).write(value.toString())
            } else if (value is Number) {
                // Numbers use org.json's own formatting, so they match what JSONObject.toString
                // would produce.
                val string: String = JSONObject.numberToString(value)
                (this.holder as Writer).write(string)
            } else {
                writeString(value.toString())
            }
        } else {
            (this.holder as Writer).write("null")
        }
    }

    @Throws(IOException::class)
    fun writeString(value: String) {
        (this.holder as Writer).write("\"")
        val length: Int = value.length
        var i: Int = 0
        while (i < length) {
            val c: Char = value[i]
            if (c == '"' || c == '\\' || c == '/') {
                (this.holder as Writer).write(92)
                (this.holder as Writer).write(c.code)
            } else if (c == '\b') {
                (this.holder as Writer).write("\\b")
            } else if (c == '\t') {
                (this.holder as Writer).write("\\t")
            } else if (c == '\n') {
                (this.holder as Writer).write("\\n")
            } else if (c == '\u000c') {
                (this.holder as Writer).write("\\f")
            } else if (c == '\r') {
                (this.holder as Writer).write("\\r")
            } else if (c.code <= 31) {
                (this.holder as Writer).write(String.format("\\u%04x", c.code))
            } else {
                (this.holder as Writer).write(c.code)
            }
            i++
        }
        (this.holder as Writer).write("\"")
    }

    /**
     * For kind 7 it lists each group from most to least recently polled as {key:count}; two groups
     * give "GroupedLinkedMap( {k1:2}, {k2:0} )".
     */
    override fun toString(): String {
        when (this.kind) {
            3 -> return ""
            7 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = this.holder as LinkedNode
                var current: LinkedNode = head.next
                var hasEntries = false
                while (current != head) {
                    builder.append('{')
                    builder.append(current.key)
                    builder.append(':')
                    val values = current.values
                    builder.append(if (values != null) values.size else 0)
                    builder.append("}, ")
                    current = current.next
                    hasEntries = true
                }
                // Drops the ", " after the last group; with no groups the text stays
                // "GroupedLinkedMap(  )".
                if (hasEntries) {
                    builder.delete(builder.length - 2, builder.length)
                }
                return builder.append(" )").toString()
            }

            else -> return super.toString()
        }
    }

    /**
     * Returns the innermost nesting state without removing it.
     */
    fun resetBuffer(): NestingState {
        val list = this.state as MutableList<NestingState>
        return list.get(list.size - 1)
    }

    @Throws(IOException::class, JSONException::class)
    fun beforeValue() {
        val list = this.state as MutableList<NestingState>
        if (list.isEmpty()) {
            return
        }
        val resetBuffer: NestingState = resetBuffer()
        val list2 = this.state as MutableList<NestingState>
        if (resetBuffer == NestingState.EMPTY_ARRAY) {
            list2.set(list2.size - 1, NestingState.NONEMPTY_ARRAY)
            return
        }
        if (resetBuffer == NestingState.NONEMPTY_ARRAY) {
            (this.holder as Writer).write(44)
            return
        }
        if (resetBuffer != NestingState.DANGLING_KEY) {
            if (resetBuffer == NestingState.NULL) {
                return
            }
            throw JSONException("Nesting problem")
        }
        (this.holder as Writer).write(":")
        list2.set(list2.size - 1, NestingState.NONEMPTY_OBJECT)
    }

    /**
     * Finds or creates the group for key and moves it right after the sentinel, marking it most
     * recently used. It then takes the newest value, or returns null when the group is empty.
     * Empty groups stay linked until removeLast passes over them.
     */
    fun pollFromKey(key: PoolKey): Any? {
        val map = this.state as MutableMap<PoolKey, LinkedNode>
        var linkedNode: LinkedNode? = map[key]
        if (linkedNode == null) {
            linkedNode = LinkedNode(key)
            map[key] = linkedNode
        } else {
            // As in put2, the caller's key is passed to offer() when an equal key is already
            // stored.
            key.offer()
        }
        // unlink the node and move it to the head of the list
        val linkedNode2: LinkedNode = linkedNode.prev
        linkedNode2.next = linkedNode.next
        linkedNode.next.prev = linkedNode2
        val head = this.holder as LinkedNode
        linkedNode.prev = head
        linkedNode.next = head.next
        linkedNode.next.prev = linkedNode
        linkedNode.prev.next = linkedNode
        // Removing the last element keeps this O(1) and returns the newest value first.
        val list = linkedNode.values
        val size = if (list == null) 0 else list.size
        var value: Any? = null
        if (size > 0) {
            value = linkedNode.values.removeAt(size - 1)
        }
        return value
    }

    /**
     * Reads the image orientation. Kind 4 parses a byte buffer; other kinds read through a stream
     * opened on the rewound file descriptor, with buffers from the array pool.
     */
    @Throws(IOException::class)
    fun decodeStream(parser: HeaderParser): Int {
        return when (this.kind) {
            4 -> try {
                parser.getOrientationFromBuffer(this.holder as ByteBuffer, this.state as ArrayStore)
            } finally {
                // Rewinding in finally leaves the buffer at position zero for the next reader,
                // even after a parse error.
                ByteBuffers.rewind(this.holder as ByteBuffer)
            }

            else -> {
                // The finally block calls b() on the stream and rewinds the descriptor again, so
                // the file offset is reset for later decoders.
                var inputStream: A_2? = null
                try {
                    inputStream = A_2(
                        FileInputStream(
                            (this.holder as ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor
                        ), this.state as ArrayStore
                    )
                    parser.getOrientationFromStream(inputStream, this.state as ArrayStore)
                } finally {
                    if (inputStream != null) {
                        inputStream.b()
                    }
                    (this.holder as ParcelFileDescriptorRewinder).rewindAndGet()
                }
            }
        }
    }

    /**
     * Falls back to a fresh array when no pool is set. Otherwise the array comes from the pool,
     * which may return an array longer than requested.
     */
    fun getByteArray(size: Int): ByteArray {
        if (this.state as ArrayStore? == null) {
            return ByteArray(size)
        }
        val pool = this.state as ArrayStore
        return (pool as LruArrayStore).get(size, ByteArray::class.java) as ByteArray
    }

    /**
     * Copies the whole input into a pooled output stream. After each non-empty read it hands the
     * partial result to onIntermediate and reports progress, and onFinal receives the complete
     * stream at end of input.
     */
    @Throws(IOException::class)
    fun copyStream(data: InputStream) {
        CoroutineUtils.isTracing()
        val aVar: ContentResponse = this.state as ContentResponse
        val fetchListener: FetchListener = this.holder as FetchListener
        val factory: StreamFactory = aVar.factory as StreamFactory
        val outputStream = InputStreamWriter(factory.memoryPool)
        val bytePool: ByteArrayPool = aVar.pool as LruByteArrayPool
        // A 16384-byte buffer is borrowed from the pool and must go back to it, which the finally
        // block ensures.
        val bArr: ByteArray = bytePool.get(16384) as ByteArray
        try {
            while (true) {
                val read: Int = data.read(bArr)
                if (read < 0) {
                    break
                }
                // A read that returns zero bytes triggers no callback; only -1 ends the loop.
                if (read > 0) {
                    outputStream.write(bArr, 0, read)
                    aVar.onIntermediate(outputStream, fetchListener)
                    // progress approaches 1 as more bytes arrive
                    val progress: Float = 1.0f - Math.exp(-outputStream.count / 50000.0).toFloat()
                    // For example, 50000 bytes gives about 0.632, 100000 about 0.865 and 150000
                    // about 0.950, so the value climbs toward 1 without reaching it.
                    fetchListener.consumer.onProgress(progress)
                }
            }
            // Runs only after a normal end of input; if a read throws, the final callback is
            // skipped but the cleanup still happens.
            aVar.onFinal(outputStream, fetchListener)
        } finally {
            // Runs on success or failure, returning the buffer and closing the output stream.
            bytePool.release(bArr)
            outputStream.close()
        }
        CoroutineUtils.isTracing()
    }

    /**
     * A failed upload does nothing. On success, every bean in holder gets the same timestamp in
     * its f field and is passed, together with state, to r_2.a.
     */
    override fun a(success: Boolean, message: String?) {
        if (success) {
            al.c("[UserInfo] Successfully uploaded user info.")
            val currentTimeMillis: Long = System.currentTimeMillis()
            for (bean in this.holder as List<UserInfoBean>) {
                bean.f = currentTimeMillis
                com.tencent.bugly.proguard.r_2.a(this.state as com.tencent.bugly.proguard.r_2, bean, true)
            }
        }
    }

    /**
     * Asks c_2.e for an entry describing the visited file and keeps only entries whose type is
     * ".cnt", adding a record built from the resource id and the file to the list in holder.
     */
    override fun onFileFound(file: File) {
        val cacheEntry: CacheTable? =
            com.facebook.cache.disk.c_2.e(this.state as com.facebook.cache.disk.c_2, file)
        if (cacheEntry != null && cacheEntry.type == ".cnt") {
            (this.holder as MutableList<Any>).add(com.facebook.cache.disk.a(cacheEntry.resourceId, file))
        }
    }

    /**
     * Shared instance created on first access.
     */
    companion object {
        @JvmField
        @Volatile
        var sInstance: CookieInfo? = null

        /**
         * Double-checked locking: the volatile field lets the unlocked check see a fully built
         * instance, and the lock makes sure only one instance is created. The instance has kind 0,
         * so holder and state are null.
         */
        @JvmStatic
        val instance: CookieInfo
            get() {
                if (sInstance == null) {
                    synchronized(CookieInfo::class.java) {
                        if (sInstance == null) {
                            sInstance = CookieInfo(0)
                        }
                    }
                }
                return sInstance!!
            }
    }
}
