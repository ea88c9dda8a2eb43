/*
 * Acts as one callback object for many unrelated listener interfaces by pairing an integer kind
 * with a target object. Each callback casts the target to the type that kind implies and forwards
 * the event: paging and refresh calls to screens, payment results to charge and video screens, and
 * permission results to popups and feedback screens. Ad SDK events go to mediation callers as
 * numeric event codes, optionally with a value set. Some methods ignore kind and assume a single
 * target type. A mismatched kind and target pairing only shows up as a ClassCastException when
 * that callback fires.
 */
package app.listener

import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import com.weltatra.ztdh.app.read.AppContextHolder
import callback.ResultCallback
import com.bytedance.sdk.openadsdk.mediation.MediationApiLog
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationBaseAdBridge
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.widget.j_2
import com.weltatra.ztdh.app.activity.cash.ChargeResultActivity
import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity
import com.weltatra.ztdh.app.activity.cash.TXActivity
import com.weltatra.ztdh.app.activity.collect.EditCollectActivity
import com.weltatra.ztdh.app.activity.setting.AboutusActivity
import com.weltatra.ztdh.app.activity.setting.FeedBackActivity
import com.weltatra.ztdh.app.activity.setting.HelpFeedBackActivity
import com.weltatra.ztdh.app.activity.setting.SettingActivity
import com.weltatra.ztdh.app.activity.video.LocalVipShortVideoActivity
import com.weltatra.ztdh.app.activity.video.ShareTaskPopupView
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity
import com.weltatra.ztdh.app.activity.video.VideoTypeListActivity
import com.weltatra.ztdh.app.app.AppCallback
import com.weltatra.ztdh.app.base.DataRepository
import com.weltatra.ztdh.app.base.RepositoryHolder
import com.weltatra.ztdh.app.databinding.AcEditcollectBinding
import com.weltatra.ztdh.app.databinding.AcTxBinding
import com.weltatra.ztdh.app.databinding.FmCollectBinding
import com.weltatra.ztdh.app.fragment.collect.DzHomement
import com.weltatra.ztdh.app.read.FunctionCallback
import com.weltatra.ztdh.app.read.RequestQueue
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.library.net.bean.VideoBack
import com.tencent.mmkv.MMKV
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.api.UPushSettingCallback
import debug.DebugLog
import app.task.TaskRunner
import loading.LoadingDialog
import events.CompletionListener
import feedback.FeedbackHandler
import gdt.GdtFullVideoLoader
import gdt.GdtNativeAd
import gdt.GdtNativeAdBridge
import gdt.AdErrorValue
import com.weltatra.ztdh.app.util.ImageSaveUtil
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Executors
import model.DataResult
import model.DataViewModel
import nativelib.LibraryEntry
import org.simple.eventbus.EventBus
import org.slf4j.Logger
import com.weltatra.ztdh.app.app.PermissionCallback
import playback.PlaybackListener
import player.PlayerManager
import playstate.PlayState
import app.cash.callback.LoginSwitchListener as PushSwitchPresenter
import presenter.WithdrawPresenter
import refresh.OnLoadMoreListener as LoadMoreListener
import refresh.OnRefreshListener as RefreshListener
import refresh.RefreshLoadMoreListener
import request.PermissionRequest
import share.ShareCallback
import share.ShareConsumer
import share.SharePopup
import worker.BackgroundRunnable

/**
 * Shared listener implementation; [kind] selects which [target] the callbacks act on.
 */
class DispatchingListener : NativeADMediaListener, NativeExpressMediaListener, RewardVideoADListener,
    PlaybackListener, NativeADEventListener, UnifiedInterstitialMediaListener, j_2, PermissionCallback,
    ShareCallback, LoadMoreListener, AppCallback, RefreshLoadMoreListener, UPushSettingCallback,
    ResultCallback, UPushRegisterCallback, CompletionListener, RefreshListener {

    /**
     * Selector read by the when blocks; any value a method does not list falls into that method's
     * else branch, so an unexpected kind is treated as the else branch's target type instead of
     * being rejected.
     */
    @JvmField
    val kind: Int

    /**
     * Object every callback acts on, fixed at construction; its runtime type must match what the
     * method for the current kind casts to.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Builds a PermissionRequest holder with kind 28; permissions, message, callback and request
     * cast the target without checking kind, so they only work on instances built here or given a
     * PermissionRequest target.
     */
    constructor() {
        kind = 28
        target = PermissionRequest()
    }

    companion object {
        /**
         * Reads a manifest made of one version byte that must be 1, an int count, then count pairs
         * of UTF strings, and returns a kind-4 instance wrapping the entry array. For example,
         * bytes 1, count 2, then "a","h1","b","h2" give two LibraryEntry objects, each built with
         * 2 as its third argument. Input that ends early makes RandomAccessFile throw an
         * EOFException.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun read(file: RandomAccessFile): DispatchingListener {
            if (file.readByte().toInt() != 1) {
                throw RuntimeException("wrong dso manifest version")
            }
            val count = file.readInt()
            // A negative count is rejected before the array is allocated; a count of 0 yields an
            // empty array.
            if (count < 0) {
                throw RuntimeException("illegal number of shared libraries")
            }
            val entries = arrayOfNulls<LibraryEntry>(count)
            for (i in 0 until count) {
                // The two strings are read in the same order that write emits them.
                entries[i] = LibraryEntry(file.readUTF(), file.readUTF(), 2)
            }
            return DispatchingListener(entries, 4)
        }
    }

    /**
     * Assumes a VideoDetailActivity target whatever the kind, and resumes playback only when the
     * activity currently holds a player.
     */
    override fun onComplete() {
        val player = (this.target as VideoDetailActivity).videoPlayer
        if (player != null) {
            PlayerManager.resume(player)
        }
    }

    /**
     * Advances the page index of the screen selected by kind and then loads. For kind 19 the load
     * is deferred one second through a TaskRunner built on this listener with code 16.
     */
    override fun onLoadMore() {
        when (this.kind) {
            19 -> {
                val activity = this.target as HelpFeedBackActivity
                activity.pageIndexPlus()
                // The no-argument Handler binds to the calling thread's Looper, so this branch
                // must run on a thread that has one, such as the main thread.
                Handler().postDelayed(TaskRunner(this, 16), 1000L)
            }
            23 -> {
                val activity = this.target as VideoTypeListActivity
                activity.pageIndexPlus()
                activity.loadData()
            }
            else -> {
                // Every kind other than 19 and 23 is treated as a DzHomement.
                val homement = this.target as DzHomement
                homement.pageIndexPlus()
                homement.loadThumbsUpList()
            }
        }
    }

    /**
     * Builder step for kind-28 instances; it appends in the given order, and an empty vararg adds
     * nothing.
     */
    fun permissions(vararg permissions: String) {
        val request = this.target as PermissionRequest
        request.permissions.addAll(listOf(*permissions))
    }

    /**
     * Kind 14 opens the charge result screen with type 2, where the success path uses type 1. Kind
     * 15 shows the caller's message. All other kinds show fixed text and ignore the message.
     */
    fun onFail(message: String?) {
        when (this.kind) {
            14 -> {
                val activity = this.target as ChargeVipActivity
                val intent = Intent(ChargeVipActivity.getPayFailContext(activity), ChargeResultActivity::class.java)
                intent.putExtra("type", 2)
                activity.startActivity(intent)
            }
            15 -> {
                // Shows the failure text on the presenter's activity, then flushes the debug log.
                com.bumptech.glide.AppHelpers.toast((this.target as WithdrawPresenter).activity, message)
                DebugLog.flush()
            }
            else -> {
                com.bumptech.glide.AppHelpers.toast(
                    LocalVipShortVideoActivity.getPayFailContext(this.target as LocalVipShortVideoActivity),
                    "\u652f\u4ed8\u5931\u8d25"
                )
            }
        }
    }

    override fun onPlaybackStart() {
    }

    /**
     * Each branch reloads from the start. For kind 16, load-more is switched back on first, so an
     * earlier end-of-data state does not block further paging after the refresh.
     */
    override fun onRefresh(layout: SmartRefreshLayout) {
        when (this.kind) {
            16 -> {
                val activity = this.target as EditCollectActivity
                (EditCollectActivity.getBinding(activity) as AcEditcollectBinding).refreshLayout.setEnableLoadMore(true)
                activity.resetPageIndex()
                activity.loadData()
            }
            17 -> {
                (this.target as AboutusActivity).loadData()
            }
            else -> {
                // Restores the adapter to the fragment's item list, clears the no-more-data flag
                // and re-enables load-more, then sets page 1 and reloads.
                val homement = this.target as DzHomement
                @Suppress("UNCHECKED_CAST")
                homement.adapter.setList(homement.items as List<VideoBack>)
                (homement.binding as FmCollectBinding).refreshLayout.setNoMoreData(false)
                (homement.binding as FmCollectBinding).refreshLayout.setEnableLoadMore(true)
                homement.pageIndex = 1
                homement.loadThumbsUpList()
            }
        }
    }

    /**
     * Wraps the Kotlin lambda in a FunctionCallback stored on the request; a later call replaces
     * the earlier one.
     */
    fun callback(callback: () -> Unit) {
        val request = this.target as PermissionRequest
        request.callback = FunctionCallback(callback)
    }

    /**
     * Resolves the text through the application context at call time; an unknown resource id
     * throws Resources.NotFoundException.
     */
    fun message(resId: Int) {
        val request = this.target as PermissionRequest
        request.message = AppContextHolder.getContext().getString(resId)
    }

    override fun onPlaybackEnd() {
    }

    override fun onPlayStateChanged(state: PlayState) {
    }

    /**
     * Opens the app's system settings from the target's context: a FeedbackHandler's activity for
     * kind 18, a ShareTaskPopupView for kind 26, and a SharePopup for all other kinds.
     */
    override fun onDenied() {
        when (this.kind) {
            18 -> com.bumptech.glide.AppHelpers.openAppSettings(FeedBackActivity.getActivityContext((this.target as FeedbackHandler).activity))
            26 -> {
                val popup = this.target as ShareTaskPopupView
                com.bumptech.glide.AppHelpers.openAppSettings(popup.context)
            }
            else -> com.bumptech.glide.AppHelpers.openAppSettings((this.target as SharePopup).activity)
        }
    }

    /**
     * Queues the request on a shared stack that is created lazily. A request already on the stack
     * is swapped with the top, which moves the old top into its slot; otherwise it is pushed. The
     * top is then dispatched only when nothing is running or the running request is stale. For
     * example, with stack [A,B,C], requesting A swaps index 0 with index 2, giving [C,B,A], and A
     * is popped if the queue is idle. A null target does nothing.
     */
    fun request() {
        val request = this.target as PermissionRequest?
        if (request != null) {
            if (RequestQueue.stack == null) {
                RequestQueue.stack = java.util.Stack()
            }
            val stack = RequestQueue.stack
            if (stack != null) {
                val index = stack.indexOf(request)
                if (index >= 0) {
                    val last = stack.size - 1
                    if (index != last) {
                        Collections.swap(RequestQueue.stack, index, last)
                    }
                } else {
                    stack.push(request)
                }
                if (!stack.empty()) {
                    val current = RequestQueue.current
                    // Start the next request when none is running or the current one is older than 5 seconds
                    if (current == null || System.currentTimeMillis() - current.startTime > 5000L) {
                        // The popped request becomes current before the dispatch is posted. If the
                        // current request started 3000 ms ago, a new one stays on the stack; at
                        // 6000 ms it is popped, because the gap exceeds 5000.
                        RequestQueue.current = stack.pop()
                        RequestQueue.handler.post(RequestQueue.dispatchRunnable)
                    }
                }
            }
        }
    }

    /**
     * Writes version byte 1, the entry count, then each entry's name and hash, matching what read
     * expects. The target must be an Array<LibraryEntry>, such as read produces. A string longer
     * than 65535 encoded bytes makes writeUTF throw UTFDataFormatException.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun write(file: RandomAccessFile) {
        file.writeByte(1)
        val entries = this.target as Array<LibraryEntry>
        file.writeInt(entries.size)
        for (i in entries.indices) {
            file.writeUTF(entries[i].name)
            file.writeUTF(entries[i].hash)
        }
    }

    /**
     * Assumes a RewardVideoLoader target regardless of kind. Forwards code 60004 with no value set
     * to the reward ad's caller, and does nothing when the ad or its caller is still null.
     */
    override fun onADClick() {
        DebugLog.log()
        val rewardAd = (this.target as RewardVideoLoader).rewardAd
        if (rewardAd != null) {
            val caller = rewardAd.caller
            if (caller != null) {
                caller.call(60004, null, Void::class.java)
            }
        }
    }

    /**
     * Kind 6 notifies a GdtNativeAd directly; every other kind forwards code 1009 to the bridge's
     * mGMAd, when that is set.
     */
    override fun onADClicked() {
        when (this.kind) {
            6 -> (this.target as GdtNativeAd).notifyOnClickAd()
            else -> {
                val caller = (this.target as GdtNativeAdBridge).mGMAd
                if (caller != null) {
                    caller.call(1009, null, Void::class.java)
                }
            }
        }
    }

    /**
     * Same path as onADClick, with code 60006.
     */
    override fun onADClose() {
        DebugLog.log()
        val rewardAd = (this.target as RewardVideoLoader).rewardAd
        if (rewardAd != null) {
            val caller = rewardAd.caller
            if (caller != null) {
                caller.call(60006, null, Void::class.java)
            }
        }
    }

    override fun onADError(error: AdError?) {
    }

    override fun onADExpose() {
    }

    /**
     * Mirrors onADClicked for exposure: kind 6 notifies the GdtNativeAd, and other kinds send code
     * 1008 to mGMAd.
     */
    override fun onADExposed() {
        when (this.kind) {
            6 -> (this.target as GdtNativeAd).notifyOnShowAd()
            else -> {
                val caller = (this.target as GdtNativeAdBridge).mGMAd
                if (caller != null) {
                    caller.call(1008, null, Void::class.java)
                }
            }
        }
    }

    /**
     * Runs only when a load caller exists. createAd runs first, so rewardAd is populated before it
     * is added under key 50005 and code 60000 is reported. onVideoCached follows the same steps
     * with code 60003.
     */
    override fun onADLoad() {
        DebugLog.log()
        val loader = this.target as RewardVideoLoader
        if (loader.loadCaller != null) {
            val builder = MediationValueSetBuilder.create()
            loader.createAd()
            builder.add(50005, loader.rewardAd)
            loader.loadCaller?.call<Void>(60000, builder.build(), null)
        }
    }

    override fun onADShow() {
        DebugLog.log()
        val rewardAd = (this.target as RewardVideoLoader).rewardAd
        if (rewardAd != null) {
            val caller = rewardAd.caller
            if (caller != null) {
                caller.call(60002, null, Void::class.java)
            }
        }
    }

    override fun onADStatusChanged() {
    }

    /**
     * Wraps the SDK error in AdErrorValue under key 50006 and reports code 60001 to the load
     * caller. Nothing is sent when no load caller is set.
     */
    override fun onError(error: AdError?) {
        Objects.toString(error)
        DebugLog.log()
        val loader = this.target as RewardVideoLoader
        if (loader.loadCaller != null) {
            val builder = MediationValueSetBuilder.create()
            builder.add(50006, AdErrorValue(error))
            loader.loadCaller?.call<Void>(60001, builder.build(), null)
        }
    }

    /**
     * Only kind 20 reacts, by running work carrying the message on the settings activity's UI
     * thread; every other kind ignores the failure.
     */
    override fun onFailure(code: String?, message: String?) {
        when (this.kind) {
            20 -> {
                ((this.target as PushSwitchPresenter).activity as SettingActivity)
                    .runOnUiThread(androidx.constraintlayout.motion.widget.a(25, this, message))
            }
            else -> {
            }
        }
    }

    /**
     * Kind 11 saves the current viewer image on a background thread. Kind 18 hands the grant to
     * the feedback activity. Kind 26 saves the popup's drawing cache to the album as a PNG. Every
     * other kind records a share through the API, then renders the share popup to a bitmap and
     * saves it.
     */
    override fun onGranted() {
        when (this.kind) {
            11 -> {
                val popup = this.target as ImageViewerPopupView
                val context = popup.context
                // realPosition must be a valid index into urls, or the lookup throws.
                val url = popup.urls[popup.realPosition]
                val executor = Executors.newSingleThreadExecutor()
                executor.execute(BackgroundRunnable(null, context, url, 19))
                // shutdown does not cancel the submitted task; the task runs to completion and the
                // single thread then ends.
                executor.shutdown()
            }
            18 -> FeedBackActivity.onPermissionGranted((this.target as FeedbackHandler).activity)
            26 -> {
                val popup = this.target as ShareTaskPopupView
                val activity = popup.context
                val contentView = popup.contentLayout
                // The drawing cache has to be enabled before drawingCache is read, or no bitmap is
                // produced.
                contentView.isDrawingCacheEnabled = true
                ImageSaveUtil.saveAlbumQuiet(activity, contentView.drawingCache, Bitmap.CompressFormat.PNG, 100, false)
                com.bumptech.glide.AppHelpers.toast(popup.context, "\u5df2\u4fdd\u5b58")
            }
            else -> {
                // Builds the share request parameters from fixed values: a typeId string and
                // movieId 0.
                val map = androidx.media3.container.a.q("typeId", "M16")
                map.put("movieId", 0)
                val sharePopup = this.target as SharePopup
                val shareTitle = sharePopup.shareInfo.title
                val logger: Logger = DataRepository.logger
                // The share call runs on the IO scheduler without being awaited; the save and the
                // toast below proceed immediately, whatever the call's outcome.
                RepositoryHolder.repository.getApiService().addShare(map).subscribeOn(Schedulers.io())
                    .subscribe(ShareConsumer(6), ShareConsumer(7)).isDisposed
                val bitmap = sharePopup.createBitmap(sharePopup.contentView)
                val format = Bitmap.CompressFormat.PNG
                val activity = sharePopup.activity
                ImageSaveUtil.saveAlbumQuiet(activity, bitmap, format, 100, false)
                com.bumptech.glide.AppHelpers.toast(activity, "\u5df2\u4fdd\u5b58")
            }
        }
    }

    /**
     * Passes the reward map under key 50010 with code 60007, and only when both the reward ad and
     * its caller exist; a null map is added as it is.
     */
    override fun onReward(map: Map<String, Any>?) {
        Objects.toString(map)
        DebugLog.log()
        val rewardAd = (this.target as RewardVideoLoader).rewardAd
        if (rewardAd != null && rewardAd.caller != null) {
            val builder = MediationValueSetBuilder.create()
            builder.add(50010, map)
            rewardAd.caller?.call(60007, builder.build(), Void::class.java)
        }
    }

    /**
     * Kind 14 posts an event tagged vip_success, opens the result screen with type 1 and closes
     * the charge screen. Kind 20 stores pushEnable as false in MMKV before posting its UI update.
     * Every other kind refreshes VIP state, closes both dialogs and shows fixed text.
     */
    override fun onSuccess() {
        when (this.kind) {
            14 -> {
                EventBus.getDefault().post("success", "vip_success")
                val activity = this.target as ChargeVipActivity
                val intent = Intent(ChargeVipActivity.getPaySuccessContext(activity), ChargeResultActivity::class.java)
                intent.putExtra("type", 1)
                activity.startActivity(intent)
                activity.finish()
            }
            20 -> {
                MMKV.defaultMMKV().putBoolean("pushEnable", false)
                ((this.target as PushSwitchPresenter).activity as SettingActivity)
                    .runOnUiThread(androidx.camera.core.impl.d(this, 27))
            }
            else -> {
                val activity = this.target as LocalVipShortVideoActivity
                activity.refreshVipState()
                activity.payDialog.dismiss()
                LoadingDialog.dismiss()
                com.bumptech.glide.AppHelpers.toast(
                    LocalVipShortVideoActivity.getPaySuccessContext(activity),
                    "\u652f\u4ed8\u6210\u529f"
                )
            }
        }
    }

    override fun onVideoCached() {
        DebugLog.log()
        val loader = this.target as RewardVideoLoader
        if (loader.loadCaller != null) {
            val builder = MediationValueSetBuilder.create()
            loader.createAd()
            builder.add(50005, loader.rewardAd)
            loader.loadCaller?.call<Void>(60003, builder.build(), null)
        }
    }

    /**
     * Assumes a NativeMediaAd target regardless of kind and sends code 60004 when its caller is
     * set.
     */
    override fun onVideoClicked() {
        DebugLog.log()
        val caller = (this.target as NativeMediaAd).caller
        if (caller != null) {
            caller.call(60004, null, Void::class.java)
        }
    }

    /**
     * Kind 2 sends code 60005 through the reward ad's caller. Every other kind is treated as a
     * GdtFullVideoLoader and sends code 1026 to its mGMAd.
     */
    override fun onVideoComplete() {
        when (this.kind) {
            2 -> {
                DebugLog.log()
                val rewardAd = (this.target as RewardVideoLoader).rewardAd
                if (rewardAd != null) {
                    val caller = rewardAd.caller
                    if (caller != null) {
                        caller.call(60005, null, Void::class.java)
                    }
                }
            }
            else -> {
                MediationApiLog.i("TMe", "GdtFullVideoLoader onVideoComplete")
                val caller = (this.target as GdtFullVideoLoader).mGMAd
                if (caller != null) {
                    caller.call(1026, null, Void::class.java)
                }
            }
        }
    }

    /**
     * Sends code 60005 through the NativeMediaAd caller regardless of kind.
     */
    override fun onVideoCompleted() {
        DebugLog.log()
        val caller = (this.target as NativeMediaAd).caller
        if (caller != null) {
            caller.call(60005, null, Void::class.java)
        }
    }

    /**
     * Reports code 60010, with the wrapped error under key 50006, to the express ad's caller when
     * one is set.
     */
    override fun onVideoError(view: NativeExpressADView?, error: AdError?) {
        Objects.toString(view)
        Objects.toString(error)
        DebugLog.log()
        val expressAd = this.target as ExpressMediaAd
        if (expressAd.caller != null) {
            val builder = MediationValueSetBuilder.create()
            builder.add(50006, AdErrorValue(error))
            expressAd.caller?.call(60010, builder.build(), Void::class.java)
        }
    }

    override fun onVideoInit() {
    }

    override fun onVideoLoaded(duration: Int) {
    }

    override fun onVideoLoading() {
    }

    override fun onVideoPageClose() {
    }

    override fun onVideoPageOpen() {
    }

    /**
     * Only kind 0 reports the pause, with code 60019; every other kind ignores it.
     */
    override fun onVideoPause() {
        when (this.kind) {
            0 -> {
                DebugLog.log()
                val caller = (this.target as NativeMediaAd).caller
                if (caller != null) {
                    caller.call(60019, null, Void::class.java)
                }
            }
            else -> {
            }
        }
    }

    override fun onVideoReady() {
    }

    /**
     * No kind check here, unlike onVideoPause and onVideoStart: it always casts to NativeMediaAd
     * and sends code 60020.
     */
    override fun onVideoResume() {
        DebugLog.log()
        val caller = (this.target as NativeMediaAd).caller
        if (caller != null) {
            caller.call(60020, null, Void::class.java)
        }
    }

    /**
     * Only kind 0 reports the start, with code 60018.
     */
    override fun onVideoStart() {
        when (this.kind) {
            0 -> {
                DebugLog.log()
                val caller = (this.target as NativeMediaAd).caller
                if (caller != null) {
                    caller.call(60018, null, Void::class.java)
                }
            }
            else -> {
            }
        }
    }

    override fun onVideoStop() {
    }

    override fun onVideoInit(view: NativeExpressADView?) {
    }

    override fun onVideoLoading(view: NativeExpressADView?) {
    }

    override fun onVideoPageClose(view: NativeExpressADView?) {
    }

    override fun onVideoPageOpen(view: NativeExpressADView?) {
    }

    override fun onVideoReady(duration: Long) {
    }

    override fun onVideoReady(view: NativeExpressADView?, duration: Long) {
    }

    override fun onVideoCached(view: NativeExpressADView?) {
    }

    /**
     * Kind 0 wraps the error under key 50006 and sends code 60010. Every other kind sends the
     * error message under key 8015 and the error code under key 8014, with code 1021, and skips
     * reporting when either mGMAd or the error is null.
     */
    override fun onVideoError(error: AdError?) {
        when (this.kind) {
            0 -> {
                Objects.toString(error)
                DebugLog.log()
                val nativeAd = this.target as NativeMediaAd
                if (nativeAd.caller != null) {
                    val builder = MediationValueSetBuilder.create()
                    builder.add(50006, AdErrorValue(error))
                    nativeAd.caller?.call(60010, builder.build(), Void::class.java)
                }
            }
            else -> {
                MediationApiLog.i("TMe", "GdtFullVideoLoader onVideoError")
                val bridge: MediationBaseAdBridge = this.target as GdtFullVideoLoader
                if (bridge.mGMAd != null && error != null) {
                    val builder = MediationValueSetBuilder.create()
                    builder.add(8015, error.errorMsg)
                    builder.add(8014, error.errorCode)
                    bridge.mGMAd.call(1021, builder.build(), Void::class.java)
                }
            }
        }
    }

    override fun onVideoPause(view: NativeExpressADView?) {
    }

    override fun onVideoStart(view: NativeExpressADView?) {
    }

    /**
     * Sends code 60005 through the express ad's caller regardless of kind.
     */
    override fun onVideoComplete(view: NativeExpressADView?) {
        Objects.toString(view)
        DebugLog.log()
        val caller = (this.target as ExpressMediaAd).caller
        if (caller != null) {
            caller.call(60005, null, Void::class.java)
        }
    }

    /**
     * Kind 9 casts the result to DataResult and publishes it with postValue, which can be called
     * from a background thread and delivers on the main thread. Every other kind resumes the
     * detail screen's player.
     */
    override fun onSuccess(result: Any?) {
        when (this.kind) {
            9 -> {
                val data = result as DataResult
                (this.target as DataViewModel).resultData.postValue(data)
            }
            else -> {
                val player = (this.target as VideoDetailActivity).videoPlayer
                if (player != null) {
                    PlayerManager.resume(player)
                }
            }
        }
    }

    /**
     * Only kind 15 reacts, by posting work carrying the message onto the withdraw screen's root
     * view, so it runs on that view's UI thread; every other kind ignores the message.
     */
    override fun onSuccess(message: String?) {
        when (this.kind) {
            15 -> {
                (TXActivity.getBinding((this.target as WithdrawPresenter).activity) as AcTxBinding).root
                    .post(androidx.constraintlayout.motion.widget.a(22, this, message))
            }
            else -> {
            }
        }
    }
}
