/*
 * Configures third-party SDKs one after another and leaves each result in a process-wide holder:
 * Fresco gets a pipeline with a disk cache under cacheDir, VideoViewManager a global player
 * config, MultiModeAdapter's singleton a page-state registry, and SdkHolder.instance the WeChat
 * API. It reads App.instance, so it must run after App.onCreate has assigned it.
 */
package com.weltatra.ztdh.app.app

import android.graphics.Bitmap
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.common.internal.Suppliers
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import app.ads.MultiModeAdapter
import com.weltatra.ztdh.app.base.BottomErrorView
import com.weltatra.ztdh.app.base.EmptyStateView
import com.weltatra.ztdh.app.base.ErrorView
import com.weltatra.ztdh.app.base.LoadingView2
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import app.listener.DispatchingListener as PushRegisterCallback
import loadstate.StateBuilder
import sdk.DefaultRequestConfig
import util.SdkHolder
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager
import xyz.doikki.videoplayer.render.TextureRenderViewFactory

// 初始化友盟、Fresco、全局配置、页面状态回调与微信 SDK
internal suspend fun App.sdkInit() {
    val pushHelper = PushHelper
    val context = applicationContext
    UMConfigure.init(
        context,
        "TODO: 请配置友盟 AppKey",
        "official",
        UMConfigure.DEVICE_TYPE_PHONE,
        "TODO: 请配置友盟消息推送密钥"
    )
    // 页面采集模式：AUTO
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    // Push registration results are delivered to the callback that wraps PushHelper.
    PushAgent.getInstance(context).register(PushRegisterCallback(pushHelper, 24))
    // The disk cache lives in cacheDir/wbepimages and is capped at 1073741824 bytes, which is 1024
    // cubed, i.e. 1 GiB.
    val build: DiskCacheConfig = DiskCacheConfig.newBuilder(this)
        .setBaseDirectoryPathSupplier(Suppliers.of(cacheDir))
        .setBaseDirectoryName("wbepimages")
        .setMaxCacheSize(1073741824L)
        .build()
    val newBuilder = ImagePipelineConfig.newBuilder(applicationContext)
    // Downsampling plus RGB_565, which uses 2 bytes per pixel and has no alpha channel, lowers
    // decoded bitmap memory.
    newBuilder.setDownsampleEnabled(true)
    newBuilder.setResizeAndRotateEnabledForNetwork(true)
    newBuilder.setBitmapsConfig(Bitmap.Config.RGB_565)
    newBuilder.setMainDiskCacheConfig(build)
    val imagePipelineConfig: ImagePipelineConfig = newBuilder.build()
    Fresco.initialize(this, imagePipelineConfig)

    // 全局配置
    val defaultFactory = AndroidMediaPlayerFactory.create()
    val requestConfig = DefaultRequestConfig()
    val config = VideoViewConfig.newBuilder()
    config.setEnableAudioFocus(false)
    config.setPlayOnMobileNetwork(true)
    config.setLogEnabled(true)
    config.setEnableOrientation(true)
    config.setProgressManager(requestConfig)
    config.setScreenScaleType(0)
    config.setPlayerFactory(defaultFactory)
    config.setRenderViewFactory(TextureRenderViewFactory.create())
    config.setAdaptCutout(false)
    VideoViewManager.setConfig(config.build())

    // 页面状态回调，默认显示加载中
    val stateBuilder = StateBuilder(10)
    stateBuilder.addCallback(ErrorView())
    stateBuilder.addCallback(EmptyStateView())
    stateBuilder.addCallback(LoadingView2())
    stateBuilder.addCallback(BottomErrorView())
    stateBuilder.setDefaultCallback(LoadingView2::class.java)
    MultiModeAdapter.getInstance().target = stateBuilder

    // 注册微信 SDK
    val weChatApiHolder = SdkHolder.instance
    // The true argument turns on signature checking in the WeChat SDK; the same app ID is
    // registered after the API is stored in SdkHolder.
    val api = WXAPIFactory.createWXAPI(
        App.instance,
        "TODO: 请配置微信 AppID",
        true
    )
    weChatApiHolder.api = api
    api.registerApp("TODO: 请配置微信 AppID")
}
