/*
 * Runs the movie detail and playback screen: it requests a title's detail, description and
 * recommendations, shows a banner ad, and plays the chosen episode from the chosen source in an
 * embedded video view. State is shared through mutable fields. selectPosition (one-based episode,
 * -1 for none) and sourceId (-1 for none) go into every detail request. Each successful detail
 * response rewrites the episode list, the selection flags and any open source popups, then asks
 * for the playable URL. Network results return on the main thread through consumer objects built
 * with numeric codes, and the companion's @JvmStatic functions take the activity as a parameter so
 * those objects and other Java code can call them. Screen casting, reward and express ads,
 * collecting, play history and local VideoRecord rows are handled alongside playback.
 */
package com.weltatra.ztdh.app.activity.video

import config.AdConfigReader
import config.ConfigReader
import config.AdConfigParser
import altplayer.SecondaryPlayerFactory
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rx.ReloadAction
import callback.ShortVideoDetailConsumer
import callback.WatchAdConsumer
import castcontrol.CastController
import castdevice.CastDevice
import castmanager.CastManager
import com.android.cast.dlna.dmc.DLNACastService
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.library.net.bean.BaseResponse
import com.library.net.bean.CollectRequestBean
import com.library.net.bean.DetailBodyBean
import com.library.net.bean.HistoryRequestBean
import com.library.net.bean.IntroduceBodyBean
import com.library.net.bean.OtherTopBean
import com.library.net.bean.PicParamsBean
import com.library.net.bean.PraiseBack
import com.library.net.bean.VideoDetailBack
import com.library.net.bean.VideoDetailRecommendBack
import com.library.net.bean.VideoIntroduceBack
import com.library.net.bean.WatchAdRequestBean
import com.library.net.http.ApiService
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.weltatra.ztdh.app.R
import com.weltatra.ztdh.app.activity.book.BookDetailActivity
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity
import com.weltatra.ztdh.app.base.BaseActivity
import com.weltatra.ztdh.app.base.DataRepository
import com.weltatra.ztdh.app.base.RepositoryHolder
import com.weltatra.ztdh.app.database.VideoRecord
import com.weltatra.ztdh.app.databinding.AcVideodetailBinding
import com.weltatra.ztdh.app.dialog.CancelCollectDialog
import com.weltatra.ztdh.app.dialog.CollectDialog
import com.weltatra.ztdh.app.read.ImageLoadHelper
import com.weltatra.ztdh.app.video.YJErrorView
import com.weltatra.ztdh.app.video.YJPrepareView
import com.weltatra.ztdh.app.video.YJStandardVideoController
import com.weltatra.ztdh.app.video.YJTPView
import com.weltatra.ztdh.app.video.YJTitleView
import com.weltatra.ztdh.app.video.YJVodControlView
import com.weltatra.ztdh.app.video.YJWatchAdView
import com.rxjava.rxlife.LifecycleScope
import com.tencent.mmkv.MMKV
import common.ErrorConsumer
import density.DensityUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers
import loading.LoadingDialog
import mainplayer.PrimaryPlayerFactory
import common.PageIdResolver
import api.ApiResponseUtil
import org.litepal.LitePal
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import loadservice.StateService as PageStateHolder
import app.ads.MultiModeAdapter
import config.AgreementDialogConfig as PopupSettings
import com.lxj.xpopup.enums.PopupPosition as PopupSide
import progress.PlayProgressManager
import com.rxjava.rxlife.RxConverter as ScopeConverter
import com.rxjava.rxlife.RxLife
import sheet.DetailSheetPopupView
import task.ResumeTask
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videoplayer.controller.BaseVideoController
import xyz.doikki.videoplayer.player.BaseVideoView

/**
 * Call order matters here. initView must read id and typeId before loadPlayProgress builds its
 * key, and its bindService is paired with unbindService in onDestroy. Fields are plain public vars
 * that the companion functions and the inner popup classes read and write, so a change to what a
 * field means reaches all of them.
 */
class VideoDetailActivity : BaseActivity<AcVideodetailBinding>() {
    /**
     * Express ad that showFeedAd places into the banner container; onDestroy destroys it when it
     * is non-null.
     */
    var feedAd: TTNativeExpressAd? = null
    var adInsertId: String? = null // 插屏广告
    /**
     * Becomes true after the first successful detail response. While it is false, failure paths
     * switch loadService to its success view. After that, failures leave the shown content as it
     * is.
     */
    var isPlayerStarted = false
    /**
     * Wraps scrollContent in initHeadView. Every later use dereferences it with !!, so it must be
     * set before the first response arrives.
     */
    var loadService: PageStateHolder? = null
    /**
     * The popups below are built on first use and then reused, so their sizes come from the screen
     * as measured at that moment. bottomSourcePopup and fullScreenSourcePop are also refreshed
     * whenever the episode or source selection changes.
     */
    var sourcePopup: DetailSheetPopupView? = null
    var bottomSourcePopup: SourceBottomPopupView? = null
    var introducePopup: IntroducePopupView? = null
    var countPop: CountPopupView? = null
    var fullScreenSourcePop: SourceFullPopupView? = null
    var titleView: YJTitleView? = null
    /**
     * Seconds cut from the end and from the start of each episode. loadPlayProgress loads them and
     * onProgressChanged applies them.
     */
    @JvmField var skipEndSeconds = 0
    @JvmField var skipBeginingSeconds = 0
    /**
     * Settings key built from id and typeId, such as "id:12-movieType:M". Its stored value has the
     * form "begin&end".
     */
    @JvmField var progressKey: String? = null
    /** Speed button (1-6) and screen-scale button (1-2) last chosen in the settings drawer. */
    @JvmField var playMode = 2
    @JvmField var orientationMode = 1
    var prepareView: YJPrepareView? = null
    /**
     * Cast controller. When it is non-null, resumePlayback stops casting through it and onKeyDown
     * sends it volume changes.
     */
    var dansBuilder: CastController? = null
    /**
     * True from enterCastScreen until resumePlayback; it gates the volume sync in onKeyDown.
     */
    var isInCastScreen: Boolean = false
    /**
     * Connected cast device. It is disconnected in onDestroy, and in resumePlayback when there is
     * no controller.
     */
    var mediaSession: CastDevice? = null
    val videoPlayer: BaseVideoView<*>?
        get() = mViewBinding.player
    var tpView: YJTPView? = null
    /**
     * Set from the PLAYER_B config in initView. onResume skips resuming the player when this is
     * true and at least reShowDialogTime minutes have passed since the stored movie_ad_time.
     */
    var showDialogTime: Boolean = false
    var reShowDialogTime: Long = 0
    var wacthAdView: YJWatchAdView? = null
    var controller: YJStandardVideoController? = null
    /**
     * Title id, taken from the vid extra; onRecommendItemClick replaces it in place.
     */
    var id: Int = 0
    /**
     * Label of the current episode, sent with the history commit in onDestroy.
     */
    var episode: String? = null
    /**
     * Wall-clock start in milliseconds. 0 means unset, and then no watch duration is sent.
     */
    var startTime: Long = 0
    /**
     * Only the latest detail request is kept; getVideoDetail disposes this one before it starts
     * another.
     */
    var disposable: Disposable? = null
    var typeId: String? = null
    var eplayPosition: Int = 0

    /**
     * One-based position of the playing episode in episodeList, or -1 before any is chosen.
     * getVideoDetail sends selectPosition - 1 as episodeIndex. playNextEpisode uses the current
     * value directly as the zero-based index of the next episode.
     */
    var selectPosition = -1
    /**
     * Last playback position passed to onProgressChanged, which compares it with millisecond
     * values. Episode switches reset it to 0, and resumeProgress may replace it with a
     * VideoRecord's duration.
     */
    var duration: Int = 0
    var videoDetailBack: VideoDetailBack? = null
    /**
     * Player source id, sent as playerId. -1 sends an empty string, and each detail response
     * replaces it with the server's playerId.
     */
    var sourceId = -1
    /**
     * Filled only while empty, so the source list stays the same across episode changes;
     * onRecommendItemClick clears it for a new title. The inline row and both source popups bind
     * this same list.
     */
    val sourceDatas = ArrayList<VideoDetailBack.SourceDTO>()
    var sourceAdapter: SourceAdapter? = null
    /**
     * Rebuilt from episodeList on every detail response, one OtherTopBean per episode in server
     * order. The full-screen popup binds it directly; the bottom popup works on a copy.
     */
    val episodeDatas = ArrayList<OtherTopBean>()
    var episodeAdapter: DetailListAdapter? = null
    /**
     * Last recommendation list, the same list handed to recommendAdapter.
     */
    var episodeBacks: List<VideoDetailRecommendBack>? = null
    var recommendAdapter: DetailListAdapter? = null
    /**
     * Address that refreshTitle gives to the player before starting it.
     */
    var videoUrl: String? = null
    /**
     * Whether the title is collected. toggleCollect derives the request action from it, and
     * onCollectResponse flips it after success.
     */
    var isColled = false
    /**
     * When true, the bottom popup lists episodes from last to first.
     */
    var isReoder = false
    var videoIntroduce: VideoIntroduceBack? = null
    var dialog: CollectDialog? = null
    var cancelCollectDialog: CancelCollectDialog? = null
    var adCodeId: String? = null
    var displayMode = 2
    var page = 1
    /**
     * 0 selects PrimaryPlayerFactory and 1 selects SecondaryPlayerFactory. initView reads it from
     * the playerFactory preference and switchPlayerFactory flips it. Any other stored value sets
     * no factory.
     */
    var playerFactoryIndex = 0
    /**
     * Pending messages with what 0 are removed from this handler in onDestroy.
     */
    val handler: DetailHandler = DetailHandler(this)
    var tick = 0

    /**
     * Starts the page's requests: detail for the current id, the description without a dialog, and
     * more-like items for typeId. It then fills the banner. It reads id, typeId, sourceId and
     * selectPosition as they stand, so onRecommendItemClick resets those before it calls this
     * again.
     */
    override fun bodyMethod() {
        getVideoDetail()
        getTip(false)

        val params: HashMap<String, Any?> = HashMap<String, Any?>()
        params.put("typeId", typeId)
        apiService.moreLike(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLife.`as`(this))
            .subscribe(VideoDetailActivityConsumer(this, 4), VideoDetailActivityConsumer(this, 5))
        val adBack: DataRepository = RepositoryHolder.repository
        // A config value of "1" chooses the SDK express banner. Any other value, null included,
        // takes the picture-ad path, which hides the banner when no picture ad is configured.
        if ("1" != ConfigReader.getValue(adBack.userInfo, "BANNER", "MOVIE_PLAYER", PageIdResolver.getTaskConfig(mSetting))) {
            val picParamsBean: PicParamsBean? =
                AdConfigParser.findPicAd(
                    adBack.userInfo,
                    "MOVIE_PALY_PAGE",
                    PageIdResolver.getPicAds(mSetting)
                )
            if (picParamsBean != null) {
                mViewBinding.rlBanner.visibility = View.VISIBLE
                mViewBinding.ivClosead.visibility = View.VISIBLE
                val c =
                    mViewBinding.content.getLayoutParams() as ConstraintLayout.LayoutParams
                // Gives the banner container a fixed ConstraintLayout width:height ratio before
                // the image goes in.
                c.dimensionRatio = "792:304"
                mViewBinding.content.setLayoutParams(c)

                val imageView = ImageView(this)
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                val params =
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                imageView.setLayoutParams(params)
                imageView.setOnClickListener(BannerClickListener(this, picParamsBean))
                // The ad is reported as watched before its image has loaded, with 0 as the first
                // argument.
                adBack.reportAdWatch(0, picParamsBean.ad.id)
                ImageLoadHelper.loadInto(
                    300, com.bumptech.glide.Glide.with(
                        this
                    )
                        .load(picParamsBean.ad.url)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.shape_default_6dp)
                        .transform(
                            com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            com.bumptech.glide.load.resource.bitmap.RoundedCorners(
                                com.bumptech.glide.ScreenHelpers.dpToPx(
                                    mContext, 6.0f
                                )
                            )
                        ), imageView
                )
                // Clearing first means a repeated bodyMethod call replaces the banner instead of
                // adding a second image.
                mViewBinding.content.removeAllViews()
                mViewBinding.content.addView(imageView)
            } else {
                mViewBinding.rlBanner.visibility = View.GONE
            }
        } else {
            // The express banner is requested at the screen width less 32 dp and at a height of
            // 170 dp; BannerAdListener receives the result.
            TTAdSdk.getAdManager().createAdNative(mContext).loadBannerExpressAd(
                AdSlot.Builder()
                    .setCodeId(
                        AdConfigReader.getAdId(
                            "BANNER",
                            "MOVIE_PLAYER_BANNER_AD_ID",
                            PageIdResolver.getAdIds(mSetting)
                        )
                    )
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(
                        com.bumptech.glide.ScreenHelpers.screenWidth(mContext) - DensityUtil.dp2px(mContext, 32.0f),
                        com.bumptech.glide.ScreenHelpers.dpToPx(mContext, 170.0f)
                    )
                    .build(),
                BannerAdListener(this)
            )
        }
    }

    override fun initHeadView(bundle: Bundle?) {
        // Registers scrollContent with the state service; a retry calls back through ReloadAction
        // with code 7.
        loadService = MultiModeAdapter.getInstance().wrapTarget(mViewBinding.scrollContent, ReloadAction(this, 7))
    }

    /**
     * Reads the intent and ad configuration, wires the three lists and click listeners, builds the
     * player controller, picks the player factory, loads skip settings and starts cast search. It
     * runs once per activity. onRecommendItemClick changes titles without calling it, so what is
     * set here carries over to later titles.
     */
    override fun initView() {
        startTime = System.currentTimeMillis()
        // A missing vid extra gives 0.
        id = getIntent().getIntExtra("vid", 0)

        typeId = getIntent().getStringExtra("movieType")
        adCodeId = AdConfigReader.getAdId(
            "MOVIE_EXCITATION",
            "PLAYER_BEFTER_ID",
            PageIdResolver.getAdIds(mSetting)
        )
        adInsertId = AdConfigReader.getAdId(
            "APP_INSERT",
            "PLATER_STOP_INSERT_ID",
            PageIdResolver.getAdIds(mSetting)
        )
        // After these two checks, adCodeId and adInsertId are never empty.
        if (TextUtils.isEmpty(adCodeId)) {
            adCodeId = "TODO: 请配置激励视频广告位 ID"
        }
        if (TextUtils.isEmpty(adInsertId)) {
            adInsertId = "TODO: 请配置插屏广告位 ID"
        }
        mViewBinding.source.setLayoutManager(
            LinearLayoutManager(
                mContext,
                RecyclerView.HORIZONTAL, false
            )
        )
        // The inline source row shares sourceDatas with the popups, so this adapter only needs a
        // notify after the list changes.
        sourceAdapter = SourceAdapter(this, sourceDatas)
        mViewBinding.source.setAdapter(sourceAdapter)
        sourceAdapter!!.setOnItemClickListener(VideoDetailItemListener(this, 0))

        // The false passed here, against the true passed in both popups, is the only difference in
        // how the inline episode row and the popup grids are built.
        episodeAdapter = DetailListAdapter(this, false, episodeDatas)
        mViewBinding.recyclerview.setLayoutManager(
            LinearLayoutManager(
                mContext,
                RecyclerView.HORIZONTAL, false
            )
        )
        mViewBinding.recyclerview.setAdapter(episodeAdapter)
        episodeAdapter!!.setOnItemClickListener(VideoDetailItemListener(this, 1))

        // Recommendations in a three-column grid; onRecommendResponse fills it and appends a
        // footer.
        recommendAdapter = DetailListAdapter(this)
        mViewBinding.recommendRecyclerview.setLayoutManager(
            GridLayoutManager(
                mContext,
                3
            )
        )
        mViewBinding.recommendRecyclerview.setAdapter(recommendAdapter)
        recommendAdapter!!.setOnItemClickListener(VideoDetailItemListener(this, 2))
        // The five header actions share one listener class, told apart by the codes 0 to 4.
        mViewBinding.llIntroduce.setOnClickListener(DetailClickListener(this, 0))
        mViewBinding.llCount.setOnClickListener(DetailClickListener(this, 1))
        mViewBinding.ivClosead.setOnClickListener(DetailClickListener(this, 2))
        mViewBinding.llCollect.setOnClickListener(DetailClickListener(this, 3))
        mViewBinding.llShare.setOnClickListener(DetailClickListener(this, 4))
        val bodong = ConfigReader.getValue(
            RepositoryHolder.repository.userInfo,
            "MOVIE_EXCITATION",
            "PLAYER_B",
            PageIdResolver.getTaskConfig(mSetting)
        )
        // "-1" turns the timed dialog off, and a missing value leaves it off. Any other value must
        // parse as an integer, which onResume treats as minutes.
        if ("-1" == bodong) {
            showDialogTime = false
        } else if (!TextUtils.isEmpty(bodong)) {
            showDialogTime = true
            reShowDialogTime = Integer.parseInt(bodong).toLong()
        }
        // The controller is built with automatic orientation off. Components are added next, and
        // the controller is attached to the player only after all of them.
        controller = YJStandardVideoController(this)
        controller!!.setEnableOrientation(false)

        prepareView = YJPrepareView(this)
        prepareView!!.setCurrentActivity(this)
        controller!!.addControlComponent(prepareView)
        titleView = YJTitleView(this)
        controller!!.addControlComponent(titleView)
        tpView = YJTPView(this)
        controller!!.addControlComponent(tpView)
        controller!!.addControlComponent(YJErrorView(this))
        val vodControlView = YJVodControlView(this)
        // Each progress tick goes to onProgressChanged, which applies the skip settings and can
        // move on to the next episode.
        vodControlView.setProgressChangeListener { duration, position -> onProgressChanged(this, duration, position) }
        controller!!.addControlComponent(vodControlView)
        controller!!.addControlComponent(GestureView(this))
        controller!!.setCanChangePosition(true)

        controller!!.setEnableInNormal(true)
        val sp = PreferenceManager.getDefaultSharedPreferences(mContext)
        // Defaults to 0 when the preference is missing.
        playerFactoryIndex = sp.getInt("playerFactory", 0)
        if (playerFactoryIndex == 0) {
            mViewBinding.player.setPlayerFactory(PrimaryPlayerFactory())
        } else if (playerFactoryIndex == 1) {
            mViewBinding.player.setPlayerFactory(SecondaryPlayerFactory(0))
        }

        controller!!.setGestureEnabled(true)
        // Gestures are enabled before the controller is attached to the player.
        mViewBinding.player.setVideoController(controller)

        mViewBinding.player.setProgressManager(PlayProgressManager())

        // PlayerStateListener receives this player's state changes.
        mViewBinding.player.addOnStateChangeListener(PlayerStateListener(this))

        // Must follow the id and typeId reads above, because the settings key is built from them.
        loadPlayProgress()
        //投屏初始化
        bindService(Intent(this, DLNACastService::class.java), CastManager.serviceConnection, Context.BIND_AUTO_CREATE)
        CastManager.search(null)
    }

    override fun onBackPressed() {
        val player: BaseVideoView<*>? = mViewBinding.player
        if (player != null) {
            // The player handles back first and returns true when it used the press; only
            // otherwise does the activity's own back handling run.
            if (player.onBackPressed()) {
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * Sends a history record, then releases ad, cast and player resources. sourceId 0 leaves
     * playerId unset. The watch duration is whole seconds since initView: a start 95,400 ms ago
     * gives 95.
     */
    public override fun onDestroy() {
        val episode = this.episode
        val historyBean = HistoryRequestBean()
        historyBean.id = id
        historyBean.typeId = typeId
        if (sourceId != 0) {
            historyBean.playerId = sourceId
        }
        historyBean.episode = episode
        if (startTime != 0L) {
            historyBean.watchDuration =
                ((System.currentTimeMillis() - startTime) / 1000).toInt()
        }
        historyBean.toString()
        apiService.commitHistotyMovie(historyBean).subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            ).`as`(RxLife.`as`(this))
            .subscribe(VideoDetailActivityConsumer(this, 2), ErrorConsumer(16))
        // Removes pending messages with what 0.
        handler.removeMessages(0)

        val ad = feedAd
        if (ad != null) {
            ad.destroy()
        }
        // The reward ad's mediation manager is destroyed only when both the ad and its manager
        // exist.
        val rewardAd = mTTRewardVideoAd
        if (rewardAd != null && rewardAd.mediationManager != null) {
            mTTRewardVideoAd!!.mediationManager.destroy()
        }

        super.onDestroy()
        val device = mediaSession
        if (device != null) {
            CastManager.disconnectDevice(device)
        }
        //清理投屏资源
        unbindService(CastManager.serviceConnection)
        // The player is paused before it is released.
        val player: BaseVideoView<*>? = mViewBinding.player
        if (player != null) {
            player.pause()
            mViewBinding.player.release()
        }
    }

    /**
     * While casting, the volume keys also set the cast device's volume as a percentage of the
     * music stream. Level 7 of a maximum of 15 gives 7 * 100 / 15 = 46 with integer division. The
     * key still goes to super either way, so local volume handling is unchanged.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (isInCastScreen) {
            when (keyCode) {
                KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP -> {
                    // 同步投屏设备音量
                    val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
                    if (dansBuilder != null) {
                        dansBuilder!!.setVolume(
                            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 /
                                audioManager.getStreamMaxVolume(
                                    AudioManager.STREAM_MUSIC
                                )
                        )
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Pauses on every pause. The player is also released only when it reports state 1; otherwise
     * it is kept for onResume.
     */
    override fun onPause() {
        super.onPause()
        if (mViewBinding.player != null) {
            mViewBinding.player.pause()
            if (mViewBinding.player.getCurrentPlayState() == 1) {
                mViewBinding.player.release()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The time since movie_ad_time, stored in MMKV, is compared with reShowDialogTime minutes,
        // so 5 minutes means 300,000 ms. A missing key reads as 0, so the elapsed time spans the
        // whole epoch and the check passes.
        val shouldShowCuopon = System.currentTimeMillis() - MMKV.defaultMMKV().getLong("movie_ad_time", 0) >= reShowDialogTime * 60 * 1000
        // The player is not resumed only when the timed dialog is on and its interval has passed;
        // in every other case it resumes.
        if (showDialogTime && shouldShowCuopon) {
        } else {
            if (mViewBinding.player != null) {
                mViewBinding.player.resume()
            }
        }
    }

    /**
     * Ensures that a VideoRecord row exists for the current episode id. Matching rows are updated
     * by videoId, and a new row is saved only when none matched. Nothing happens before the first
     * detail response sets videoDetailBack.
     */
    override fun onStop() {
        super.onStop()
        if (videoDetailBack != null) {
            var ccc = false
            // Loads every record and compares ids in memory, so the cost grows with the size of
            // the table.
            for (c in LitePal.findAll(VideoRecord::class.java)) {
                if (c.getVideoId() == videoDetailBack!!.currentEpisode.id) {
                    val vv = VideoRecord()
                    vv.setVideoId(videoDetailBack!!.currentEpisode.id)
                    vv.updateAll(
                        "videoId = ?", videoDetailBack!!.currentEpisode.id.toString()
                                + ""
                    )
                    ccc = true
                }
            }
            if (!ccc) {
                val vv = VideoRecord()
                vv.setVideoId(videoDetailBack!!.currentEpisode.id)
                vv.save()
            }
        }
    }

    /**
     * Switches to the episode at a zero-based index. The player is released, only data stays
     * selected, both popups refresh, and a new detail request goes out. Index 2 sets
     * selectPosition to 3, so the request carries episodeIndex "2". Picking the episode already
     * selected does nothing. videoDetailBack must already be loaded.
     */
    fun selectEpisode(index: Int, data: OtherTopBean) {
        if (data.isSelected) {
            return
        }
        mViewBinding.player.release()
        run {
            var i = 0
            val episodeTopLevelBeansSize = episodeDatas.size
            while (i < episodeTopLevelBeansSize) {
                episodeDatas[i].isSelected = false
                i++
            }
        }
        data.isSelected = true
        episodeAdapter!!.notifyDataSetChanged()
        val bottomPop = bottomSourcePopup
        if (bottomPop != null) {
            bottomPop.refresh()
        }
        val fullPop = fullScreenSourcePop
        if (fullPop != null) {
            val episodeListAdapter = fullPop.episodeListAdapter
            if (episodeListAdapter != null) {
                episodeListAdapter.notifyDataSetChanged()
            }
            val sourceListAdapter = fullPop.sourceListAdapter
            if (sourceListAdapter != null) {
                sourceListAdapter.notifyDataSetChanged()
            }
        }
        selectPosition = index + 1
        episode = videoDetailBack!!.episodeList.get(index).episode
        duration = 0
        com.bumptech.glide.AppHelpers.toast(mContext, "正在切换...")
        getVideoDetail()
    }

    /**
     * Switches the player source. The player is released, only data stays selected, and the next
     * detail request carries the new sourceId with the current selectPosition, so the same episode
     * is fetched from the new source. Picking the selected source again does nothing.
     */
    fun selectSource(data: VideoDetailBack.SourceDTO) {
        if (data.isSelect) {
            return
        }
        mViewBinding.player.release()
        for (d in sourceDatas) {
            d.isSelect = false
        }
        sourceId = data.id
        data.isSelect = true
        sourceAdapter!!.notifyDataSetChanged()
        val fullPop = fullScreenSourcePop
        if (fullPop != null) {
            val episodeListAdapter = fullPop.episodeListAdapter
            if (episodeListAdapter != null) {
                episodeListAdapter.notifyDataSetChanged()
            }
            val sourceListAdapter = fullPop.sourceListAdapter
            if (sourceListAdapter != null) {
                sourceListAdapter.notifyDataSetChanged()
            }
        }
        val bottomPop = bottomSourcePopup
        if (bottomPop != null) {
            bottomPop.refresh()
        }
        mViewBinding.scrollContent.visibility = View.VISIBLE
        com.bumptech.glide.AppHelpers.toast(mContext, "正在切换...")
        getVideoDetail()
    }

    /**
     * Requests the description. With showDialog true, a loading dialog is shown, and the handlers,
     * which get the same flag, dismiss it and open the source popup after success.
     */
    fun getTip(showDialog: Boolean) {
        if (showDialog) {
            LoadingDialog.show(this, true)
        }
        val introduceBodyBean = IntroduceBodyBean()
        introduceBodyBean.id = id
        introduceBodyBean.typeId = typeId
        apiService.movieDesc(introduceBodyBean).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLife.`as`(this))
            .subscribe(
                VideoDetailFlagConsumer(0, this, showDialog), VideoDetailFlagConsumer(1, this, showDialog)
            ).isDisposed
    }

    /**
     * Builds and sends the detail request for id, sourceId and selectPosition. It drops any
     * request still in flight, so a late answer for an earlier episode or source cannot overwrite
     * a newer one. With sourceId -1 and selectPosition -1, empty playerId and episodeIndex are
     * sent; with sourceId 7 and selectPosition 4, "7" and "3" are sent. The subscription is scoped
     * to ON_STOP, so it ends when the activity stops.
     */
    fun getVideoDetail() {
        val current: Disposable? = disposable
        if (current != null) {
            current.dispose()
            disposable = null
        }

        val detailBodyBean = DetailBodyBean()
        detailBodyBean.id = id
        detailBodyBean.playerId = (if (sourceId == -1) "" else sourceId.toString() + "")
        detailBodyBean.episodeIndex = if ((selectPosition == -1)) "" else "" + (selectPosition - 1)
        detailBodyBean.typeId = typeId
        val adBack: DataRepository = RepositoryHolder.repository
        // With no signed-in user, userId is sent empty.
        detailBodyBean.userId = if (adBack.userInfo != null) adBack.userInfo.id.toString() + "" else ""
        detailBodyBean.toString()
        val observable = apiService.videoDetail(detailBodyBean).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
        val event = Lifecycle.Event.ON_STOP
        val dd: LifecycleScope =
            LifecycleScope(getLifecycle(), event)
        disposable = observable.`as`(ScopeConverter(dd)).subscribe(
            VideoDetailActivityConsumer(this, 0), VideoDetailActivityConsumer(this, 1)
        )
    }

    /**
     * Reads the begin and end skip seconds for this title: a stored "15&30" gives
     * skipBeginingSeconds 15 and skipEndSeconds 30. With no stored value, both fields keep their
     * current values.
     */
    fun loadPlayProgress() {
        progressKey = "id:" + id + "-movieType:" + typeId
        val progress = mSetting.getString(progressKey, "")
        if (!TextUtils.isEmpty(progress)) {
            val intArray = progress!!.split("&".toRegex()).dropLastWhile { it.isEmpty() }
            skipBeginingSeconds = intArray[0].toInt()
            skipEndSeconds = intArray[1].toInt()
        }
    }

    /**
     * Leaves cast mode. With a cast controller, the controller is told to stop and is given
     * ResumeTask with code 18. Without one, local playback starts at once and any connected device
     * is disconnected.
     */
    fun resumePlayback() {
        isInCastScreen = false
        tpView!!.setInTP(false)

        val castController = dansBuilder
        if (castController != null) {
            castController.stop(ResumeTask(this, 18))
        } else {
            mViewBinding.player.start()
            val device = mediaSession
            if (device != null) {
                CastManager.disconnectDevice(device)
            }
        }
    }

    //激励视频
    var mTTRewardVideoAd: TTRewardVideoAd? = null
    /**
     * Shows a loading dialog and requests a reward video for adCodeId with orientation 1;
     * VideoDetailRewardLoadListener receives the load result. The play listener is created now and
     * kept in mTTRewardVideoAdListener, so it outlives this call.
     */
    fun loadRewardAd() {
        LoadingDialog.show(this, false)
        val params = AdSlot.Builder()
            .setCodeId(adCodeId)
            .setOrientation(1)
            .build()

        val mTtAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(this)
        val loadListener = VideoDetailRewardLoadListener(this)
        mTTRewardVideoAdListener = VideoDetailRewardListener(this)
        mTtAdNative.loadRewardVideoAd(
            params,
            loadListener
        )
    }

    var mTTRewardVideoAdListener: VideoDetailRewardListener? = null
    /**
     * isMore true opens the right-side CountPopupView, sized to scrollContent's height; false
     * opens IntroducePopupView. Each is built on first use and reused, so its size comes from
     * scrollContent as measured at that first call. Where a setting is assigned twice, the later
     * value wins: the introduce popup ends with no shadow and the night colour on its navigation
     * bar.
     */
    fun showAdPopup(isMore: Boolean) {
        if (isMore) {
            if (countPop ==
                null
            ) {
                val builder = PopupSettings()
                builder.atView = null
                builder.navigationBarColor = 0
                builder.enableDrag = true
                builder.dismissOnBackPressed = true
                builder.dismissOnTouchOutside = true
                builder.popupPosition = PopupSide.Right
                builder.hasShadowBg = false
                builder.maxHeight = com.bumptech.glide.ScreenHelpers.fullScreenHeight(this)
                builder.popupHeight = mViewBinding.scrollContent.height
                builder.navigationBarColor = getColor(R.color.main_color_night)
                val popup = CountPopupView(this, this)
                popup.popupInfo = builder
                countPop = popup
            }
            countPop!!.show()
        } else {
            if (introducePopup == null) {
                val builder = PopupSettings()
                builder.hasShadowBg = true
                builder.atView = null
                builder.popupPosition = null
                builder.navigationBarColor = 0
                builder.enableDrag = true
                builder.dismissOnBackPressed = true
                builder.dismissOnTouchOutside = true
                builder.maxWidth = com.bumptech.glide.ScreenHelpers.screenWidth(this)
                builder.hasShadowBg = false
                builder.maxHeight = mViewBinding.scrollContent.height
                builder.popupHeight = mViewBinding.scrollContent.height
                builder.navigationBarColor = getColor(R.color.main_color_night)
                val popup = IntroducePopupView(this, this)
                popup.popupInfo = builder
                introducePopup = popup
            }
            introducePopup!!.show()
        }
    }

    /**
     * Unlike the other popups, the cast popup is built anew on each call. Each instance registers
     * its own device listener and removes it in onDismiss.
     */
    fun showCastPopup() {
        val builder = PopupSettings()
        builder.hasShadowBg = true
        builder.atView = null
        builder.popupPosition = null
        builder.navigationBarColor = 0
        builder.enableDrag = true
        builder.dismissOnBackPressed = true
        builder.dismissOnTouchOutside = true
        builder.navigationBarColor = getColor(R.color.main_color_night)
        builder.maxWidth = com.bumptech.glide.ScreenHelpers.screenWidth(this)
        val dlnaPop: BasePopupView = MovieTPFullScreenPopupView(this)
        dlnaPop.popupInfo = (builder)
        dlnaPop.show()
    }

    /** 自动播放下一集  */
    fun playNextEpisode() {
        // Advances to the episode after the current one. Because selectPosition is one-based, its
        // value is already the zero-based index of the next episode: selectPosition 3 plays index
        // 3, the fourth episode, and then becomes 4. When it equals the episode count, the last
        // episode is playing and nothing happens. It expects selectPosition to have been set by a
        // detail response.
        val anInt: Int = selectPosition
        val index: Int = anInt
        if (index == videoDetailBack!!.episodeList.size) {
            return
        }
        // 显示等待布局
        mViewBinding.player.release()
        // prepareView shows loading until onVideoDetailResponse or onVideoDetailError turns it
        // off.
        prepareView!!.setLoading(true)
        for (episode in episodeDatas) {
            episode.isSelected = false
        }
        episodeDatas[anInt].isSelected = (true)
        episodeAdapter!!.notifyDataSetChanged()
        // The inline row scrolls so that the new episode is in view.
        mViewBinding.recyclerview.getLayoutManager()!!.scrollToPosition(anInt)
        episode = videoDetailBack!!.episodeList.get(anInt).episode
        selectPosition = anInt + 1
        duration = 0
        getVideoDetail()
    }

    /**
     * Opens the DetailSheetPopupView in mode 1, built once and reused; onIntroduceResponse calls
     * this when getTip asked for a dialog.
     */
    fun showSourcePopup() {
        if (sourcePopup == null) {
            val builder = PopupSettings()
            builder.hasShadowBg = true
            builder.atView = null
            builder.popupPosition = null
            builder.navigationBarColor = 0
            builder.enableDrag = true
            builder.dismissOnBackPressed = true
            builder.dismissOnTouchOutside = true
            builder.maxWidth = com.bumptech.glide.ScreenHelpers.screenWidth(this)
            builder.hasShadowBg = false
            builder.maxHeight = mViewBinding.scrollContent.height
            builder.popupHeight = mViewBinding.scrollContent.height
            builder.navigationBarColor = getColor(R.color.main_color_night)
            val popup = DetailSheetPopupView(this, this, 1)
            popup.popupInfo = builder
            sourcePopup = popup
        }
        sourcePopup!!.show()
    }

    /**
     * Replays the current episode from its saved position after the player factory changes. A
     * VideoRecord for the current episode supplies duration; without one, duration keeps the last
     * reported position. A non-zero value goes to skipPositionWhenPlay, then the player is
     * released and ActionRunnable with code 3 runs 600 ms later.
     */
    fun resumeProgress() {
        for (record in LitePal.findAll(VideoRecord::class.java)) {
            if (record.getVideoId() == videoDetailBack!!.currentEpisode.id) {
                duration = record.getDuration().toInt()
                break
            }
        }
        // A value of 0 means play from the start, so no skip position is set.
        if (duration != 0) {
            mViewBinding.player.skipPositionWhenPlay(duration)
        }
        mViewBinding.player.release()
        mViewBinding.player.postDelayed(ActionRunnable(this, 3), 600)
    }

    /**
     * Bottom popup listing sources and episodes, with an order toggle. Sources bind the shared
     * sourceDatas, while episodes bind the private copy episodeItems.
     */
    inner class SourceBottomPopupView(context: Context?) : BottomPopupView(context) {
        var episodeListAdapter: DetailListAdapter? = null
        var sourceListAdapter: SourceAdapter? = null
        val episodeItems: ArrayList<OtherTopBean> = ArrayList<OtherTopBean>()
        override fun getImplLayoutId(): Int {
            return R.layout.dialog_movie_source_detaile
        }

        override fun onCreate() {
            val ll_dao = findViewById<View>(R.id.ll_dao)
            val tv_dao = findViewById<TextView>(R.id.tv_dao)
            val iv_dao = findViewById<ImageView>(R.id.iv_dao)
            val iv_dialogcountsclose: View = this.findViewById<View>(R.id.iv_dialogcountsclose)
            val sourceRecyclerview = findViewById<RecyclerView>(R.id.sourceRecyclerview)
            val dialogcountRecyclerview = findViewById<RecyclerView>(R.id.dialogcountRecyclerview)
            val tv_date = findViewById<TextView>(R.id.tv_date)
            val tv_introduce = findViewById<TextView>(R.id.tv_introduce)
            iv_dialogcountsclose.setOnClickListener(DismissPopupClickListener(this))

            // The icon and text are chosen from isReoder at creation time;
            // ReverseOrderClickListener gets both views so it can change them.
            ll_dao.setOnClickListener(ReverseOrderClickListener(this, iv_dao, tv_dao))
            if (isReoder) {
                iv_dao.setImageResource(R.drawable.icon_count_zheng)
                tv_dao.setText("正序")
            } else {
                iv_dao.setImageResource(R.drawable.icon_count_dao)
                tv_dao.setText("倒序")
            }

            // Binding sourceDatas itself makes the same items and selection flags appear here as
            // in the inline row.
            sourceListAdapter = SourceAdapter(this@VideoDetailActivity, sourceDatas)
            sourceRecyclerview.setLayoutManager(
                LinearLayoutManager(
                    getContext(),
                    RecyclerView.HORIZONTAL,
                    false
                )
            )
            sourceRecyclerview.setAdapter(sourceListAdapter)
            sourceListAdapter!!.setOnItemClickListener(BottomPopupItemListener(this, 0))

            // A snapshot of episodeDatas is taken when the popup is built. refresh() copies it
            // again, in the order shown.
            episodeItems.clear()
            episodeItems.addAll(episodeDatas)
            episodeListAdapter = DetailListAdapter(this@VideoDetailActivity, true, episodeItems)
            dialogcountRecyclerview.setLayoutManager(GridLayoutManager(getContext(), 4))
            dialogcountRecyclerview.setAdapter(episodeListAdapter)
            episodeListAdapter!!.setOnItemClickListener(BottomPopupItemListener(this, 1))
        }

        /**
         * Copies episodeDatas again and reverses the copy when isReoder is set, so five episodes
         * show as 5, 4, 3, 2, 1. The items are the same objects as in episodeDatas, so selection
         * flags carry over. The adapters are null until onCreate runs, so a call before the first
         * show only updates the list.
         */
        fun refresh() {
            episodeItems.clear()
            episodeItems.addAll(episodeDatas)
            if (isReoder) {
                episodeItems.reverse()
            }
            if (episodeListAdapter != null) {
                episodeListAdapter!!.notifyDataSetChanged()
            }
            if (sourceListAdapter != null) {
                sourceListAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Drawer popup with source and episode grids. Both bind the activity's lists directly, so a
     * notify on its adapters is enough to show a new selection or a rebuilt episode list.
     */
    inner class SourceFullPopupView(activity1: VideoDetailActivity) :
        DrawerPopupView(activity1) {
        var episodeListAdapter: DetailListAdapter? = null
        var sourceListAdapter: SourceAdapter? = null
        override fun getImplLayoutId(): Int {
            return R.layout.dialog_movie_source_detaile_full
        }

        override fun onCreate() {
            val sourceRecyclerview = findViewById<RecyclerView>(R.id.sourceRecyclerview)
            val dialogcountRecyclerview = findViewById<RecyclerView>(R.id.dialogcountRecyclerview)
            sourceListAdapter = SourceAdapter(this@VideoDetailActivity, sourceDatas)
            sourceRecyclerview.setLayoutManager(
                LinearLayoutManager(
                    getContext(),
                    RecyclerView.HORIZONTAL,
                    false
                )
            )
            sourceRecyclerview.setAdapter(sourceListAdapter)
            sourceListAdapter!!.setOnItemClickListener(SourceItemClickListener(this, 0))

            episodeListAdapter = DetailListAdapter(this@VideoDetailActivity, true, episodeDatas)
            dialogcountRecyclerview.setLayoutManager(GridLayoutManager(getContext(), 4))
            dialogcountRecyclerview.setAdapter(episodeListAdapter)
            episodeListAdapter!!.setOnItemClickListener(SourceItemClickListener(this, 1))
        }
    }

    /**
     * Full-screen cast popup. It shows a spinning progress icon, a tip text and a list of found
     * devices that deviceListener feeds.
     */
    inner class MovieTPFullScreenPopupView(context: Context?) : FullScreenPopupView(context) {
        var deviceAdapter: CastDeviceAdapter? = null
        var tipView: TextView? = null
        var deviceRecyclerView: RecyclerView? = null
        val devices = ArrayList<Any>()
        val deviceListener = CastDeviceListener(this)

        override fun getImplLayoutId(): Int {
            return R.layout.ac_movie_tp
        }

        override fun onCreate() {
            val leftIv: View = findViewById<View>(R.id.leftIv)
            leftIv.setOnClickListener(CastBackClickListener(this))
            // The progress view turns from 0 to 360 degrees every 2000 ms at constant speed,
            // without end.
            val animator: ObjectAnimator = ObjectAnimator.ofFloat(
                findViewById<View>(R.id.progress), "rotation", 0f, 360f
            )
            animator.setInterpolator(LinearInterpolator()) // 防止加速器
            animator.setRepeatCount(ValueAnimator.INFINITE) // 设置无限循环
            animator.setDuration(2000) // 持续时间两秒
            animator.start()
            findViewById<TextView>(R.id.title).setText("投屏")
            tipView = findViewById<TextView>(R.id.tip)
            // The tip text comes from the SCREEN_TIPS protocol entry through CastTipsCallback.
            RepositoryHolder.repository.getProtocol2("SCREEN_TIPS", CastTipsCallback(this), false)
            deviceRecyclerView = findViewById<RecyclerView>(R.id.recyclerview)
            deviceAdapter = CastDeviceAdapter(this, devices)
            deviceRecyclerView!!.setLayoutManager(LinearLayoutManager(getContext()))
            deviceRecyclerView!!.setAdapter(deviceAdapter)
            deviceAdapter!!.setOnItemClickListener(com.google.android.material.navigation.b(this, 13))

            val castManager = CastManager.INSTANCE
            // Unregistering first means this instance's listener is never registered twice, even
            // if onCreate runs again.
            castManager.unregisterListener(deviceListener)
            castManager.registerDeviceListener(deviceListener)
            CastManager.search(null)
        }

        /**
         * Removing the listener here pairs with its registration in onCreate.
         */
        override fun onDismiss() {
            super.onDismiss()
            CastManager.INSTANCE.unregisterListener(deviceListener)
        }
    }


    companion object {
        @JvmField val LOGGER: Logger =
            LoggerFactory.getLogger(VideoDetailActivity::class.java)

        /**
         * Attaches interaction and dislike callbacks to feedAd, then replaces whatever is in the
         * banner container with the ad's view. Nothing happens when feedAd or its view is null.
         */
        @JvmStatic
        fun showFeedAd(activity: VideoDetailActivity) {
            val ad = activity.feedAd
            if (ad != null) {
                ad.setExpressInteractionListener(VideoDetailExpressAdListener(activity))
                activity.feedAd!!.setDislikeCallback(activity, VideoDetailDislikeCallback(activity))
                val expressAdView = activity.feedAd!!.expressAdView
                if (expressAdView != null) {
                    val content: ViewGroup? = activity.mViewBinding.content
                    if (content != null) {
                        content.removeAllViews()
                        activity.mViewBinding.content.addView(expressAdView)
                    }
                }
            }
        }

        /**
         * Builds the popup once; dragging ends up disabled because enableDrag is set true and then
         * false. refresh runs before every show, so the copied episode list and its order match
         * the current episodeDatas and isReoder.
         */
        @JvmStatic
        fun showBottomSourcePopup(activity: VideoDetailActivity) {
            if (activity.bottomSourcePopup == null) {
                val builder = PopupSettings()
                builder.hasShadowBg = true
                builder.atView = null
                builder.popupPosition = null
                builder.navigationBarColor = 0
                builder.enableDrag = true
                builder.dismissOnBackPressed = true
                builder.dismissOnTouchOutside = true
                builder.maxWidth = com.bumptech.glide.ScreenHelpers.screenWidth(activity)
                builder.hasShadowBg = false
                builder.enableDrag = false
                builder.maxHeight = activity.mViewBinding.scrollContent.height
                builder.popupHeight = activity.mViewBinding.scrollContent.height
                builder.navigationBarColor = activity.getColor(R.color.main_color_night)
                val view = activity.SourceBottomPopupView(activity)
                view.popupInfo = builder
                activity.bottomSourcePopup = view
            }
            activity.bottomSourcePopup!!.refresh()
            activity.bottomSourcePopup!!.show()
        }

        /**
         * Enters cast mode: the flag is set, tpView switches to its cast state and local playback
         * pauses. resumePlayback reverses this.
         */
        @JvmStatic
        fun enterCastScreen(activity: VideoDetailActivity) {
            activity.isInCastScreen = true
            activity.tpView!!.setInTP(true)
            activity.mViewBinding.player.pause()
        }

        /**
         * Reports a watched ad for adCodeId with userAction 0, after looking up the user page id
         * in the task configuration.
         */
        @JvmStatic
        fun reportWatchAd(activity: VideoDetailActivity) {
            val bean = WatchAdRequestBean()
            val userInfo = RepositoryHolder.repository.userInfo
            val taskConfig = PageIdResolver.getTaskConfig(activity.mSetting)
            val userType = if (userInfo != null) userInfo.userType else 0
            var userPageId = 0
            // The walk looks for the MOVIE_EXCITATION type, then its PLAYER_B page, then the user
            // entry whose id equals userType + 1 + isVip: userType 1 with isVip 1 matches id 3.
            // Any exception inside, such as one from a missing user, leaves userPageId at 0.
            try {
                for (i in 0 until taskConfig.adTypeConfigList.size) {
                    if (taskConfig.adTypeConfigList[i].flag.equals("MOVIE_EXCITATION")) {
                        for (j in 0 until taskConfig.adTypeConfigList[i].adPageConfigList.size) {
                            if ("PLAYER_B" == taskConfig.adTypeConfigList[i].adPageConfigList[j].flag) {
                                val userList = taskConfig.adTypeConfigList[i].adPageConfigList[j].userList
                                for (n in 0 until userList.size) {
                                    if (userType + 1 + userInfo.isVip == userList[n].id) {
                                        userPageId = userList[n].userPageId
                                        // break leaves only the user loop; a later matching page
                                        // or type sets userPageId again.
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.message
            }
            bean.adConfigId = userPageId
            bean.adId = activity.adCodeId
            bean.userAction = 0
            bean.toString()
            activity.apiService.watchAd(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).`as`(RxLife.`as`(activity))
                .subscribe(WatchAdConsumer(activity, 0, 3), VideoDetailActivityConsumer(activity, 10))
        }

        /**
         * Sets the title to the name plus the current episode label, then plays videoUrl.
         * selectPosition must be a valid one-based position. When titleView is null, everything is
         * skipped, playback included.
         */
        @JvmStatic
        fun refreshTitle(activity: VideoDetailActivity) {
            val view = activity.titleView
            if (view != null) {
                view.setTitle(activity.videoDetailBack!!.name + " " + activity.videoDetailBack!!.episodeList.get(activity.selectPosition - 1).episode)
                activity.mViewBinding.player.setUrl(activity.videoUrl)
                activity.mViewBinding.player.start()
            }
        }

        /**
         * Routes a recommendation by the first letter of its typeId. S fetches its detail and
         * opens a short-video screen, N opens a book, C opens a comic, and anything else reloads
         * this activity with the new title. movieId must parse as an integer.
         */
        @JvmStatic
        fun onRecommendItemClick(activity: VideoDetailActivity, adapter: BaseQuickAdapter<*, *>, position: Int) {
            val back = adapter.data[position] as VideoDetailRecommendBack
            if (back.typeId.startsWith("S")) {
                val typeId = back.typeId
                val movieId = Integer.parseInt(back.movieId)
                // onShortVideoDetailResponse and onShortVideoDetailError both dismiss this dialog.
                LoadingDialog.show(activity.mContext, true)
                val bean = DetailBodyBean()
                bean.id = movieId
                bean.typeId = typeId
                val adBack: DataRepository = RepositoryHolder.repository
                bean.userId = if (adBack.userInfo != null) adBack.userInfo.id.toString() + "" else ""
                bean.toString()
                activity.apiService.videoDetail(bean).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).`as`(RxLife.`as`(activity))
                    .subscribe(ShortVideoDetailConsumer(activity, movieId, typeId, 2), VideoDetailActivityConsumer(activity, 7))
            } else if (back.typeId.startsWith("N")) {
                val intent = Intent(activity.mContext, BookDetailActivity::class.java)
                intent.putExtra("id", Integer.parseInt(back.movieId))
                intent.putExtra("typeId", back.typeId)
                activity.startActivity(intent)
            } else if (back.typeId.startsWith("C")) {
                val intent = Intent(activity.mContext, ComicDetailActivity::class.java)
                intent.putExtra("id", Integer.parseInt(back.movieId))
                intent.putExtra("typeId", back.typeId)
                activity.startActivity(intent)
            } else {
                LoadingDialog.show(activity.mContext, false)
                // In-place reload: the old title's player stops and its episode is dropped, id and
                // typeId are replaced and skip settings reloaded before bodyMethod runs again.
                // sourceId 0 keeps the history commit from sending a player id.
                activity.mViewBinding.player.release()
                activity.selectPosition = -1
                activity.id = Integer.parseInt(back.movieId)
                activity.typeId = back.typeId
                activity.loadPlayProgress()
                activity.sourceId = 0
                activity.fullScreenSourcePop = null
                // Both lists are emptied so that the next detail response refills the sources for
                // the new title; the cached full-screen popup is dropped with them.
                activity.sourceDatas.clear()
                activity.sourceAdapter!!.notifyDataSetChanged()
                activity.episodeDatas.clear()
                activity.episodeAdapter!!.notifyDataSetChanged()
                activity.bodyMethod()
            }
        }

        /**
         * Dismisses the loading dialog either way. On success, action 1 goes on to load the reward
         * ad, and any other action stops there.
         */
        @JvmStatic
        fun onWatchAdResponse(activity: VideoDetailActivity, action: Int, response: BaseResponse<*>) {
            if (ApiResponseUtil.isSuccess(response)) {
                LoadingDialog.dismiss()
                if (action == 1) {
                    activity.loadRewardAd()
                }
            } else {
                LoadingDialog.dismiss()
                ApiResponseUtil.handleError(response)
            }
        }

        /**
         * Clears the loading states after a failed detail request. The toast is the only feedback,
         * and nothing is retried here.
         */
        @JvmStatic
        fun onVideoDetailError(activity: VideoDetailActivity, e: Throwable) {
            val view = activity.prepareView
            if (view != null) {
                view.setLoading(false)
            }
            e.printStackTrace()
            com.bumptech.glide.AppHelpers.toast(activity.mContext, "网络异常，请稍后再试")
            if (!activity.isPlayerStarted) {
                activity.loadService!!.showSuccess()
            }
            LoadingDialog.dismiss()
        }

        @JvmStatic
        fun onRequestError(activity: VideoDetailActivity, e: Throwable) {
            e.printStackTrace()
            com.bumptech.glide.AppHelpers.toast(activity.mContext, "网络异常，请稍后再试")
        }

        /**
         * The dialog is dismissed only when getTip showed one.
         */
        @JvmStatic
        fun onIntroduceError(activity: VideoDetailActivity, showDialog: Boolean, e: Throwable) {
            if (showDialog) {
                LoadingDialog.dismiss()
            }
            e.printStackTrace()
            com.bumptech.glide.AppHelpers.toast(activity.mContext, "网络异常，请稍后再试")
        }

        /**
         * Stores the description and shows its classify text, or a fixed default label when that
         * is empty. When getTip asked for a dialog, the source popup opens after success, and the
         * dialog is dismissed on either outcome.
         */
        @JvmStatic
        fun onIntroduceResponse(activity: VideoDetailActivity, showDialog: Boolean, response: BaseResponse<*>) {
            if (ApiResponseUtil.isSuccess(response)) {
                activity.videoIntroduce = response.data as VideoIntroduceBack
                if (TextUtils.isEmpty(activity.videoIntroduce!!.classify)) {
                    activity.mViewBinding.tvType.setText("都市")
                } else {
                    activity.mViewBinding.tvType.setText(activity.videoIntroduce!!.classify)
                }
                if (showDialog) {
                    activity.showSourcePopup()
                }
            } else {
                ApiResponseUtil.handleError(response)
            }
            if (showDialog) {
                LoadingDialog.dismiss()
            }
        }

        /**
         * Stores the recommendations, shows them and adds the footer.
         */
        @JvmStatic
        fun onRecommendResponse(activity: VideoDetailActivity, response: BaseResponse<*>) {
            if (ApiResponseUtil.isSuccess(response)) {
                @Suppress("UNCHECKED_CAST")
                val list = response.data as List<VideoDetailRecommendBack>
                activity.episodeBacks = list
                activity.recommendAdapter!!.setList(list)
                // A footer view is appended after the recommend items, replacing any earlier one.
                activity.recommendAdapter!!.removeAllFooterView()
                val view = LayoutInflater.from(activity.mContext).inflate(R.layout.layout_footview, null)
                activity.recommendAdapter!!.addFooterView(view)
            } else {
                ApiResponseUtil.handleError(response)
            }
        }

        /**
         * Applies the skip settings on each progress tick and saves the position in duration. With
         * skipBeginingSeconds 10, any position under 10,000 seeks to 10,000; a value of 0 or 1
         * skips nothing. With skipEndSeconds 30 and a total of 1,800,000, position 1,770,000 gives
         * 30,000 + 1,770,000 >= 1,800,000, so the player is released and playNextEpisode runs. The
         * zero checks stop this from firing before the length is known.
         */
        @JvmStatic
        fun onProgressChanged(activity: VideoDetailActivity, total: Int, position: Int) {
            activity.duration = position
            val skipBegining = activity.skipBeginingSeconds
            if (skipBegining > 1) {
                val skipBeginingMillis = skipBegining * 1000
                if (position < skipBeginingMillis) {
                    activity.mViewBinding.player.seekTo(skipBeginingMillis.toLong())
                }
            }
            if (activity.skipEndSeconds * 1000 + position >= total && position != 0 && total != 0) {
                activity.mViewBinding.player.release()
                activity.playNextEpisode()
            }
        }

        /**
         * Applies a detail response. It stores the response, syncs the source and episode
         * selections, refreshes every list and popup, then asks for the playable URL and the
         * praise totals. On failure it only handles the error and clears loading.
         */
        @JvmStatic
        fun onVideoDetailResponse(activity: VideoDetailActivity, response: BaseResponse<*>) {
            if (ApiResponseUtil.isSuccess(response)) {
                activity.videoDetailBack = response.data as VideoDetailBack
                activity.sourceId = activity.videoDetailBack!!.playerId
                val sources = activity.sourceDatas
                // Sources are taken from the first response only; later responses just move the
                // selection mark to the returned playerId.
                if (sources.size == 0) {
                    sources.addAll(activity.videoDetailBack!!.moviePlayerList)
                }
                for (dto in sources) {
                    if (dto.id == activity.sourceId) {
                        dto.isSelect = true
                        continue
                    }
                    dto.isSelect = false
                }
                activity.sourceAdapter!!.notifyDataSetChanged()
                activity.episode = activity.videoDetailBack!!.currentEpisode.episode
                val episodes = activity.episodeDatas
                episodes.clear()
                for (i in 0 until activity.videoDetailBack!!.episodeList.size) {
                    val bean = OtherTopBean()
                    bean.setType(activity.videoDetailBack!!.episodeList.get(i).episode)
                    bean.isSelected = false
                    episodes.add(bean)
                }
                // A position past the end of the new list is clamped: selectPosition 12 with 10
                // episodes becomes 10, and the last episode is marked.
                if (activity.selectPosition > episodes.size) {
                    activity.selectPosition = episodes.size
                    episodes[episodes.size - 1].isSelected = true
                }
                // The server's current episode wins: its index i sets selectPosition to i + 1 and
                // marks that row.
                for (i in 0 until activity.videoDetailBack!!.episodeList.size) {
                    val detail = activity.videoDetailBack!!
                    if (detail.currentEpisode.id == detail.episodeList.get(i).id) {
                        activity.selectPosition = i + 1
                        episodes[i].isSelected = true
                    }
                }
                activity.episodeAdapter!!.notifyDataSetChanged()
                val fullPop = activity.fullScreenSourcePop
                if (fullPop != null) {
                    val episodeListAdapter = fullPop.episodeListAdapter
                    if (episodeListAdapter != null) {
                        episodeListAdapter.notifyDataSetChanged()
                    }
                    val sourceListAdapter = fullPop.sourceListAdapter
                    if (sourceListAdapter != null) {
                        sourceListAdapter.notifyDataSetChanged()
                    }
                }
                val bottomPop = activity.bottomSourcePopup
                if (bottomPop != null) {
                    bottomPop.refresh()
                }
                // Scrolls the inline row to the zero-based index of the selected episode.
                activity.mViewBinding.recyclerview.getLayoutManager()!!
                    .scrollToPosition(activity.selectPosition - 1)
                activity.mViewBinding.tvName.setText(activity.videoDetailBack!!.name)
                activity.mViewBinding.tvCount.setText(activity.videoDetailBack!!.episodeList.size.toString() + "集")
                activity.loadService!!.showSuccess()
                activity.isPlayerStarted = true
                val apiService: ApiService = activity.apiService
                val detail = activity.videoDetailBack!!
                // The playable URL is requested with this response's url and playerId; consumer
                // code 3 handles the answer.
                apiService.analysisMovieUrl(detail.url, detail.playerId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(VideoDetailActivityConsumer(activity, 3), ErrorConsumer(17))
                    .isDisposed
                val map = HashMap<String, Any?>()
                map.put("episodeIndex", activity.videoDetailBack!!.episodeIndex)
                map.put("movieId", activity.videoDetailBack!!.id)
                map.put("typeId", activity.videoDetailBack!!.typeId)
                activity.apiService.totalPraise(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(VideoDetailActivityConsumer(activity, 6), ErrorConsumer(18))
            } else {
                if (!activity.isPlayerStarted) {
                    activity.loadService!!.showSuccess()
                }
                ApiResponseUtil.handleError(response)
            }
            // These run on both success and failure.
            val view = activity.prepareView
            if (view != null) {
                view.setLoading(false)
            }
            LoadingDialog.dismiss()
        }

        /**
         * Sets the collect icon from PraiseBack.isCollect, but only when the response also has
         * code 200.
         */
        @JvmStatic
        fun onPraiseResponse(activity: VideoDetailActivity, response: BaseResponse<*>) {
            if (ApiResponseUtil.isSuccess(response)) {
                if (response.code == 200) {
                    activity.isColled = (response.data as PraiseBack).isCollect
                    val collected = activity.isColled
                    activity.mViewBinding.ivCollect
                        .setImageResource(if (collected) R.drawable.icon_video_collected else R.drawable.icon_video_uncollect)
                }
            } else {
                ApiResponseUtil.handleError(response)
            }
        }

        /**
         * Shared handler for responses where success needs no action.
         */
        @JvmStatic
        fun onCommonResponse(activity: VideoDetailActivity, response: BaseResponse<*>) {
            if (!ApiResponseUtil.isSuccess(response)) {
                ApiResponseUtil.handleError(response)
            }
        }

        /**
         * Flips isColled and the icon after the server accepts the change. The dialog opened by
         * toggleCollect is dismissed either way.
         */
        @JvmStatic
        fun onCollectResponse(activity: VideoDetailActivity, response: BaseResponse<*>) {
            if (ApiResponseUtil.isSuccess(response)) {
                if (activity.isColled) {
                    activity.mViewBinding.ivCollect
                        .setImageResource(R.drawable.icon_video_uncollect)
                    activity.isColled = false
                } else {
                    activity.mViewBinding.ivCollect
                        .setImageResource(R.drawable.icon_video_collected)
                    activity.isColled = true
                }
            } else {
                ApiResponseUtil.handleError(response)
            }
            LoadingDialog.dismiss()
        }

        @JvmStatic
        fun onCollectError(activity: VideoDetailActivity, e: Throwable) {
            e.printStackTrace()
            com.bumptech.glide.AppHelpers.toast(activity.mContext, "网络异常，请稍后再试")
            LoadingDialog.dismiss()
        }

        @JvmStatic
        fun onShortVideoDetailError(activity: VideoDetailActivity, e: Throwable) {
            LoadingDialog.dismiss()
            e.printStackTrace()
            com.bumptech.glide.AppHelpers.toast(activity.mContext, "网络异常，请稍后再试")
        }

        @JvmStatic
        fun onWatchAdError(activity: VideoDetailActivity, e: Throwable) {
            e.printStackTrace()
            com.bumptech.glide.AppHelpers.toast(activity.mContext, "网络异常，请稍后再试")
            LoadingDialog.dismiss()
        }

        /**
         * Opens the short-video screen that matches the returned source: 0 opens
         * LocalShortVideoActivity, and any other value opens CSJShortVideoDetailActivity with the
         * default enter-from value. A success with a code other than 200 shows the server's
         * message.
         */
        @JvmStatic
        fun onShortVideoDetailResponse(activity: VideoDetailActivity, movieId: Int, typeId: String, response: BaseResponse<*>) {
            LoadingDialog.dismiss()
            if (ApiResponseUtil.isSuccess(response)) {
                if (response.code == 200) {
                    if ((response.data as VideoDetailBack).source == 0) {
                        LocalShortVideoActivity.start(activity.mContext, movieId, typeId)
                    } else {
                        CSJShortVideoDetailActivity.startActivity(
                            activity.mContext, typeId, movieId,
                            DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT, ""
                        )
                    }
                } else {
                    com.bumptech.glide.AppHelpers.toast(activity.mContext, response.msg)
                }
            } else {
                ApiResponseUtil.handleError(response)
            }
        }

        /**
         * Flips between the two factories and then replays from the saved position through
         * resumeProgress.
         */
        @JvmStatic
        fun switchPlayerFactory(activity: VideoDetailActivity) {
            if (activity.playerFactoryIndex == 0) {
                activity.playerFactoryIndex = 1
            } else {
                activity.playerFactoryIndex = 0
            }
            val index = activity.playerFactoryIndex
            if (index == 0) {
                activity.mViewBinding.player.setPlayerFactory(PrimaryPlayerFactory())
            } else if (index == 1) {
                activity.mViewBinding.player.setPlayerFactory(SecondaryPlayerFactory(0))
            }
            activity.resumeProgress()
        }

        /**
         * Sends action 1 when not collected and 0 when collected, since 1 xor 1 is 0. isColled
         * itself changes only in onCollectResponse after success.
         */
        @JvmStatic
        fun toggleCollect(activity: VideoDetailActivity) {
            LoadingDialog.show(activity.mContext, true)
            val bean = CollectRequestBean()
            bean.setAction(1 xor (if (activity.isColled) 1 else 0))
            bean.setId(activity.id)
            bean.setTypeId(activity.typeId)
            activity.apiService.collectMovie(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).`as`(RxLife.`as`(activity))
                .subscribe(VideoDetailActivityConsumer(activity, 8), VideoDetailActivityConsumer(activity, 9))
        }

        /**
         * Accessors that let callers holding only the activity reach its context and binding;
         * bindingOf and viewBindingOf return the same object.
         */
        @JvmStatic
        fun contextOf(activity: VideoDetailActivity): Context = activity.mContext

        @JvmStatic
        fun bindingOf(activity: VideoDetailActivity): AcVideodetailBinding = activity.mViewBinding

        @JvmStatic
        fun viewBindingOf(activity: VideoDetailActivity): AcVideodetailBinding = activity.mViewBinding

        /**
         * Only shows a toast.
         */
        @JvmStatic
        fun onRewardAdError(activity: VideoDetailActivity) {
            com.bumptech.glide.AppHelpers.toast(activity.mContext, "广告加载失败，请稍后再试")
        }

        /** A banner that fails to render leaves its area empty and hidden. */
        @JvmStatic
        fun onExpressAdRenderFail(activity: VideoDetailActivity) {
            activity.mViewBinding.content.removeAllViews()
            activity.mViewBinding.rlBanner.visibility = View.GONE
        }

        // The other ad events that the Java listeners report need nothing here.
        @JvmStatic fun onRewardAdLoaded(activity: VideoDetailActivity) {}
        @JvmStatic fun onRewardAdCached(activity: VideoDetailActivity) {}
        @JvmStatic fun onRewardAdCachedWithAd(activity: VideoDetailActivity) {}
        @JvmStatic fun onRewardAdShow(activity: VideoDetailActivity) {}
        @JvmStatic fun onRewardAdBarClick(activity: VideoDetailActivity) {}
        @JvmStatic fun onRewardAdClose(activity: VideoDetailActivity) {}
        @JvmStatic fun onRewardVideoComplete(activity: VideoDetailActivity) {}
        @JvmStatic fun onRewardVideoError(activity: VideoDetailActivity) {}
        @JvmStatic fun onRewardVerified(activity: VideoDetailActivity) {}
        @JvmStatic fun onRewardAdArrived(activity: VideoDetailActivity) {}
        @JvmStatic fun onRewardAdSkipped(activity: VideoDetailActivity) {}
        @JvmStatic fun onExpressAdShow(activity: VideoDetailActivity) {}
        @JvmStatic fun onExpressAdClicked(activity: VideoDetailActivity) {}
        @JvmStatic fun onExpressAdRenderSuccess(activity: VideoDetailActivity) {}
        @JvmStatic fun onBannerDislike(activity: VideoDetailActivity) {}
    }
}
