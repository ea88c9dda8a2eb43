/*
 * Gathers small helpers that a monitoring layer shares: nested JSON lookups, process and
 * foreground checks, memory snapshots written into a report object, file and stream utilities,
 * Kotlin type rewriting, an RC4 byte transform and app-log event posting. Most methods are
 * stateless. A few cache results in fields of the object: the process name, the BuildConfig class
 * lookup and the app-log switch. The memory helpers are meant to be driven through putMemoryInfo,
 * which fills one JSON object under three keys and swallows any failure. The app-log helpers all
 * check isAppLogDisabled first, so nothing is posted until appLogEnabled is set to true.
 */
package apm.util

import core.Callbacks
import core.SupplierCallback
import core.TextChecks
import core.ValueSupplier
import drawable.AnimatedDrawable
import drawable.ContainerDrawable
import drawable.WrapperDrawable
import Z5.j_2
import Z5.l_2
import fileio.FileVisitor
import applog.AppLogCallback
import applog.AppLogDispatcher
import applog.AppLogMessage
import strings.StringFormatter
import crypto.Rc4State
import descriptor.DescriptorNames
import json.JsonHelper
import config.FeatureFlags
import lifecycle.AppStateTracker
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Debug
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Field
import java.util.Arrays
import java.util.zip.ZipInputStream
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.jvm.internal.calls.Caller
import kotlin.reflect.jvm.internal.impl.builtins.t_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.i_2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.p_2
import kotlin.reflect.jvm.internal.impl.resolve.k_2
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlin.coroutines.CoroutineContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 通用工具类
 */
object AppUtils {

    /**
     * Tri-state switch for app-log posting, marked volatile so a write on one thread is seen by
     * posters on others; null counts as disabled, just like false.
     */
    @JvmField
    @Volatile
    var appLogEnabled: Boolean? = null

    @JvmField
    val callbacks = Callbacks(1)

    /**
     * Reads the string found under the key path, e.g. keys ("a","b","c") reads json.a.b and then
     * optString("c"); a missing last key yields an empty string, not null, while a missing parent
     * or a null json yields null. At least one key is required, since the last index is read
     * directly.
     */
    @JvmStatic
    fun getJsonString(json: JSONObject?, vararg keys: String): String? {
        val obj = getNestedJsonObject(json, *keys) ?: return null
        val str = obj.optString(keys[keys.size - 1])
        CoroutineUtils.debugLog("normal get configArray: " + keys[keys.size - 1] + " : " + str)
        return str
    }

    /**
     * Same walk as getJsonString, but returns def when a parent node is missing or when the last
     * key is absent or not convertible to an int.
     */
    @JvmStatic
    fun getJsonInt(json: JSONObject?, def: Int, vararg keys: String): Int {
        val obj = getNestedJsonObject(json, *keys)
        if (obj == null) {
            return def
        }
        val `val` = obj.optInt(keys[keys.size - 1], def)
        CoroutineUtils.debugLog("normal get jsonInt: " + keys[keys.size - 1] + " : " + `val`)
        return `val`
    }

    // Walks every key but the last one and returns the object that should hold the last key.
    @JvmStatic
    fun getNestedJsonObject(json: JSONObject?, vararg keys: String): JSONObject? {
        if (json == null) {
            RuntimeException()
            com.apm.insight.g_2.g.isDebugMode()
            return null
        }

        var temp = json
        for (i in 0..keys.size - 2) {
            // The non-null assertion holds because a null step returns early just below.
            temp = temp!!.optJSONObject(keys[i])
            if (temp == null) {
                CoroutineUtils.debugLog("err get json: not found node:" + keys[i])
                return null
            }
        }
        return temp
    }

    @JvmStatic
    fun isEmptyArray(array: JSONArray?): Boolean {
        return array == null || array.length() == 0
    }

    @JvmField
    var processName: String? = null

    /**
     * By Android convention a process name containing ':' belongs to a secondary process, so it is
     * rejected before the package-name comparisons; an unknown (empty) name also yields false.
     */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        val processName = getProcessName()
        if (processName != null && processName.contains(":")) {
            return false
        } else if (processName != null && processName == context.packageName) {
            return true
        } else {
            return processName != null && processName == context.applicationInfo.processName
        }
    }

    /**
     * The name is cached in processName after a successful lookup; if the lookup throws or yields
     * empty, the field stays empty and the next call tries again, while this call returns "".
     */
    @JvmStatic
    fun getProcessName(): String {
        if (!TextUtils.isEmpty(processName)) {
            return processName!!
        }
        try {
            processName = com.bumptech.glide.ScreenHelpers.processName()
        } catch (e: Throwable) {
        }
        val name = processName
        return name ?: ""
    }

    /**
     * The multiplication is done in Long so large kilobyte counts cannot overflow Int; e.g. 4
     * gives 4096, and any negative input is clamped to 0.
     */
    @JvmStatic
    fun kbToBytes(kb: Int): Long {
        if (kb < 0) {
            return 0
        }
        return kb * 1024L
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun addDalvikMemoryInfo(memJson: JSONObject) {
        // The Debug.MemoryInfo counters are reported in kilobytes, so each value goes through
        // kbToBytes before it is stored under "memory_info".
        val dalvikInfo = Debug.MemoryInfo()
        Debug.getMemoryInfo(dalvikInfo)
        val j = JSONObject()
        j.put("dalvikPrivateDirty", kbToBytes(dalvikInfo.dalvikPrivateDirty))
        j.put("dalvikPss", kbToBytes(dalvikInfo.dalvikPss))
        j.put("dalvikSharedDirty", kbToBytes(dalvikInfo.dalvikSharedDirty))
        j.put("nativePrivateDirty", kbToBytes(dalvikInfo.nativePrivateDirty))
        j.put("nativePss", kbToBytes(dalvikInfo.nativePss))
        j.put("nativeSharedDirty", kbToBytes(dalvikInfo.nativeSharedDirty))
        j.put("otherPrivateDirty", kbToBytes(dalvikInfo.otherPrivateDirty))
        j.put("otherPss", kbToBytes(dalvikInfo.otherPss))
        j.put("otherSharedDirty", kbToBytes(dalvikInfo.otherSharedDirty))
        // The graphics stat can be absent or non-numeric; any failure there just leaves the key
        // out, and the other fields are still written.
        try {
            val stat = dalvikInfo.getMemoryStat("summary.graphics")
            if (!TextUtils.isEmpty(stat)) {
                j.put("summary.graphics", kbToBytes(stat.toInt()))
            }
        } catch (e: Throwable) {
        }

        j.put("totalPrivateClean", kbToBytes(dalvikInfo.totalPrivateClean))
        j.put("totalPrivateDirty", kbToBytes(dalvikInfo.totalPrivateDirty))
        j.put("totalPss", kbToBytes(dalvikInfo.totalPss))
        j.put("totalSharedClean", kbToBytes(dalvikInfo.totalSharedClean))
        j.put("totalSharedDirty", kbToBytes(dalvikInfo.totalSharedDirty))
        j.put("totalSwappablePss", kbToBytes(dalvikInfo.totalSwappablePss))
        memJson.put("memory_info", j)
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun addSystemMemoryInfo(memJson: JSONObject, activityManager: ActivityManager) {
        val j = JSONObject()
        val mi = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(mi)
        j.put("availMem", mi.availMem)
        j.put("lowMemory", mi.lowMemory)
        j.put("threshold", mi.threshold)
        j.put("totalMem", mi.totalMem)
        memJson.put("sys_memory_info", j)
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun addAppMemoryInfo(memJson: JSONObject, am: ActivityManager?) {
        val j = JSONObject()
        // 200 shifted left by 20 is 209,715,200 bytes (200 MiB), the native-heap size above which
        // the filter is set to "true".
        val maxNativeHeap: Long = 200L shl 20
        val allocated = Debug.getNativeHeapAllocatedSize()

        JsonHelper.putNested(memJson, "filters", "native_heap_leak", (allocated > maxNativeHeap).toString())
        j.put("native_heap_size", Debug.getNativeHeapSize())
        j.put("native_heap_alloc_size", Debug.getNativeHeapAllocatedSize())
        j.put("native_heap_free_size", Debug.getNativeHeapFreeSize())
        val runtime = Runtime.getRuntime()
        val jMax = runtime.maxMemory()
        val jFree = runtime.freeMemory()
        val jTotal = runtime.totalMemory()
        j.put("max_memory", jMax)
        j.put("free_memory", jFree)
        j.put("total_memory", jTotal)

        // Flags the Java heap when used memory (total minus free) exceeds 95% of the maximum; e.g.
        // with a 256 MiB max the flag flips once usage passes about 243 MiB.
        JsonHelper.putNested(memJson, "filters", "java_heap_leak", (jTotal - jFree > (jMax * 0.95f)).toString() + "")

        // The memory-class figures are added only when an ActivityManager is available; the heap
        // figures above are written either way.
        if (am != null) {
            j.put("memory_class", am.memoryClass)
            j.put("large_memory_class", am.largeMemoryClass)
        }
        memJson.put("app_memory_info", j)
    }

    /**
     * Any exception, including the JSONException the helpers declare, is swallowed, so memJson may
     * end up only partly filled if a step fails midway.
     */
    @JvmStatic
    fun putMemoryInfo(context: Context, memJson: JSONObject) {
        try {
            addDalvikMemoryInfo(memJson)

            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            if (am != null) {
                addSystemMemoryInfo(memJson, am)
            }
            // Called even when am is null, because addAppMemoryInfo accepts null and then skips
            // only the memory-class fields.
            addAppMemoryInfo(memJson, am)

        } catch (e: Throwable) {
        }
    }

    /**
     * With no context the tracker flag is the whole answer; otherwise a set flag means true, and a
     * cleared flag falls back to asking ActivityManager for the top task.
     */
    @JvmStatic
    fun isAppInForeground(pContext: Context?): Boolean {
        if (pContext == null) {
            return AppStateTracker.getInstance().foreground
        }
        // 没置位，不在前台
        if (!AppStateTracker.getInstance().foreground) {
            val pkName = pContext.packageName
            try {
                val activityManager = pContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                if (activityManager != null) {
                    // Only the single most recent task is requested; the app counts as foreground
                    // when that task's top activity has this package name.
                    val appTask = activityManager.getRunningTasks(1)
                    if (appTask == null || appTask.isEmpty()) {
                        return false
                    }

                    val top = appTask[0].topActivity
                    return top != null && pkName == top.packageName
                }
            } catch (e: Throwable) {
            }
            return false
        } else {
            return true
        }
    }

    /**
     * Clears the system property of that name first, ignoring any failure. When the feature-flag
     * check fails, the result is "". When it passes, "" is returned only if the config file
     * existed under external storage and a delete was attempted; otherwise the result is null.
     */
    @JvmStatic
    fun getNlSysConfig(name: String?): String? {
        try {
            System.clearProperty(name)
        } catch (e: Throwable) {
        }
        var result: String? = ""
        if (FeatureFlags.isEnabled("")) {
            val configPath = StringFormatter.concat(StringBuilder(".SystemConfig"), File.separator, name)
            try {
                if (SessionUtils.canAccessExternalStorage()) {
                    val absolutePath = Environment.getExternalStorageDirectory().absolutePath
                    val configFile = File(absolutePath, configPath)
                    if (configFile.exists()) {
                        configFile.delete()
                        return result
                    }
                }
            } catch (e: Exception) {
            }
            result = null
        }
        return result
    }

    /**
     * Unlike getNlSysConfig, this deletes only a regular file at that path; a directory with the
     * same name is left alone.
     */
    @JvmStatic
    fun removeSystemConfigFile(name: String?) {
        try {
            System.clearProperty(name)
        } catch (e: Throwable) {
        }

        if (SessionUtils.canAccessExternalStorage()) {
            val oldFile = StringFormatter.concat(StringBuilder(".SystemConfig"), File.separator, name)
            try {
                if (SessionUtils.canAccessExternalStorage()) {
                    val oldf = File(Environment.getExternalStorageDirectory(), oldFile)

                    if (oldf.exists() && oldf.isFile) {
                        oldf.delete()
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    @JvmStatic
    fun saveString(sp: SharedPreferences, key: String, value: String) {
        // apply() commits to memory at once and writes to disk asynchronously, so the caller gets
        // no success result.
        sp.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun isLogcatEmpty(logcat: JSONObject?): Boolean {
        // Counts as empty when the object is null or has no keys, or when its "logcat" entry is
        // missing, not an array, or an empty array.
        return logcat == null || logcat.length() == 0 || isEmptyArray(logcat.optJSONArray("logcat"))
    }

    /**
     * Set once a lookup has been tried, so a failed Class.forName is not repeated on every call.
     */
    @JvmField
    var buildConfigLookedUp: Boolean = false

    @JvmField
    var buildConfigClass: Class<*>? = null

    /**
     * Resolves "<packageName>.BuildConfig" at most once; on ClassNotFoundException the method
     * keeps returning null from then on.
     */
    @JvmStatic
    fun getBuildConfigClass(context: Context): Class<*>? {
        if (buildConfigClass == null && !buildConfigLookedUp) {
            try {
                buildConfigClass = Class.forName(context.packageName + ".BuildConfig")
            } catch (e: ClassNotFoundException) {
            }
            buildConfigLookedUp = true
        }
        return buildConfigClass
    }

    @JvmField
    var hiddenField: Field? = null

    @JvmField
    var hiddenFieldAlt: Field? = null

    /**
     * Depth-first: a subdirectory is emptied before delete() is called on it, since File.delete
     * only removes empty directories. The directory passed in is itself kept.
     */
    @JvmStatic
    fun deleteDirectoryContents(file: File) {
        val files = file.listFiles()
        if (files != null) {
            for (child in files) {
                if (child.isDirectory) {
                    deleteDirectoryContents(child)
                }
                child.delete()
            }
        }
    }

    // Each set bit in mask replaces the matching argument with its default value.
    @JvmStatic
    fun fuseWithDefaults(
        flow: FusibleFlow<*>,
        context: CoroutineContext?,
        capacity: Int,
        onBufferOverflow: BufferOverflow?,
        mask: Int
    ): Flow<*> {
        // When a mask bit is clear, the matching argument must be non-null or the assertion
        // throws. E.g. mask 5 gives EmptyCoroutineContext, the given capacity and SUSPEND, while
        // mask 2 keeps the given context and overflow policy and uses -3 as the capacity.
        return flow.fuse(
            if ((mask and 1) != 0) EmptyCoroutineContext else context!!,
            if ((mask and 2) != 0) -3 else capacity,
            if ((mask and 4) != 0) BufferOverflow.SUSPEND else onBufferOverflow!!
        )
    }

    /**
     * Searches depth-first through wrappers and container layers and returns the first
     * AnimatedDrawable found, so an earlier layer wins over a later one.
     */
    @JvmStatic
    fun findAnimatedDrawable(drawable: Drawable?): AnimatedDrawable? {
        if (drawable == null) {
            return null
        }
        if (drawable is AnimatedDrawable) {
            return drawable
        }
        if (drawable is WrapperDrawable) {
            return findAnimatedDrawable(drawable.getWrappedDrawable())
        }
        if (drawable is ContainerDrawable) {
            val length = drawable.layers.size
            for (i in 0 until length) {
                val found = findAnimatedDrawable(drawable.getLayer(i))
                if (found != null) {
                    return found
                }
            }
        }
        return null
    }

    /**
     * Works together with needsSpecialHandling: a type parameter qualifies when its representative
     * upper bound does. Recursion stops at the first type that is not a type parameter.
     */
    @JvmStatic
    fun isTypeParameterWithMatchingBound(type: KotlinType): Boolean {
        val typeParameter = type.constructor.declarationDescriptor as? TypeParameterDescriptor ?: return false
        return needsSpecialHandling(CoroutineUtils.representativeUpperBound(typeParameter))
    }

    /**
     * Returns the same instance when nothing changes. An empty argument list changes only the
     * attributes. A j_2 is rebuilt through its own constructor, with a copy of its g array so the
     * new instance does not share that array. Any other type is rebuilt by KotlinTypeFactory.
     */
    @JvmStatic
    fun replaceSimpleType(
        type: SimpleType,
        newArguments: List<TypeProjection>,
        newAttributes: TypeAttributes
    ): SimpleType {
        if (newArguments.isEmpty() && newAttributes === type.attributes) {
            return type
        }
        if (newArguments.isEmpty()) {
            return type.replaceAttributes(newAttributes)
        }
        if (type is j_2) {
            val formatParams = type.g
            val copiedParams = Arrays.copyOf(formatParams, formatParams.size)
            val constructor: TypeConstructor = type.b
            val memberScope: MemberScope = type.c
            val kind: l_2 = type.d
            val markedNullable = type.f
            return j_2(constructor, memberScope, kind, newArguments, markedNullable, *copiedParams)
        }
        return KotlinTypeFactory.simpleType(newAttributes, type.constructor, newArguments, type.isMarkedNullable)
    }

    // Bit 2 of mask takes the type's own annotations instead of newAnnotations.
    @JvmStatic
    fun replaceTypeWithDefaults(
        type: KotlinType,
        newArguments: List<TypeProjection>,
        newAnnotations: Annotations?,
        mask: Int
    ): KotlinType {
        // When bit 2 is clear, newAnnotations must be non-null.
        val annotations = if ((mask and 2) != 0) type.annotations else newAnnotations!!
        var result = type
        // Comparisons here are by identity: the type is rebuilt only when a non-empty argument
        // list differs from the current one, or when the annotations object differs; otherwise the
        // original type is returned untouched.
        if (newArguments.isNotEmpty() && newArguments !== type.arguments || annotations !== type.annotations) {
            val newAttributes = TypeAttributeUtils.replaceAnnotations(
                type.attributes,
                if (annotations is p_2 && annotations.isEmpty()) i_2.a else annotations
            )
            val unwrapped = type.unwrap()
            // A flexible type has both of its bounds rewritten the same way and is then
            // recombined; every other unwrapped type must be a SimpleType.
            if (unwrapped is FlexibleType) {
                result = KotlinTypeFactory.flexibleType(
                    replaceSimpleType(unwrapped.lowerBound, newArguments, newAttributes),
                    replaceSimpleType(unwrapped.upperBound, newArguments, newAttributes)
                )
            } else {
                if (unwrapped !is SimpleType) {
                    throw NoWhenBranchMatchedException()
                }
                result = replaceSimpleType(unwrapped, newArguments, newAttributes)
            }
        }
        return result
    }

    // Bit 1 of mask keeps the type's arguments, bit 2 keeps its attributes.
    @JvmStatic
    fun replaceSimpleTypeWithDefaults(
        type: SimpleType,
        newArguments: List<TypeProjection>?,
        newAttributes: TypeAttributes?,
        mask: Int
    ): SimpleType {
        // When a bit is clear, the matching argument must be non-null. E.g. mask 3 keeps both
        // arguments and attributes, so replaceSimpleType returns the type itself.
        return replaceSimpleType(
            type,
            if ((mask and 1) != 0) type.arguments else newArguments!!,
            if ((mask and 2) != 0) type.attributes else newAttributes!!
        )
    }

    /**
     * Returns true at the first descriptor test that passes; a type with no declaration descriptor
     * goes straight to the type-parameter check.
     */
    @JvmStatic
    fun needsSpecialHandling(type: KotlinType): Boolean {
        val descriptor = type.constructor.declarationDescriptor
        if (descriptor != null) {
            if (k_2.b(descriptor)) {
                if (k_2.e(descriptor) && DescriptorNames.getFqNameSafe(descriptor as ClassDescriptor) != t_2.h) {
                    return true
                }
            }
            if (k_2.g(type)) {
                return true
            }
        }
        return isTypeParameterWithMatchingBound(type)
    }

    /**
     * Math.round on a float rounds half up, e.g. 2.5f gives 3 and -2.5f gives -2, and it clamps
     * values outside the Int range; NaN is rejected instead of becoming 0.
     */
    @JvmStatic
    fun roundToInt(value: Float): Int {
        if (value.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        return Math.round(value)
    }

    /**
     * Passing false for initialize means a found class is loaded but its static initializers do
     * not run yet.
     */
    @JvmStatic
    fun tryLoadClass(loader: ClassLoader, fqName: String): Class<*>? {
        return try {
            Class.forName(fqName, false, loader)
        } catch (e: ClassNotFoundException) {
            null
        }
    }

    /**
     * enterDirectory always comes before a directory's children and leaveDirectory after them.
     * When listFiles returns null (not a directory or unreadable), the visitor still gets a
     * matching enter/leave pair.
     */
    @JvmStatic
    fun walkFileTree(file: File, visitor: FileVisitor) {
        visitor.enterDirectory(file)
        val files = file.listFiles()
        if (files != null) {
            for (child in files) {
                if (child.isDirectory) {
                    walkFileTree(child, visitor)
                } else {
                    visitor.visitFile(child)
                }
            }
        }
        visitor.leaveDirectory(file)
    }

    @JvmStatic
    fun newStringBuilder(s: String?): StringBuilder {
        return androidx.camera.core.impl.utils.a.r(s)
    }

    // Arrays longer than 384 entries are cut down to their first 256 and last 128 entries.
    @JvmStatic
    fun truncateArray(array: JSONArray): JSONArray {
        // E.g. with 500 entries, indices 0 to 255 are copied, then i from 256 to 383 maps to 500 -
        // (384 - i), so 372 to 499, giving 384 entries in all.
        if (array.length() <= 384) {
            return array
        }
        val result = JSONArray()
        for (i in 0 until 256) {
            result.put(array.opt(i))
        }
        for (i in 256 until 384) {
            result.put(array.opt(array.length() - (384 - i)))
        }
        return result
    }

    /**
     * The callback is handed to the dispatcher under the key prefixed with "applog_", e.g. "crash"
     * becomes "applog_crash"; nothing happens while logging is disabled or the key is null or
     * empty.
     */
    @JvmStatic
    fun postAppLogLazy(key: String?, callback: AppLogCallback?) {
        if (!isAppLogDisabled() && !TextChecks.isNullOrEmpty(key)) {
            (AppLogDispatcher.instanceHolder.get() as AppLogDispatcher).submit("applog_" + key, callback)
        }
    }

    @JvmStatic
    fun postAppLog(key: String?, value: Any?) {
        if (!isAppLogDisabled() && !TextChecks.isNullOrEmpty(key)) {
            // A ValueSupplier is wrapped in a SupplierCallback and submitted like postAppLogLazy
            // does. Any other value is sent straight to listeners.
            if (value is ValueSupplier) {
                (AppLogDispatcher.instanceHolder.get() as AppLogDispatcher)
                    .submit("applog_" + key, SupplierCallback(value, 0))
            } else {
                val dispatcher = AppLogDispatcher.instanceHolder.get() as AppLogDispatcher
                val eventKey = "applog_" + key
                // Only deliver when someone listens for this key.
                if (!TextUtils.isEmpty(eventKey) && dispatcher.observers.containsKey(eventKey)) {
                    val message = AppLogMessage(eventKey, value)
                    val handler: Handler? = dispatcher.handler
                    // With a handler, delivery is queued as message 1 on the handler's thread;
                    // without one, dispatch runs right away on the calling thread.
                    if (handler != null) {
                        handler.sendMessage(handler.obtainMessage(1, message))
                    } else {
                        dispatcher.dispatch(message)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun isAppLogDisabled(): Boolean {
        val enabled = appLogEnabled
        return enabled == null || !enabled
    }

    // RC4 with a fixed key; the same call encrypts and decrypts, in place.
    @JvmStatic
    fun rc4Transform(data: ByteArray): ByteArray? {
        // The first loop sets up the 256-entry identity table; the keyed loop then mixes it with
        // one key character per step, as in the RC4 key schedule.
        val state = Rc4State()
        for (n in 0 until 256) {
            (state.table as IntArray)[n] = n
        }
        state.i = 0
        state.j = 0
        var keyIndex = 0
        var swapIndex = 0
        var n = 0
        var keyed = true
        while (n < 256) {
            try {
                val keyChar = "QrMgt8GGYI6T52ZY5AnhtxkLzb8egpFn3j5JELI8H6wtACbUnZ5cc3aYTsTRbmkAkRJeYbtx92LPBWm7nBO9UIl7y5i5MQNmUZNf5QENurR5tGyo7yJ2G0MBjWvy6iAtlAbacKP0SwOUeUWx5dsBdyhxa7Id1APtybSdDgicBDuNjI0mlZFUzZSS9dmN8lBD0WTVOMz0pRZbR3cysomRXOO1ghqjJdTcyDIxzpNAEszN8RMGjrzyU7Hjbmwi6YNK"
                    .get(keyIndex)
                val table = state.table as IntArray
                val tmp = table[n]
                swapIndex = (keyChar.code + tmp + swapIndex) % 256
                table[n] = table[swapIndex]
                table[swapIndex] = tmp
                keyIndex++
                keyIndex %= 256
                n++
            } catch (e: Exception) {
                keyed = false
                break
            }
        }
        if (!keyed) {
            return null
        }
        // Each byte advances x and y, swaps the two table entries and XORs the byte with the entry
        // at their sum mod 256. The table is rebuilt on every call, so the same input always gives
        // the same output.
        var x = state.i
        var y = state.j
        for (k in data.indices) {
            x++
            x %= 256
            val table = state.table as IntArray
            val tmp = table[x]
            y = (y + tmp) % 256
            table[x] = table[y]
            table[y] = tmp
            val t = (table[x] + tmp) % 256
            data[k] = (table[t] xor data[k].toInt()).toByte()
        }
        state.i = x
        state.j = y
        return data
    }

    @JvmStatic
    @Throws(IOException::class)
    fun unzip(zipPath: String, destinationPath: String) {
        val destination = File(destinationPath)
        if (!destination.exists() && !destination.mkdirs()) {
            throw IOException(StringFormatter.concat("Failed to create destination directory: ", destinationPath))
        }
        // Both streams are closed by use blocks even when an IOException is thrown partway
        // through; files already written by then are left in place.
        FileInputStream(zipPath).use { fileStream ->
            ZipInputStream(fileStream).use { zipStream ->
                while (true) {
                    val entry = zipStream.nextEntry ?: break
                    val target = File(destination, entry.name)
                    // Compares canonical paths, so an entry name with ".." segments or an absolute
                    // path resolving outside the destination aborts the whole extraction.
                    if (!target.canonicalPath.startsWith(destination.canonicalPath + File.separator)) {
                        throw IOException("Zip entry is trying to escape the target directory: " + entry.name)
                    }
                    if (entry.isDirectory) {
                        if (!target.isDirectory && !target.mkdirs()) {
                            throw IOException("Failed to create directory: " + target.absolutePath)
                        }
                    } else {
                        val parent = target.parentFile
                        if (!parent.isDirectory && !parent.mkdirs()) {
                            throw IOException("Failed to create parent directory: " + parent.absolutePath)
                        }
                        FileOutputStream(target).use { out ->
                            val buffer = ByteArray(1024)
                            while (true) {
                                val read = zipStream.read(buffer)
                                // ZipInputStream.read returns -1 at the end of the current entry,
                                // which ends this entry's copy loop.
                                if (read <= 0) {
                                    break
                                }
                                out.write(buffer, 0, read)
                            }
                        }
                    }
                    // Closing the entry positions the stream so that nextEntry can read the
                    // following header.
                    zipStream.closeEntry()
                }
            }
        }
    }

    @JvmStatic
    fun asSimpleType(type: KotlinType): SimpleType {
        // Unwrapping removes any wrapper layers first; a flexible type unwraps to a FlexibleType,
        // not a SimpleType, so it reaches the exception.
        val unwrapped = type.unwrap()
        val simple = if (unwrapped is SimpleType) unwrapped else null
        if (simple == null) {
            throw IllegalStateException("This is should be simple type: $type")
        }
        return simple
    }

    @JvmStatic
    fun checkArguments(caller: Caller<*>, args: Array<Any?>) {
        // E.g. a caller of arity 2 given three arguments fails with "Callable expects 2 arguments,
        // but 3 were provided."
        if (SessionUtils.getArity(caller) != args.size) {
            throw IllegalArgumentException(
                StringFormatter.concat(
                    StringBuilder("Callable expects ").append(SessionUtils.getArity(caller)).append(" arguments, but "),
                    args.size,
                    " were provided."
                )
            )
        }
    }

    /**
     * Copies in 8 KiB chunks until the end of the input. A null input does nothing, while a
     * non-null input needs a non-null output. Neither stream is closed or flushed here.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun copyStream(input: InputStream?, output: OutputStream?) {
        val buffer = ByteArray(8192)
        if (input != null) {
            while (true) {
                val read = input.read(buffer)
                if (-1 == read) {
                    return
                }
                output!!.write(buffer, 0, read)
            }
        }
    }
}
