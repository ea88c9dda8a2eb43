/*
 * Bootstraps the process: onCreate sets the shared instance, initializes storage, logging, the
 * event bus, activity tracking and the database, and calls initSdks only when the stored
 * agree_agreement flag is true. initSdks starts crash reporting, install lookup and the ad SDK,
 * publishes version, package and device id to ApiFactory, and launches startupTask and sdkInit as
 * coroutines. oldConfig keeps the last seen configuration so onConfigurationChanged reacts only to
 * UI-mode changes.
 */
package com.weltatra.ztdh.app.app

import android.app.Application
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.preference.PreferenceManager
import android.text.TextUtils
import android.webkit.WebSettings
import androidx.multidex.MultiDex
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.fm.openinstall.OpenInstall
import com.jeremyliao.liveeventbus.LiveEventBus
import com.library.net.http.ApiFactory
import com.weltatra.ztdh.app.read.ActivityTracker
import com.weltatra.ztdh.app.read.AppInfoHolder
import com.weltatra.ztdh.app.read.AppLogger
import com.weltatra.ztdh.app.read.ContextUtils
import com.weltatra.ztdh.app.read.ExportConfig
import com.weltatra.ztdh.app.read.PreferenceUtils
import com.weltatra.ztdh.app.read.ThemeConfig
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import com.weltatra.ztdh.app.read.AppContextHolder
import coroutine.Coroutine
import install.InstallCallback
import lifecycle.LifecycleCallbacks
import org.litepal.LitePal
import util.SdkHolder
import java.net.NetworkInterface
import java.util.Collections
import java.util.logging.Level

class App : Application() {

    companion object {
        /**
         * Lateinit: reading it before App.onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App

        // 获取设备标识并读取 wlan0 的 MAC 地址
        fun initDeviceId(context: Context) {
            SdkHolder.getDeviceId(context)
            var macAddress = ""
            try {
                val all: List<NetworkInterface> =
                    Collections.list(NetworkInterface.getNetworkInterfaces())
                for (nif in all) {
                    // Only the first interface named exactly wlan0 is read; the loop breaks after
                    // it.
                    if (nif.getName().equals("wlan0")) {
                        val macBytes = nif.getHardwareAddress()
                        if (macBytes == null) {
                            // getHardwareAddress returns null when there is no address or it is
                            // not accessible; the search then stops with macAddress empty.
                            break
                        }
                        val res1 = StringBuilder()
                        // Each byte becomes two uppercase hex digits plus a colon, so 0x02 and
                        // 0xAB give "02:AB:" before the trim.
                        for (b in macBytes) {
                            res1.append(String.format("%02X:", b))
                        }
                        if (!TextUtils.isEmpty(res1)) {
                            // Drops the trailing colon; with no bytes the builder stays empty and
                            // nothing is removed.
                            res1.deleteCharAt(res1.length - 1)
                        }
                        macAddress = res1.toString()
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            TextUtils.isEmpty(macAddress)
            PreferenceManager.getDefaultSharedPreferences(context)
            // The value published to ApiFactory is SdkHolder's device id for this context.
            ApiFactory.deviceIdOrMac = SdkHolder.getDeviceId(context)
        }
    }

    /**
     * Baseline for onConfigurationChanged; set in onCreate and replaced by a copy after each
     * change.
     */
    private lateinit var oldConfig: Configuration
    var isStarted = false
    var crashCount = 0
    var isAdLoading = false
    var adSlotId: String? = null
    var fullScreenVideoAd: TTFullScreenVideoAd? = null
    var adListener: AdListener? = null
    var agreedAgreement = false
    val logTag = this.javaClass.simpleName
    val sdkSettingFileName = "SDK_Setting_YOUR_APP_ID.json"

    override fun attachBaseContext(base: Context) {
        // The Application's base context is the one returned by ContextUtils.wrapContext, not the
        // raw base.
        super.attachBaseContext(ContextUtils.wrapContext(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The infix and binds tighter than !=, so only a change in the UI-mode bit, such as night
        // mode, reapplies the theme.
        if (newConfig.diff(oldConfig) and ActivityInfo.CONFIG_UI_MODE != 0) {
            ThemeConfig.applyDayNight(this)
        }
        //update the newConfig
        oldConfig = Configuration(newConfig)
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so later code, including sdkInit's use of App.instance, can read it.
        instance = this
        MMKV.initialize(this)
        AppLogger.log(this.javaClass.simpleName, "onCreate")
        // Details are gathered only when INFO is loggable; runCatching swallows failures, so
        // whatever was appended before one is still logged.
        if (AppLogger.getLogger().isLoggable(Level.INFO)) {
            val deviceInfo = StringBuilder()
            kotlin.runCatching {
                deviceInfo.append("MANUFACTURER=").append(Build.MANUFACTURER).append("\n")
                deviceInfo.append("BRAND=").append(Build.BRAND).append("\n")
                deviceInfo.append("MODEL=").append(Build.MODEL).append("\n")
                deviceInfo.append("SDK_INT=").append(Build.VERSION.SDK_INT).append("\n")
                deviceInfo.append("RELEASE=").append(Build.VERSION.RELEASE).append("\n")
                val webViewUserAgent = try {
                    WebSettings.getDefaultUserAgent(AppContextHolder.getContext())
                } catch (e: Throwable) {
                    e.localizedMessage ?: "null"
                }
                deviceInfo.append("WebViewUserAgent=").append(webViewUserAgent).append("\n")
                val appInfo = AppInfoHolder.appInfo
                deviceInfo.append("versionName=").append(appInfo.versionName).append("\n")
                deviceInfo.append("versionCode=").append(appInfo.versionCode).append("\n")
            }
            AppLogger.getLogger().info("DeviceInfo $deviceInfo")
        }

        // 预初始化 OpenInstall
        OpenInstall.preInit(this)

        // 保存initial config
        oldConfig = Configuration(resources.configuration)
        // init live event bus
        LiveEventBus
            .config()
            .lifecycleObserverAlwaysActive(true)
            .autoClear(false)
            .enableLogger(ExportConfig.isLogEnabled())
            .setLogger(LiveEventBusLogger())
        registerActivityLifecycleCallbacks(ActivityTracker)
        // 注册配置监听
        PreferenceUtils.getPrefs(this)
            .registerOnSharedPreferenceChangeListener(ExportConfig)
        LitePal.initialize(this)
        MultiDex.install(this)
        UMConfigure.setLogEnabled(true)
        UMConfigure.preInit(this, "TODO: 请配置友盟 AppKey", "official")
        // Defaults to false, so on first launch onCreate skips initSdks.
        agreedAgreement = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .getBoolean("agree_agreement", false)
        if (agreedAgreement) {
            initSdks()
        }
        val startTime = System.currentTimeMillis()

        registerActivityLifecycleCallbacks(
            LifecycleCallbacks(this, 1)
        )
    }

    /**
     * Runs crash reporting, install lookup, startupTask, ApiFactory values, device id, ad SDK,
     * then sdkInit; the ApiFactory fields are set synchronously, while both coroutines may still
     * be running on return.
     */
    fun initSdks() {
        // 初始化 Bugly
        CrashReport.initCrashReport(this, "TODO: 请配置 Bugly AppID", true)

        // 初始化 OpenInstall 并获取安装参数
        OpenInstall.init(this)
        OpenInstall.getInstall(InstallCallback(), 10)

        // this is the launched block's own scope, which startupTask uses to start the GMS provider
        // job.
        Coroutine.launch {
            startupTask(this)
        }
        //应用版本号
        val ctx = applicationContext
        val pinfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
        val versionCode = pinfo.versionCode
        val packageName: String = ctx.packageName
        // Appending an empty string just turns the int into text, e.g. 42 becomes "42".
        ApiFactory.versionCode = versionCode.toString() + ""
        ApiFactory.packageName = packageName
        initDeviceId(applicationContext)
        TTAdSdk.init(this, TTAdConfig.Builder()
            .appId("TODO: 请配置 GroMore 应用 ID")
            .useMediation(true)
            .appName("TODO: 请配置应用名称")
            .titleBarTheme(1)
            .allowShowNotify(true)
            .directDownloadNetworkType(4)//允许直接下载的网络状态集合
            .supportMultiProcess(false)//是否支持多进程，true支持
            .customController(PrivacyAdController()).build())
        TTAdSdk.start(AdSdkStartCallback(this))
        Coroutine.launch {
            sdkInit()
        }
    }
}
