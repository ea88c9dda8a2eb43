/*
 * Plays a short drama's episodes in a vertical pager, inserting ad pages between them. initView
 * parses the drama from the intent's "videoModel" JSON extra and sets up the pager and one shared
 * VideoView. bodyMethod reads that drama, so initView must have run first. The detail response
 * builds videoModels (pager pages, ads included) and countBeans (one per episode), then either
 * plays the current page or opens the pay dialog. A single VideoView moves from page to page,
 * resuming at offsets stored per episode id in LitePal VideoRecord rows. Praise, collect, buy and
 * introduction requests feed static response handlers that patch the current page's model and its
 * TikTokView.
 */
package com.weltatra.ztdh.app.activity.video;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import api.ApiResponseUtil;
import common.PageIdResolver;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.library.net.bean.BasePageBean;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.BuyBodyBean;
import com.library.net.bean.CollectRequestBean;
import com.library.net.bean.CountBean;
import com.library.net.bean.DetailBodyBean;
import com.library.net.bean.HistoryRequestBean;
import com.library.net.bean.IntroduceBodyBean;
import com.library.net.bean.PraiseBack;
import com.library.net.bean.PlatFormBack;
import com.library.net.bean.PraiseRequestBean;
import com.library.net.bean.VideoBack;
import com.library.net.bean.VideoDetailBack;
import com.library.net.bean.VideoIntroduceBack;
import com.library.net.bean.VideoModel;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.database.VideoRecord;
import com.weltatra.ztdh.app.databinding.ActivityViewPager2Binding;
import com.weltatra.ztdh.app.video.TikTokController;
import com.weltatra.ztdh.app.video.TikTokView;
import com.weltatra.ztdh.app.video.Tiktok2Adapter;

import listeners.BackPressCallback;
import app.listeners.SwitchClickListener;
import common.ErrorConsumer;
import config.AdConfigReader;
import config.ConfigReader;
import config.AgreementDialogConfig;
import app.callback.CallbackDispatcher;
import helper.ShortVideoHelper;
import util.AlipayHolder;
import common.NetworkUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.ObservableLife;
import app.listener.DispatchingListener;

import org.litepal.LitePal;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import render.TikTokRenderViewFactory;
import callback.VideoSelectCallback;
import shortvideo.VideoViewHolder;
import shortvideo.ShortVideoViewListener;
import task.TaskHandler;
import tracker.PageTracker;
import apm.util.ApmUtils;
import loading.LoadingDialog;

import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class LocalVipShortVideoActivity extends BaseActivity<ActivityViewPager2Binding> implements ShortVideoViewListener {

    public static final int DEFAULT_VALUE = 0;
    public static final int PAGE_SIZE = 20;

    public final String tag = getClass().getSimpleName();
    public VideoIntroduceBack introduceBack;

    public ShareDialog shareDialog;

    public TikTokView tikTokView;
    /**
     * One entry per episode, in episode order, so an episode index addresses it directly; it backs
     * the title bar and the episode picker.
     */
    public final ArrayList<CountBean> countBeans = new ArrayList<>();
    /**
     * Pager pages: episode pages plus inserted ad pages, so a page position equals an episode
     * index only before the first ad page.
     */
    public final ArrayList<VideoModel> videoModels = new ArrayList<>();
    public VideoView videoView;
    public TikTokController controller;
    public Tiktok2Adapter adapter;
    /**
     * Resume offset of the current episode, read from its VideoRecord when a page starts and
     * written back to the database in onStop.
     */
    public long playPosition;
    public VideoBack videoBack;
    /**
     * Reset in initView and onResume; onPause measures watch time from it, so each report covers
     * only the time since the last resume.
     */
    public long startTime;
    public VideoDetailBack detailBack;
    public LockVideoPayPopup payDialog;
    /**
     * When true, loadVideoData fetches again and onDetailResponse rebuilds every page instead of
     * patching one URL; onDetailResponse clears it at its end.
     */
    public boolean needReload;
    public PageTracker pageTracker;

    /**
     * Set to false in initView when any label of the drama carries the CUSTOMIZE flag.
     */
    public boolean adEnabled = true;
    /**
     * Loaded banner ad; once set, loadBannerAd does nothing, and onDestroy destroys it.
     */
    public TTNativeExpressAd expressAd;

    /**
     * One ad page follows every adInterval episode pages; zero or less turns insertion off.
     */
    public int adInterval = 5;
    /**
     * Sources for ad pages, taken in turn through adIndex; an empty list inserts no ads.
     */
    public ArrayList<VideoBack> adList = new ArrayList<>();
    /**
     * Rotation counter into adList, reset to 0 at each rebuild so ads restart from the first
     * entry.
     */
    public int adIndex = 0;
    public PraiseBack praiseBack;
    /**
     * When true, loadVideoData skips the flow-list request and goes straight to the detail
     * request.
     */
    public boolean flowDone = false;

    @Override
    public final void bodyMethod() {
        // Requests the flow list on first load, otherwise the episode detail, then tries to load
        // the banner.
        loadVideoData();
        loadBannerAd();

        // Asks for the drama's introduction; RxLife ties the subscription to this activity's
        // lifecycle.
        IntroduceBodyBean introduceBodyBean = new IntroduceBodyBean();
        introduceBodyBean.id = videoBack.id;
        introduceBodyBean.typeId = videoBack.typeId;
        ((ObservableLife) getApiService().movieDesc(introduceBodyBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this)))
                .subscribe(new LocalVipShortVideoResponseConsumer(this, 2), new LocalVipShortVideoResponseConsumer(this, 3))
                .isDisposed();
    }

    @Override
    public final void initHeadView(Bundle bundle) {
        ApmUtils.setDecorFitsSystemWindows(getWindow(), false);
    }

    @Override
    public final void initView() {
        startTime = System.currentTimeMillis();
        // Keeps the screen on while this activity's window is shown, so playback is not cut by
        // screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The "videoModel" extra is required: Gson returns null for a null string, and the next
        // line would then fail.
        String dramaModelJson = getIntent().getStringExtra("videoModel");
        videoBack = new Gson().fromJson(dramaModelJson, VideoBack.class);
        // A drama without a typeId is treated as type "S1" in every later request.
        if (TextUtils.isEmpty(videoBack.typeId)) {
            videoBack.typeId = "S1";
        }
        // One CUSTOMIZE label is enough to turn ads off, so the loop stops at the first match.
        if (videoBack.labelList != null) {
            for (VideoBack.LabelListBean labelListBean : videoBack.labelList) {
                if (labelListBean.flag.equals("CUSTOMIZE")) {
                    adEnabled = false;
                    break;
                }
            }
        }
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 4));
        mViewBinding.leftIv.setOnClickListener(new SwitchClickListener(this, 12));
        // playVideo only starts playback when the selected page's view is among the pager's
        // children, so neighbouring pages are kept built.
        mViewBinding.viewPager2.setOffscreenPageLimit(4);
        // The adapter holds the same videoModels list, so every change to it is followed by
        // notifyDataSetChanged in onDetailResponse.
        adapter = new Tiktok2Adapter(videoModels);
        mViewBinding.viewPager2.setAdapter(adapter);
        mViewBinding.viewPager2.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewBinding.viewPager2.setOnPageChangeListener(new LocalVipPageChangeListener(this));
        // One player serves every page; playVideo releases it, detaches it and attaches it to the
        // selected page's container.
        videoView = new VideoView(this);
        videoView.setLooping(false);
        videoView.setRenderViewFactory(new TikTokRenderViewFactory(0));
        controller = new TikTokController(this);
        controller.setEnableOrientation(false);
        videoView.setVideoController(controller);
        // Player state changes go to PlayStateListener with code 1.
        videoView.addOnStateChangeListener(new PlayStateListener(this, 1));
        pageTracker = PageTracker.getInstance(this);
    }

    /**
     * Detaches v only when its parent is a FrameLayout; a null view or another parent type leaves
     * things unchanged.
     */
    public static void removeViewFormParent(View v) {
        if (v == null) {
            return;
        }
        ViewParent parent = v.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
        // Reports history only for an unlocked current episode with a non-empty name; locked
        // episodes and a missing detail send nothing.
        if (detailBack != null) {
            VideoDetailBack.CurrentEpisodeDTO episodeDTO = detailBack.currentEpisode;
            if (episodeDTO != null && !TextUtils.isEmpty(episodeDTO.episode)) {
                String episode = detailBack.currentEpisode.episode;
                boolean isLock = detailBack.currentEpisode.lock;
                if (!isLock) {
                    HistoryRequestBean historyRequestBean = new HistoryRequestBean();
                    historyRequestBean.id = videoBack.id;
                    historyRequestBean.typeId = videoBack.typeId;
                    historyRequestBean.episode = episode;
                    if (startTime != 0) {
                        // Whole seconds since the last resume: 95,400 ms gives 95.
                        int watchDuration = (int) ((System.currentTimeMillis() - startTime) / 1000);
                        historyRequestBean.watchDuration = watchDuration;
                    }
                    historyRequestBean.toString();
                    // Fire-and-forget: no loading dialog is shown for this request, and the
                    // activity keeps no reference to the subscription.
                    getApiService().commitHistotyMovie(historyRequestBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LocalVipShortVideoResponseConsumer(this, 0), new LocalVipShortVideoResponseConsumer(this, 1));
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
        // Paired with releaseImmersive in onStop.
        NetworkUtils.applyImmersive((ViewGroup) getWindow().getDecorView(), 0, true);
        startTime = System.currentTimeMillis();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // With no pages there is no current episode to save, and indexing videoModels would fail.
        if (videoModels.size() == 0) return;
        boolean isExists = false;
        // Upsert by episode id: every row with the current page's id gets the new duration through
        // updateAll, and a new row is saved only when none matched.
        List<VideoRecord> all = LitePal.findAll(VideoRecord.class);
        for (VideoRecord video : all) {
            if (video.getVideoId() == videoModels.get(mViewBinding.viewPager2.getCurrentItem()).getEspId()) {
                isExists = true;
                VideoRecord upData = new VideoRecord();
                upData.setVideoId(videoModels.get(mViewBinding.viewPager2.getCurrentItem()).getEspId());
                upData.setDuration(playPosition);
                upData.updateAll("videoId = ?", videoModels.get(mViewBinding.viewPager2.getCurrentItem()).getEspId() + "");
            }
        }
        if (!isExists) {
            VideoRecord save = new VideoRecord();
            save.setVideoId(videoModels.get(mViewBinding.viewPager2.getCurrentItem()).getEspId());
            save.setDuration(playPosition);
            save.save();
        }
        // Undoes the applyImmersive call made in onResume.
        NetworkUtils.releaseImmersive((ViewGroup) getWindow().getDecorView());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Frees the banner ad and the player once the activity is gone.
        if (expressAd != null) {
            expressAd.destroy();
        }
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * currentPosition is a pager page. It indexes videoModels, which includes ad pages; countBeans,
     * which holds one entry per episode, is indexed by that page's episode index. An ad page plays
     * nothing.
     */
    public final void playVideo(int currentPosition) {
        if (videoModels.get(currentPosition).isAd()) {
            return;
        }
        // The title comes from countBeans through the page's episode index: with adInterval 5,
        // page 6 holds episode 5 and shows countBeans[5].
        mViewBinding.leftTitle.setText(countBeans.get(videoModels.get(currentPosition).getIndex()).title);
        // An empty URL means the episode has not been resolved yet; loadVideoData then asks for
        // the detail, and its response fills the URL and calls back here.
        if (!TextUtils.isEmpty(videoModels.get(currentPosition).getUrl())) {
            int childCount = mViewBinding.viewPager2.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = mViewBinding.viewPager2.getChildAt(i);
                // Each pager child carries its VideoViewHolder as its tag, and the holder's
                // position is compared with the requested page.
                VideoViewHolder adViewHolder = (VideoViewHolder) view.getTag();

                if (adViewHolder.position == currentPosition) {
                    VideoModel videoModel = videoModels.get(currentPosition);
                    // Starts at 0 unless a VideoRecord holds an offset for this episode id.
                    playPosition = 0;
                    List<VideoRecord> all = LitePal.findAll(VideoRecord.class);
                    for (VideoRecord record : all) {
                        if (record.getVideoId() == videoModel.getEspId()) {
                            playPosition = (int) record.getDuration();
                            break;
                        }
                    }
                    // The player is released and detached from its old page before it joins the
                    // new container, since a view can have only one parent.
                    videoView.release();
                    removeViewFormParent(videoView);
                    VideoModel v = videoModels.get(currentPosition);
                    String url = pageTracker.getPlayUrl(v.getUrl());
                    // The saved offset is applied before the URL is set and playback starts.
                    videoView.skipPositionWhenPlay((int) playPosition);
                    videoView.setUrl(url);
                    tikTokView = adViewHolder.view;
                    tikTokView.setTvMore("选集");
                    tikTokView.setCurrentPosition(currentPosition);
                    tikTokView.setTotalNum(detailBack.totalEpisode + "集");
                    tikTokView.setName(v.getTitle());
                    tikTokView.setClassyType(v.getClassify());
                    // Episode numbers shown to the user are 1-based: episode 0 reads "第1集".
                    tikTokView.setDes("第" + (v.getIndex() + 1) + "集 | " + (TextUtils.isEmpty(v.getDesc()) ? "暂无简介" : v.getDesc()));
                    tikTokView.setFilling(v.getFilings());
                    // Counts come from the page's model and may be stale until the
                    // requestPraiseTotal response updates them.
                    tikTokView.updatePraise(v.getZanNum(), mViewBinding.viewPager2.getCurrentItem(), v.isZan());
                    tikTokView.updateCollect(v.getCollectNum(), mViewBinding.viewPager2.getCurrentItem(), v.isCollect());
                    tikTokView.updateShare(v.getShareNum(), mViewBinding.viewPager2.getCurrentItem());
                    //传递view接口
                    tikTokView.setShortVideoViewInterface(this);
                    // The share link is known once the platform settings have loaded; until then the
                    // tap asks for them and their answer opens the share sheet.
                    PlatFormBack platform = RepositoryHolder.repository.platform;
                    tikTokView.shareCount.setOnClickListener(platform == null
                            ? new ShortVideoCloseClickListener(this, 0)
                            : new LocalVipShortVideoClickListener(this, platform.shareUrl, 0));
                    controller.addControlComponent(tikTokView, true);
                    controller.show();

                    // Index 0 places the video beneath the container's other children, such as the
                    // page overlay.
                    adViewHolder.container.addView(videoView, 0);
                    videoView.start();
                    break;
                }
            }
            // Runs whenever the page has a URL, even when no child holder matched the page.
            requestPraiseTotal();
        } else {
            loadVideoData();
        }
        // Called on every page change, but it returns at once once a banner is loaded.
        loadBannerAd();
    }

    /**
     * Reads the page shown now, not a passed position, so it must follow the page switch; the
     * response updates that page's model.
     */
    public final void requestPraiseTotal() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("episodeIndex", videoModels.get(mViewBinding.viewPager2.getCurrentItem()).getIndex());
        map.put("movieId", videoModels.get(mViewBinding.viewPager2.getCurrentItem()).getVideoId());
        map.put("typeId", videoBack.typeId);
        map.put("source", videoBack.source);

        map.toString();
        getApiService().totalPraise(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new LocalVipShortVideoResponseConsumer(this, 6), new ErrorConsumer(15));
    }

    public final void loadVideoData() {
        // First load or a forced reload fetches the flow list (page 1, 20 items, mode 0) unless
        // flowDone is set; every other case asks for the detail.
        if (!flowDone && (videoModels.size() == 0 || needReload)) {
            BasePageBean pageBean = new BasePageBean();
            pageBean.pageNum = 1;
            pageBean.pageSize = 20;
            BasePageBean.ConditionBean conditionBean = new BasePageBean.ConditionBean();
            pageBean.condition = conditionBean;
            conditionBean.mode = 0;
            // Unlike the other requests this one has no observeOn, so its consumers run on an IO
            // thread.
            getApiService().flowList(pageBean).subscribeOn(Schedulers.io())
                    .subscribe(new LocalVipShortVideoResponseConsumer(this, 4), new LocalVipShortVideoResponseConsumer(this, 5));
        } else {
            requestVideoDetail();
        }
    }

    public final void requestVideoDetail() {
        DetailBodyBean bodyBean = new DetailBodyBean();
        bodyBean.id = videoBack.id;
        bodyBean.typeId = videoBack.typeId;
        DataRepository repository = RepositoryHolder.repository;
        // A logged-out user is sent as an empty userId.
        bodyBean.userId = repository.userInfo == null ? "" : repository.userInfo.id + "";
        // The first detail request sends no episodeIndex. Later ones send the current page's episode index.
        if (detailBack != null) {
            bodyBean.episodeIndex = videoModels.get(mViewBinding.viewPager2.getCurrentItem()).getIndex() + "";
        }
        bodyBean.toString();
        getApiService().videoDetail(bodyBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LocalVipShortVideoResponseConsumer(this, 9), new LocalVipShortVideoResponseConsumer(this, 10));
    }

    public final void loadBannerAd() {
        if (expressAd != null) return;
        // The banner is shown only when the config value is "1"; any other value hides the banner
        // area and loads nothing.
        if (!"1".equals(ConfigReader.getValue(RepositoryHolder.repository.userInfo, "BANNER", "SHORT_BTN", PageIdResolver.getTaskConfig(mSetting)))) {
            mViewBinding.rlBanner.setVisibility(View.GONE);
            return;
        }
        // Asks for a banner express ad sized to the full screen width and 60 dp high;
        // LocalVipNativeAdListener receives the result.
        TTAdSdk.getAdManager().createAdNative(mContext).loadBannerExpressAd(new AdSlot.Builder().setCodeId(AdConfigReader.getAdId("BANNER", "SHORT_BTN_AD_ID", PageIdResolver.getAdIds(mSetting))).setSupportDeepLink(true).setImageAcceptedSize(com.bumptech.glide.ScreenHelpers.screenWidth(mContext), com.bumptech.glide.ScreenHelpers.dpToPx(mContext, 60.0F)).build(), new LocalVipNativeAdListener(this));
    }

    @Override
    public final void onSelectEpisode() {
        // Passes the pager position, which counts ad pages, together with the per-episode
        // countBeans.
        ShortVideoHelper.showEpisodeDialog(this, countBeans, mViewBinding.viewPager2.getCurrentItem(), videoBack, new VideoSelectCallback(this, 3));
    }

    public final void showPayDialog() {
        // The player is released first, so a locked episode stops playing behind the dialog.
        videoView.release();
        AgreementDialogConfig attrs = new AgreementDialogConfig();
        attrs.hasShadowBg = Boolean.TRUE;
        Boolean notDismissible = Boolean.FALSE;
        attrs.atView = null;
        attrs.popupPosition = null;
        attrs.navigationBarColor = 0;
        attrs.enableDrag = true;
        // Back and outside taps do not close the pay dialog; dragging stays enabled.
        attrs.dismissOnBackPressed = notDismissible;
        attrs.dismissOnTouchOutside = notDismissible;
        // This assignment overrides the 0 set above, so the dialog uses the night main colour.
        attrs.navigationBarColor = getColor(R.color.main_color_night);
        attrs.maxWidth = com.bumptech.glide.ScreenHelpers.screenWidth(this);
        //付费弹窗
        LockVideoPayPopup dialog = new LockVideoPayPopup(this, this, detailBack.episodePrice, mViewBinding.viewPager2.getCurrentItem());
        dialog.popupInfo = attrs;
        payDialog = dialog;
        dialog.show();
    }

    /**
     * Prints the failure, shows a network-error toast and closes the loading dialog.
     */
    public static void onLoadErrorDismiss(LocalVipShortVideoActivity localVipShortVideoActivity, Throwable th) {
        th.printStackTrace();
        com.bumptech.glide.AppHelpers.toast(localVipShortVideoActivity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * Same as onLoadErrorDismiss but leaves any loading dialog open.
     */
    public static void onLoadError(LocalVipShortVideoActivity localVipShortVideoActivity, Throwable th) {
        th.printStackTrace();
        com.bumptech.glide.AppHelpers.toast(localVipShortVideoActivity.mContext, "网络异常，请稍后再试!");
    }

    /** Run a second after "vip_success": the page list is rebuilt so that unlocked episodes get their URLs. */
    public static void onPostedRun(LocalVipShortVideoActivity localVipShortVideoActivity) {
        localVipShortVideoActivity.refreshVipState();
    }

    /** After a purchase or VIP change: the next detail response rebuilds the pages, so unlocked episodes get their URLs. */
    public final void refreshVipState() {
        // Setting needReload before the call makes loadVideoData fetch again (the flow list unless
        // flowDone is set) and makes the next detail response rebuild all pages.
        needReload = true;
        loadVideoData();
    }

    /**
     * Gives pay callbacks the activity context for their toasts.
     */
    public static Context getPaySuccessContext(LocalVipShortVideoActivity localVipShortVideoActivity) {
        return localVipShortVideoActivity.mContext;
    }

    public static Context getPayFailContext(LocalVipShortVideoActivity localVipShortVideoActivity) {
        return localVipShortVideoActivity.mContext;
    }

    /**
     * Reloads like refreshVipState, then closes the pay dialog, so showPayDialog must have run
     * before to set payDialog.
     */
    public static void onPaySuccess(LocalVipShortVideoActivity localVipShortVideoActivity) {
        localVipShortVideoActivity.needReload = true;
        localVipShortVideoActivity.loadVideoData();
        localVipShortVideoActivity.payDialog.dismiss();
        com.bumptech.glide.AppHelpers.toast(localVipShortVideoActivity.mContext, "支付成功");
    }

    public static void onDetailResponse(LocalVipShortVideoActivity localVipShortVideoActivity, BaseResponse baseResponse) {
        // Any non-200 code leaves detailBack and the pages unchanged: 1017 opens the pay dialog,
        // other codes show a network-error toast.
        if (baseResponse.getCode() != 200) {
            if (baseResponse.getCode() == 1017) {
                localVipShortVideoActivity.showPayDialog();
                return;
            } else {
                com.bumptech.glide.AppHelpers.toast(localVipShortVideoActivity.mContext, "网络异常，请稍后再试!");
                return;
            }
        }
        localVipShortVideoActivity.detailBack = (VideoDetailBack) baseResponse.getData();
        // New pages are collected here and replace videoModels only when a rebuild is done.
        ArrayList arrayList = new ArrayList();
        ArrayList<VideoModel> arrayList2 = localVipShortVideoActivity.videoModels;
        if (arrayList2.size() == 0 || localVipShortVideoActivity.needReload) {
            localVipShortVideoActivity.countBeans.clear();
            // i is the current episode's id, matched against each episode's id; i2 is the server's
            // episode index, later turned into a pager position.
            int i = localVipShortVideoActivity.detailBack.currentEpisode.id;
            int i2 = localVipShortVideoActivity.detailBack.episodeIndex;
            localVipShortVideoActivity.adIndex = 0;
            int adShowCount = 0;
            for (int j = 0; j < localVipShortVideoActivity.detailBack.episodeList.size(); j++) {
                VideoModel videoModel = new VideoModel();
                videoModel.setIndex(j);
                videoModel.setListType(2);
                videoModel.setVideoId(localVipShortVideoActivity.videoBack.id);
                videoModel.setTypeId(localVipShortVideoActivity.videoBack.typeId);
                videoModel.setThumb(localVipShortVideoActivity.videoBack.cover);
                videoModel.setTitle(localVipShortVideoActivity.videoBack.name);
                videoModel.setClassify(localVipShortVideoActivity.videoBack.classify);
                videoModel.setDesc(localVipShortVideoActivity.videoBack.desc);
                videoModel.setFilings(localVipShortVideoActivity.videoBack.filings);
                videoModel.setTotalEpisode(localVipShortVideoActivity.detailBack.totalEpisode);
                videoModel.setEspId(localVipShortVideoActivity.detailBack.episodeList.get(j).id);
                // Every page starts unlocked; the lock of the current episode is handled by
                // currentEpisode.lock at the end.
                videoModel.setLock(false);
                videoModel.setUrl(localVipShortVideoActivity.detailBack.episodeList.get(j).url);
                CountBean countBean = new CountBean();
                countBean.setIndex(j);
                countBean.setTitle(localVipShortVideoActivity.detailBack.episodeList.get(j).episode);
                countBean.setSelect(false);
                countBean.setLock(false);
                // The current episode gets the detail's own URL instead of the list URL, is marked
                // selected and picks up its saved offset.
                if (i == videoModel.getEspId()) {
                    videoModel.setSelect(true);
                    videoModel.setUrl(localVipShortVideoActivity.detailBack.url);
                    List<VideoRecord> findAll = LitePal.findAll(VideoRecord.class);
                    Iterator<VideoRecord> iterator = findAll.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        VideoRecord next = iterator.next();
                        if (next.getVideoId() == videoModel.getEspId()) {
                            localVipShortVideoActivity.playPosition = (int) next.getDuration();
                            break;
                        }
                    }
                    countBean.setSelect(true);
                }
                arrayList.add(videoModel);
                localVipShortVideoActivity.countBeans.add(countBean);
                adShowCount++;
                int i3 = localVipShortVideoActivity.adInterval;
                // An ad page follows every adInterval-th episode but never the last one: with
                // interval 5 and 12 episodes, ads come after episodes 4 and 9, giving 14 pages;
                // with 10 episodes only the ad after episode 4 is inserted.
                if (i3 > 0 && localVipShortVideoActivity.adList.size() > 0 && adShowCount % i3 == 0 && j < localVipShortVideoActivity.detailBack.episodeList.size() - 1) {
                    // adIndex modulo the list size cycles the ads: with 2 ads the third slot
                    // reuses the first.
                    VideoBack videoBack = localVipShortVideoActivity.adList.get(localVipShortVideoActivity.adIndex % localVipShortVideoActivity.adList.size());
                    localVipShortVideoActivity.adIndex++;
                    VideoModel videoModel2 = new VideoModel();
                    videoModel2.setAd(true);
                    videoModel2.setAdImage(videoBack.adImage);
                    videoModel2.setAdLink(videoBack.adLink);
                    videoModel2.setAdId(videoBack.adId);
                    videoModel2.setTitle(videoBack.name);
                    arrayList.add(videoModel2);
                }

            }
            // Shift the episode index by the number of ad pages inserted before it
            i2 += (localVipShortVideoActivity.adInterval <= 0 || localVipShortVideoActivity.adList.size() == 0 ? 0 : i2 / localVipShortVideoActivity.adInterval);
            // With interval 5, episode 4 stays on page 4, episode 5 moves to page 6 and episode 7
            // to page 8 (7 + 7/5).
            localVipShortVideoActivity.detailBack.episodeIndex = i2;
        } else {
            // Patch path: only the page whose episode index equals the server's index gets the new
            // URL; the index is still an episode index here and is shifted below.
            for (VideoModel videoModel : arrayList2) {
                if (videoModel.getIndex() == localVipShortVideoActivity.detailBack.episodeIndex) {
                    videoModel.setUrl(localVipShortVideoActivity.detailBack.url);
                    break;
                }
            }
            // Moves the picker's selection to the returned episode and copies that episode's lock
            // flag.
            for (CountBean countBean : localVipShortVideoActivity.countBeans) {
                if (countBean.getIndex() == localVipShortVideoActivity.detailBack.episodeIndex) {
                    countBean.setSelect(true);
                    countBean.setLock(localVipShortVideoActivity.detailBack.currentEpisode.lock);
                } else {
                    countBean.setSelect(false);
                }
            }
            // Same shift as on the rebuild path, turning the episode index into a pager position.
            localVipShortVideoActivity.detailBack.episodeIndex += (localVipShortVideoActivity.adInterval <= 0 || localVipShortVideoActivity.adList.size() == 0 ? 0 : localVipShortVideoActivity.detailBack.episodeIndex / localVipShortVideoActivity.adInterval);
        }
        // On the patch path videoModels was changed in place, so only a rebuild swaps its
        // contents.
        if (arrayList2.size() == 0 || localVipShortVideoActivity.needReload) {
            arrayList2.clear();
            arrayList2.addAll(arrayList);
        }
        localVipShortVideoActivity.adapter.notifyDataSetChanged();

        // A locked current episode opens the pay dialog without playing. Otherwise playVideo is
        // called directly only when the pager already shows the target page; if not, the pager is
        // moved there.
        if (localVipShortVideoActivity.detailBack.currentEpisode.lock) {
            localVipShortVideoActivity.showPayDialog();
        } else {
            if (localVipShortVideoActivity.mViewBinding.viewPager2.getCurrentItem() == localVipShortVideoActivity.detailBack.episodeIndex) {
                localVipShortVideoActivity.playVideo(localVipShortVideoActivity.detailBack.episodeIndex);
            } else {
                localVipShortVideoActivity.mViewBinding.viewPager2.setCurrentItem(localVipShortVideoActivity.detailBack.episodeIndex);
            }
        }
        // Cleared last, so the next detail response patches one URL instead of rebuilding again.
        localVipShortVideoActivity.needReload = false;
    }

    public static void onPraiseResponse(LocalVipShortVideoActivity localVipShortVideoActivity, BaseResponse baseResponse) {
        localVipShortVideoActivity.mErrorManager.getClass();
        // Only a success with code 200 updates state; another success code changes nothing, and a
        // failure goes to the shared error handler.
        if (ApiResponseUtil.isSuccess(baseResponse)) {
            if (baseResponse.getCode() == 200) {
                localVipShortVideoActivity.praiseBack = (PraiseBack) baseResponse.getData();
                // The figures land on the model of the page shown when the response arrives, and
                // the view is refreshed only after a page has been played.
                VideoModel videoModel = localVipShortVideoActivity.videoModels.get(localVipShortVideoActivity.mViewBinding.viewPager2.getCurrentItem());
                videoModel.setZan(localVipShortVideoActivity.praiseBack.isPraise);
                videoModel.setCollect(localVipShortVideoActivity.praiseBack.isCollect);
                videoModel.setZanNum(localVipShortVideoActivity.praiseBack.total);
                videoModel.setCollectNum(localVipShortVideoActivity.praiseBack.collectNum);
                videoModel.setShareNum(localVipShortVideoActivity.praiseBack.shareNum);
                if (localVipShortVideoActivity.tikTokView != null) {
                    localVipShortVideoActivity.tikTokView.updatePraise(localVipShortVideoActivity.praiseBack.total, localVipShortVideoActivity.mViewBinding.viewPager2.getCurrentItem(), localVipShortVideoActivity.praiseBack.isPraise);
                    localVipShortVideoActivity.tikTokView.updateCollect(localVipShortVideoActivity.praiseBack.collectNum, localVipShortVideoActivity.mViewBinding.viewPager2.getCurrentItem(), localVipShortVideoActivity.praiseBack.isCollect);
                    localVipShortVideoActivity.tikTokView.updateShare(localVipShortVideoActivity.praiseBack.shareNum, localVipShortVideoActivity.mViewBinding.viewPager2.getCurrentItem());
                }
            }
        } else {
            localVipShortVideoActivity.mErrorManager.getClass();
            ApiResponseUtil.handleError(baseResponse);
        }
        LoadingDialog.dismiss();
    }

    public static void onPraiseError(LocalVipShortVideoActivity localVipShortVideoActivity, Throwable th) {
        th.printStackTrace();
        com.bumptech.glide.AppHelpers.toast(localVipShortVideoActivity.mContext, "网络异常，请稍后再试");
    }

    public static void onCollectResponse(LocalVipShortVideoActivity localVipShortVideoActivity, BaseResponse baseResponse) {
        localVipShortVideoActivity.mErrorManager.getClass();
        if (ApiResponseUtil.isSuccess(baseResponse)) {
            ArrayList videoModels = localVipShortVideoActivity.videoModels;
            VideoModel videoModel = (VideoModel) videoModels.get(localVipShortVideoActivity.mViewBinding.viewPager2.getCurrentItem());

            boolean isCollect;
            int value;
            // The collected flag is flipped locally. The stored collectNum is moved by ±1 and
            // shown: 10 becomes 11 after collecting.
            if (videoModel.isCollect()) {
                ((VideoModel) videoModels.get(localVipShortVideoActivity.mViewBinding.viewPager2.getCurrentItem())).setCollect(false);
                com.bumptech.glide.AppHelpers.toast(localVipShortVideoActivity.mContext, "取消收藏");
                value = -1;
            } else {
                ((VideoModel) videoModels.get(localVipShortVideoActivity.mViewBinding.viewPager2.getCurrentItem())).setCollect(true);
                com.bumptech.glide.AppHelpers.toast(localVipShortVideoActivity.mContext, "收藏成功");
                value = 1;
            }
            // tikTokView is used without a null check, so a page must have been played before a
            // collect response arrives.
            TikTokView tikTokView = localVipShortVideoActivity.tikTokView;
            isCollect = videoModel.isCollect();
            videoModel.setCollectNum(videoModel.getCollectNum() + value);
            tikTokView.updateCollect(videoModel.getCollectNum(), localVipShortVideoActivity.mViewBinding.viewPager2.getCurrentItem(), isCollect);
        } else {
            localVipShortVideoActivity.mErrorManager.getClass();
            ApiResponseUtil.handleError(baseResponse);
        }
        LoadingDialog.dismiss();
    }

    public static void onCollectError(LocalVipShortVideoActivity localVipShortVideoActivity, Throwable th) {
        th.printStackTrace();
        com.bumptech.glide.AppHelpers.toast(localVipShortVideoActivity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * Replaces the page's name, category and description with the introduction's values and clears
     * the filing text; before the first play only introduceBack is stored.
     */
    public static void onIntroduceResponse(LocalVipShortVideoActivity localVipShortVideoActivity, BaseResponse baseResponse) {
        localVipShortVideoActivity.mErrorManager.getClass();
        if (ApiResponseUtil.isSuccess(baseResponse)) {
            localVipShortVideoActivity.introduceBack = (VideoIntroduceBack) baseResponse.getData();
            if (localVipShortVideoActivity.tikTokView != null) {
                localVipShortVideoActivity.tikTokView.setName(localVipShortVideoActivity.introduceBack.name);
                localVipShortVideoActivity.tikTokView.setClassyType(localVipShortVideoActivity.introduceBack.classify);
                // The episode number is the current page's episode index plus one, and an empty
                // introduction reads "暂无简介".
                localVipShortVideoActivity.tikTokView.setDes("第" + (localVipShortVideoActivity.videoModels.get(localVipShortVideoActivity.mViewBinding.viewPager2.getCurrentItem()).getIndex() + 1) + "集 | " + (TextUtils.isEmpty(localVipShortVideoActivity.introduceBack.introduce) ? "暂无简介" : localVipShortVideoActivity.introduceBack.introduce));
                localVipShortVideoActivity.tikTokView.setFilling("");
            }
        } else {
            localVipShortVideoActivity.mErrorManager.getClass();
            ApiResponseUtil.handleError(baseResponse);
        }
        LoadingDialog.dismiss();
    }

    public static void onIntroduceError(LocalVipShortVideoActivity localVipShortVideoActivity, Throwable th) {
        th.printStackTrace();
        com.bumptech.glide.AppHelpers.toast(localVipShortVideoActivity.mContext, "网络异常，请稍后再试!");
    }

    /**
     * Used for requests whose success needs no UI change: only failures are handled, and the
     * loading dialog is closed either way.
     */
    public static void onNoopResponse(LocalVipShortVideoActivity localVipShortVideoActivity, BaseResponse baseResponse) {
        localVipShortVideoActivity.mErrorManager.getClass();
        if (!ApiResponseUtil.isSuccess(baseResponse)) {
            localVipShortVideoActivity.mErrorManager.getClass();
            ApiResponseUtil.handleError(baseResponse);
        }
        LoadingDialog.dismiss();
    }

    /**
     * On 200 the returned string goes to a new thread with the shared AlipayHolder handler; any
     * other code shows the server's message.
     */
    public static void onPlayUrlResponse(LocalVipShortVideoActivity localVipShortVideoActivity, BaseResponse baseResponse) {
        if (baseResponse.getCode() == 200) {
            TaskHandler taskHandler = AlipayHolder.instance;
            String data = (String) baseResponse.getData();
            // The listener is set before the thread starts, so it is in place for anything the
            // thread dispatches.
            taskHandler.listener = new DispatchingListener(localVipShortVideoActivity, 21);
            new Thread(new androidx.camera.core.processing.e_2(18, taskHandler, localVipShortVideoActivity, data)).start();
        } else {
            com.bumptech.glide.AppHelpers.toast(localVipShortVideoActivity.mContext, baseResponse.getMsg());
        }
    }

    /**
     * The toast reads isZan before the totals are fetched again, so it reflects the state before
     * the toggle: a praised page shows "取消点赞".
     */
    public static void onPraiseToggleResponse(LocalVipShortVideoActivity localVipShortVideoActivity, BaseResponse baseResponse) {
        localVipShortVideoActivity.mErrorManager.getClass();
        if (ApiResponseUtil.isSuccess(baseResponse)) {
            if (baseResponse.getCode() == 200) {
                if (localVipShortVideoActivity.videoModels.get(localVipShortVideoActivity.mViewBinding.viewPager2.getCurrentItem()).isZan()) {
                    com.bumptech.glide.AppHelpers.toast(localVipShortVideoActivity.mContext, "取消点赞");
                } else {
                    com.bumptech.glide.AppHelpers.toast(localVipShortVideoActivity.mContext, "点赞成功");
                }
                // The new praise state and counts arrive through requestPraiseTotal, not from this
                // response.
                localVipShortVideoActivity.requestPraiseTotal();
            }
        } else {
            localVipShortVideoActivity.mErrorManager.getClass();
            ApiResponseUtil.handleError(baseResponse);
        }
        LoadingDialog.dismiss();
    }

    public static void onOperationError(LocalVipShortVideoActivity localVipShortVideoActivity, Throwable th) {
        th.printStackTrace();
        com.bumptech.glide.AppHelpers.toast(localVipShortVideoActivity.mContext, "操作失败！请稍后重试");
        LoadingDialog.dismiss();
    }

    /**
     * unlockType 0 buys one episode, sent as the current pager position; any other value unlocks
     * all. payType 0 pays by WECHAT, any other value (such as 1) by ALI.
     */
    public static void buyEpisode(LocalVipShortVideoActivity localVipShortVideoActivity, int unlockType, int payType) {
        BuyBodyBean buyBodyBean = new BuyBodyBean();
        if (unlockType == 0) {
            buyBodyBean.allUnlock = false;
            buyBodyBean.episodeIndex = "" + localVipShortVideoActivity.mViewBinding.viewPager2.getCurrentItem();
        } else {
            buyBodyBean.allUnlock = true;
        }
        buyBodyBean.payTypeEnum = payType == 0 ? "WECHAT" : "ALI";
        buyBodyBean.shortId = localVipShortVideoActivity.videoBack.id;
        buyBodyBean.toString();
        localVipShortVideoActivity.getApiService().buyEpisode(buyBodyBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LocalVipShortVideoResponseConsumer(localVipShortVideoActivity, 13), new LocalVipShortVideoResponseConsumer(localVipShortVideoActivity, 14));
    }

    /**
     * Does nothing until a banner has loaded. Interaction and dislike callbacks are attached, and
     * the banner area is shown only when both the ad view and its container exist.
     */
    public static void bindExpressAd(LocalVipShortVideoActivity localVipShortVideoActivity) {
        TTNativeExpressAd tTNativeExpressAd = localVipShortVideoActivity.expressAd;
        if (tTNativeExpressAd == null) {
            return;
        }
        LocalVipExpressAdListener interactionListener = new LocalVipExpressAdListener(localVipShortVideoActivity);
        tTNativeExpressAd.setExpressInteractionListener(interactionListener);
        tTNativeExpressAd.setDislikeCallback(localVipShortVideoActivity, new LocalVipShortVideoDislikeCallback(localVipShortVideoActivity));
        View adView = tTNativeExpressAd.getExpressAdView();
        if (!(adView == null || localVipShortVideoActivity.mViewBinding.fmContent == null)) {
            localVipShortVideoActivity.mViewBinding.rlBanner.setVisibility(View.VISIBLE);
            // Clears the container first, so it holds at most one ad view.
            localVipShortVideoActivity.mViewBinding.fmContent.removeAllViews();
            localVipShortVideoActivity.mViewBinding.fmContent.addView(adView);
        }
    }

    @Override
    public final void onShareClick() {
        // Asks the repository for platform settings; CallbackDispatcher code 17 receives them.
        RepositoryHolder.repository.getPlatform2(new CallbackDispatcher(this, 17), false);
    }

    @Override
    public final void onCollectClick() {
        // Collected pages send action 0 to remove the collection; others send action 1 to add it.
        if (videoModels.get(mViewBinding.viewPager2.getCurrentItem()).isCollect()) {
            collectVideo(0);
        } else {
            collectVideo(1);
        }
    }

    @Override
    public final void onPraiseClick() {
        LoadingDialog.show(mContext);
        PraiseRequestBean bodyBean = new PraiseRequestBean();
        // Action 1 praises a page not yet praised, 0 withdraws the praise; the loading dialog
        // shown above is closed by the response handlers.
        bodyBean.action = !videoModels.get(mViewBinding.viewPager2.getCurrentItem()).isZan() ? 1 : 0;
        bodyBean.episodeIndex = videoModels.get(mViewBinding.viewPager2.getCurrentItem()).getIndex();
        bodyBean.id = (videoModels.get(mViewBinding.viewPager2.getCurrentItem())).getVideoId();
        bodyBean.source = 0;
        bodyBean.typeId = videoBack.typeId;
        bodyBean.toString();
        getApiService().doPraise(bodyBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LocalVipShortVideoResponseConsumer(this, 11), new LocalVipShortVideoResponseConsumer(this, 12));
    }

    @Override
    public final void onExtraClick() {

    }

    /**
     * Collection is keyed by the drama's id and typeId, not by episode, so every episode page
     * shares the same target.
     */
    public final void collectVideo(int type) {
        LoadingDialog.show(mContext, true);
        CollectRequestBean requestBody = new CollectRequestBean();
        requestBody.setAction(type);
        requestBody.setId(videoBack.id);
        requestBody.setTypeId(videoBack.typeId);
        getApiService().collectMovie(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LocalVipShortVideoResponseConsumer(this, 7), new LocalVipShortVideoResponseConsumer(this, 8));
    }

    @Override
    public final void onRankClick() {
        // Posts the string "排行榜" to EventBus subscribers of tag "watch_task".
        EventBus.getDefault().post("排行榜", "watch_task");
    }

    /**
     * Called by EventBus for "vip_success" events; the action waits one second on the decor view's
     * handler before it runs.
     */
    @Subscriber(tag = "vip_success")
    private void wxLogin(String loginInfo) {
        getWindow().getDecorView().postDelayed(new ActionRunnable(this, 2), 1000L);
    }

    @Override
    public final void onBackPressed() {
        // The player gets the back press first; only when it does not consume it does the activity
        // handle it.
        if (videoView != null) {
            if (videoView.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * type and shareUrl are passed to ShareDialog, and the dialog is kept in the shareDialog
     * field.
     */
    public static void showShareDialog(LocalVipShortVideoActivity localVipShortVideoActivity, int type, String shareUrl) {
        AgreementDialogConfig attrs = new AgreementDialogConfig();
        Boolean dismissible = Boolean.TRUE;
        attrs.hasShadowBg = dismissible;
        attrs.atView = null;
        attrs.popupPosition = null;
        attrs.navigationBarColor = 0;
        // enableDrag is overwritten below, so the share dialog ends with enableDrag false but
        // can still be closed by back or an outside touch.
        attrs.enableDrag = true;
        attrs.dismissOnBackPressed = dismissible;
        attrs.dismissOnTouchOutside = dismissible;
        attrs.navigationBarColor = localVipShortVideoActivity.getColor(R.color.main_color_night);
        attrs.maxWidth = com.bumptech.glide.ScreenHelpers.screenWidth(localVipShortVideoActivity);
        attrs.enableDrag = false;
        attrs.hasShadowBg = dismissible;
        ShareDialog shareDialog = new ShareDialog(localVipShortVideoActivity, localVipShortVideoActivity, shareUrl, type);
        shareDialog.popupInfo = attrs;
        localVipShortVideoActivity.shareDialog = shareDialog;
        shareDialog.show();
    }
}
