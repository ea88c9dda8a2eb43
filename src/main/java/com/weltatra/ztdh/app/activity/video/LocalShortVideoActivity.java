/*
 * Plays the episodes of one short drama page by page in a ViewPager2, using a single VideoView
 * that is moved into the holder of whichever page is being played. The static start method stores
 * movieId and typeId before launching, and the detail, introduction, praise, collect and history
 * requests built here read those statics. initView wires the pager, player and controller.
 * bodyMethod starts a paged list request, the banner ad load and the introduction request, and the
 * static on... handlers write responses into videoList, detail, introduce and praise and refresh
 * currentView. Each episode's playback position is kept in LitePal VideoRecord rows: loadDetail
 * reads them when an episode starts, and onStop writes them. onPause submits the time watched
 * since the last resume as history.
 */
package com.weltatra.ztdh.app.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.library.net.bean.BasePageBean;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.CollectRequestBean;
import com.library.net.bean.DetailBodyBean;
import com.library.net.bean.HistoryRequestBean;
import com.library.net.bean.IntroduceBodyBean;
import com.library.net.bean.PraiseBack;
import com.library.net.bean.PraiseRequestBean;
import com.library.net.bean.VideoBack;
import com.library.net.bean.VideoDetailBack;
import com.library.net.bean.VideoIntroduceBack;
import com.library.net.bean.VideoModel;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.database.VideoRecord;
import com.weltatra.ztdh.app.databinding.ActivityViewPager2Binding;
import com.weltatra.ztdh.app.video.TikTokController;
import com.weltatra.ztdh.app.video.TikTokView;
import com.weltatra.ztdh.app.video.Tiktok2Adapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.litepal.LitePal;
import org.simple.eventbus.EventBus;

import callback.VideoSelectCallback;
import config.AdConfigReader;
import config.ConfigReader;
import com.rxjava.rxlife.RxLife;
import app.callback.CallbackDispatcher;
import apm.util.ApmUtils;
import api.ApiResponseUtil;
import common.PageIdResolver;
import common.NetworkUtils;
import helper.ShortVideoHelper;
import helper.ShortVideoHelperProvider;
import listeners.BackPressCallback;
import app.listeners.SwitchClickListener;
import common.ErrorConsumer;
import loading.LoadingDialog;
import playback.PlayerFlags;
import render.TikTokRenderViewFactory;
import rxcallback.EpisodeDetailConsumer;
import app.rx.ResponseMapper;
import shortvideo.ShortVideoViewListener;
import shortvideo.VideoViewHolder;
import strings.StringFormatter;
import tracker.PageTracker;
import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class LocalShortVideoActivity extends BaseActivity<ActivityViewPager2Binding> implements ShortVideoViewListener {

    /**
     * Static, so these values are shared by every instance and outlive it. start sets movieId and
     * typeId before the activity is created.
     */
    public static int movieId;
    public static int pageState;
    public static String typeId;
    public final String tag = getClass().getSimpleName();
    /**
     * Only ever handed to the episode dialog in share.
     */
    public final ArrayList adList = new ArrayList<>();
    /**
     * The adapter is built over this same list object, so it is refilled in place rather than
     * replaced. It is indexed by the pager's current item.
     */
    public final ArrayList<VideoModel> videoList = new ArrayList<>();
    public PageTracker tracker;
    public Tiktok2Adapter adapter;
    public VideoView player;
    public TikTokController controller;
    /**
     * The page view that the player is attached to. It stays null until loadDetail first attaches
     * the player, which is why most handlers check it before use.
     */
    public TikTokView currentView;
    public int pageLimit = 5;
    public ArrayList pendingList = new ArrayList<>();
    public int counter = 0;
    public TTNativeExpressAd expressAd;
    public VideoIntroduceBack introduce;
    public VideoDetailBack detail;
    public PraiseBack praise;
    /**
     * The saved resume position for the episode being started. It is 0 when no VideoRecord
     * matches, and it is passed to skipPositionWhenPlay.
     */
    public long watchedDuration;
    /**
     * Reset in initView and onResume, so onPause measures only the span since the last resume.
     */
    public long startTime;

    // Accessors for the view binding.
    public static ViewBinding getBinding(LocalShortVideoActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding getViewBinding(LocalShortVideoActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding bindingOf(LocalShortVideoActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding viewBindingOf(LocalShortVideoActivity activity) {
        return activity.mViewBinding;
    }

    /**
     * The ids travel through static fields, not intent extras. They must be set before
     * startActivity, and a later launch overwrites them for any instance still alive.
     */
    public static void start(Context context, int movieId, String typeId) {
        Intent intent = new Intent(context, LocalShortVideoActivity.class);
        LocalShortVideoActivity.movieId = movieId;
        LocalShortVideoActivity.typeId = typeId;
        context.startActivity(intent);
    }

    public static void onListError(LocalShortVideoActivity activity, Throwable e) {
        e.printStackTrace();
        com.bumptech.glide.AppHelpers.toast(activity.mContext, "网络异常，请稍后再试!");
    }

    /**
     * Same as onListError, except the loading dialog is also dismissed.
     */
    public static void onRequestError(LocalShortVideoActivity activity, Throwable e) {
        e.printStackTrace();
        com.bumptech.glide.AppHelpers.toast(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * Only code 200 is handled; any other code leaves selection and URL unchanged. Every model is
     * deselected before the one at position is marked.
     */
    public static void onEpisodeDetailLoaded(LocalShortVideoActivity activity, int position, BaseResponse response) {
        if (response.getCode() == 200) {
            ArrayList<VideoModel> list = activity.videoList;
            for (VideoModel videoModel : list) {
                videoModel.setSelect(false);
            }
            VideoModel videoModel = list.get(position);
            videoModel.setSelect(true);
            // Storing the URL on the model lets the next loadDetail call for this episode take its
            // playback branch instead of requesting the detail again.
            videoModel.setUrl(((VideoDetailBack) response.getData()).url);
            activity.detail = (VideoDetailBack) response.getData();
            if (TextUtils.isEmpty(videoModel.getUrl())) {
                com.bumptech.glide.AppHelpers.toast(activity.mContext, "播放地址有误,请稍后重试");
            } else {
                // Called with the pager's current item rather than with position.
                activity.loadDetail(activity.mViewBinding.viewPager2.getCurrentItem());
            }
        }
    }

    public static void onNetworkError(LocalShortVideoActivity activity, Throwable e) {
        e.printStackTrace();
        com.bumptech.glide.AppHelpers.toast(activity.mContext, "网络异常，请稍后再试");
    }

    /**
     * Shows the operation-failure message instead of the network one, and dismisses the dialog.
     */
    public static void onOperationError(LocalShortVideoActivity activity, Throwable e) {
        e.printStackTrace();
        com.bumptech.glide.AppHelpers.toast(activity.mContext, "操作失败！请稍后重试");
        LoadingDialog.dismiss();
    }

    /**
     * introduce is cached even when currentView is null, so loadDetail can fill the page view
     * later from the same object.
     */
    public static void onIntroduceLoaded(LocalShortVideoActivity activity, BaseResponse response) {
        if (ApiResponseUtil.isSuccess(response)) {
            VideoIntroduceBack introduceBack = activity.introduce = (VideoIntroduceBack) response.getData();
            TikTokView tikTokView = activity.currentView;
            if (tikTokView != null) {
                tikTokView.setName(introduceBack.name);
                activity.currentView.setClassyType(activity.introduce.classify);
                // For example, current item 0 with introduce text "abc" gives "第1集 | abc". An
                // empty introduction is replaced by the fixed fallback text.
                activity.currentView.setDes(new StringBuilder("第")
                        .append(activity.mViewBinding.viewPager2.getCurrentItem() + 1)
                        .append("集 | ")
                        .append(TextUtils.isEmpty(activity.introduce.introduce) ? "暂无简介" : activity.introduce.introduce)
                        .toString());
                activity.currentView.setFilling(activity.introduce.filings);
            }
        } else {
            ApiResponseUtil.handleError(response);
        }
        // Runs on both success and failure, so the dialog never stays open after a response
        // arrives.
        LoadingDialog.dismiss();
    }

    /**
     * Both isSuccess and code 200 must hold. The server totals are written into the current model,
     * so a later collect toggle in onCollectResult starts counting from them.
     */
    public static void onTotalPraiseLoaded(LocalShortVideoActivity activity, BaseResponse response) {
        if (ApiResponseUtil.isSuccess(response)) {
            if (response.getCode() == 200) {
                activity.praise = (PraiseBack) response.getData();
                VideoModel videoModel = activity.videoList.get(activity.mViewBinding.viewPager2.getCurrentItem());
                videoModel.setZan(activity.praise.isPraise);
                videoModel.setCollect(activity.praise.isCollect);
                videoModel.setZanNum(activity.praise.total);
                videoModel.setCollectNum(activity.praise.collectNum);
                videoModel.setShareNum(activity.praise.shareNum);
                TikTokView tikTokView = activity.currentView;
                if (tikTokView != null) {
                    PraiseBack praiseBack = activity.praise;
                    boolean isPraise = praiseBack.isPraise;
                    tikTokView.updatePraise(praiseBack.total, activity.mViewBinding.viewPager2.getCurrentItem(), isPraise);
                    TikTokView tikTokView2 = activity.currentView;
                    PraiseBack praiseBack2 = activity.praise;
                    boolean isCollect = praiseBack2.isCollect;
                    tikTokView2.updateCollect(praiseBack2.collectNum, activity.mViewBinding.viewPager2.getCurrentItem(), isCollect);
                    activity.currentView.updateShare(activity.praise.shareNum, activity.mViewBinding.viewPager2.getCurrentItem());
                }
            }
        } else {
            ApiResponseUtil.handleError(response);
        }
        LoadingDialog.dismiss();
    }

    /**
     * Requires detail to be loaded already, because detail.episodeIndex chooses both the page to
     * jump to and the model whose title is shown.
     */
    public static void onVideoListLoaded(LocalShortVideoActivity activity, Serializable serializable) {
        ArrayList<VideoModel> list = activity.videoList;
        // The list is cleared and refilled, not reassigned, because the adapter holds this exact
        // ArrayList.
        list.clear();
        list.addAll((ArrayList) serializable);
        activity.adapter.notifyDataSetChanged();
        // Jumps without animation. For example, episodeIndex 3 shows the fourth page and titles
        // the screen with videoList[3].
        activity.mViewBinding.viewPager2.setCurrentItem(activity.detail.episodeIndex, false);
        VideoModel videoModel = list.get(activity.detail.episodeIndex);
        activity.mViewBinding.leftTitle.setText(videoModel.getTitle());
        // Ad entries get neither the URL check nor the posted action.
        if (!videoModel.isAd()) {
            if (TextUtils.isEmpty(videoModel.getUrl())) {
                com.bumptech.glide.AppHelpers.toast(activity.mContext, "播放地址有误,请稍后重试");
            } else {
                // Posting defers the action until after the data change and page jump above have
                // been processed by the pager.
                activity.mViewBinding.viewPager2.post(new ActionRunnable(activity, 1));
            }
        }
    }

    /**
     * isZan still holds the state from before the request, so true means this request removed the
     * praise. The flag is not flipped here; reportPraise fetches the new state from the server
     * instead.
     */
    public static void onPraiseResult(LocalShortVideoActivity activity, BaseResponse response) {
        if (ApiResponseUtil.isSuccess(response)) {
            if (response.getCode() == 200) {
                if (activity.videoList.get(activity.mViewBinding.viewPager2.getCurrentItem()).isZan()) {
                    com.bumptech.glide.AppHelpers.toast(activity.mContext, "取消点赞");
                } else {
                    com.bumptech.glide.AppHelpers.toast(activity.mContext, "点赞成功");
                }
                activity.reportPraise();
            }
        } else {
            ApiResponseUtil.handleError(response);
        }
        LoadingDialog.dismiss();
    }

    public static void onDetailError(LocalShortVideoActivity activity, Throwable e) {
        e.printStackTrace();
        com.bumptech.glide.AppHelpers.toast(activity.mContext, "网络异常，请稍后再试!");
    }

    /**
     * Only failures need handling here; on success the handler just dismisses the dialog.
     */
    public static void onResponseChecked(LocalShortVideoActivity activity, BaseResponse response) {
        if (!ApiResponseUtil.isSuccess(response)) {
            ApiResponseUtil.handleError(response);
        }
        LoadingDialog.dismiss();
    }

    /**
     * A view can have only one parent, so the player must be detached before it is added to
     * another container. Only a FrameLayout parent is handled, and null is a no-op.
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

    /**
     * The collect flag is flipped locally and the count written back to the model: with
     * collectNum 10 and not yet collected, the view shows 11.
     */
    public static void onCollectResult(LocalShortVideoActivity activity, BaseResponse response) {
        if (ApiResponseUtil.isSuccess(response)) {
            VideoModel videoModel = activity.videoList.get(activity.mViewBinding.viewPager2.getCurrentItem());
            int change;
            if (videoModel.isCollect()) {
                videoModel.setCollect(false);
                com.bumptech.glide.AppHelpers.toast(activity.mContext, "取消收藏");
                change = -1;
            } else {
                change = 1;
                videoModel.setCollect(true);
                com.bumptech.glide.AppHelpers.toast(activity.mContext, "收藏成功");
            }
            // The opposite direction: already collected with 10 gives 9.
            videoModel.setCollectNum(videoModel.getCollectNum() + change);
            TikTokView tikTokView = activity.currentView;
            boolean collect = videoModel.isCollect();
            // Unlike the other handlers, this uses currentView without a null check, so loadDetail
            // must have attached a page first.
            tikTokView.updateCollect(videoModel.getCollectNum(),
                    activity.mViewBinding.viewPager2.getCurrentItem(), collect);
        } else {
            ApiResponseUtil.handleError(response);
        }
        LoadingDialog.dismiss();
    }

    public static void onSubmitError(LocalShortVideoActivity activity, Throwable e) {
        e.printStackTrace();
        com.bumptech.glide.AppHelpers.toast(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * Does nothing until expressAd is set. Listeners are attached before the view is taken,
     * fmContent is emptied so only one ad view is ever shown, and the banner row becomes visible
     * only once a view exists.
     */
    public static void showBannerAd(LocalShortVideoActivity activity) {
        TTNativeExpressAd ad = activity.expressAd;
        if (ad != null) {
            ad.setExpressInteractionListener(new NativeExpressAdInteractionListener(activity));
            activity.expressAd.setDislikeCallback(activity, new LocalShortVideoDislikeCallback(activity));
            View expressAdView = activity.expressAd.getExpressAdView();
            if (expressAdView != null) {
                ActivityViewPager2Binding binding = activity.mViewBinding;
                if (binding.fmContent != null) {
                    binding.rlBanner.setVisibility(View.VISIBLE);
                    activity.mViewBinding.fmContent.removeAllViews();
                    activity.mViewBinding.fmContent.addView(expressAdView);
                }
            }
        }
    }

    /**
     * Like the accessors above, these return the same mViewBinding.
     */
    public static ViewBinding layoutBinding(LocalShortVideoActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding pageBinding(LocalShortVideoActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding screenBinding(LocalShortVideoActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding contentBinding(LocalShortVideoActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding hostBinding(LocalShortVideoActivity activity) {
        return activity.mViewBinding;
    }

    @Override
    public final void onRankClick() {
        // Posts a string event with the "watch_task" tag on the default simple EventBus;
        // subscribers registered for that tag receive it.
        EventBus.getDefault().post("排行榜", "watch_task");
    }

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
    }

    @Override
    public final void initView() {
        // The first watch span starts here, before any episode plays.
        startTime = System.currentTimeMillis();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mViewBinding.leftIv.setOnClickListener(new SwitchClickListener(this, 11));
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 3));
        mViewBinding.viewPager2.setOffscreenPageLimit(4);
        // The adapter is created over the still-empty videoList, so later fills need only
        // notifyDataSetChanged.
        adapter = new Tiktok2Adapter(videoList);
        mViewBinding.viewPager2.setAdapter(adapter);
        mViewBinding.viewPager2.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewBinding.viewPager2.setOnPageChangeListener(new LocalShortVideoPageChangeListener(this));
        // This one player is reused for every page. loadDetail releases it and moves it between
        // page containers instead of creating a new one.
        player = new VideoView(this);
        player.setLooping(false);
        player.setRenderViewFactory(new TikTokRenderViewFactory(0));
        controller = new TikTokController(this);
        controller.setEnableOrientation(false);
        player.setVideoController(controller);
        player.addOnStateChangeListener(new PlayStateListener(this, 0));
        tracker = PageTracker.getInstance(this);
    }

    @Override
    public final void bodyMethod() {
        // The loaded list later replaces videoList.
        BasePageBean requestBean = new BasePageBean();
        requestBean.pageNum = 1;
        requestBean.pageSize = 20;
        BasePageBean.ConditionBean conditionBean = new BasePageBean.ConditionBean();
        conditionBean.mode = 0;
        requestBean.condition = conditionBean;
        // First page only, 20 items. Like the call below, this subscription is bound to the
        // activity's lifetime.
        getApiService().flowList(requestBean)
                .subscribeOn(Schedulers.io())
                .as(RxLife.as(this))
                .subscribe(new LocalShortVideoConsumer(this, 4), new LocalShortVideoConsumer(this, 5));
        // The banner load sits between the two requests and does not wait for either of them.
        loadBannerAd();
        // This request carries the static ids set by start.
        IntroduceBodyBean introduceBean = new IntroduceBodyBean();
        introduceBean.id = movieId;
        introduceBean.typeId = typeId;
        getApiService().movieDesc(introduceBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new LocalShortVideoConsumer(this, 2), new LocalShortVideoConsumer(this, 3))
                .isDisposed();
    }

    /**
     * Returns early once an ad is held, so a loaded ad is never requested again. Only the config
     * value "1" enables the banner; any other value, including null, hides the banner row.
     */
    public final void loadBannerAd() {
        if (expressAd != null) {
            return;
        }
        String configItem = ConfigReader.getValue(RepositoryHolder.repository.userInfo, "BANNER", "SHORT_BTN", PageIdResolver.getTaskConfig(mSetting));
        if (!"1".equals(configItem)) {
            mViewBinding.rlBanner.setVisibility(View.GONE);
            return;
        }
        TTAdManager adManager = TTAdSdk.getAdManager();
        TTAdNative adNative = adManager.createAdNative(mContext);
        AdSlot.Builder builder = new AdSlot.Builder();
        String adId = AdConfigReader.getAdId("BANNER", "SHORT_BTN_AD_ID", PageIdResolver.getAdIds(mSetting));
        // The requested size is the full screen width by 60dp converted to pixels.
        builder.setCodeId(adId).setSupportDeepLink(true).setImageAcceptedSize(com.bumptech.glide.ScreenHelpers.screenWidth(mContext), com.bumptech.glide.ScreenHelpers.dpToPx(mContext, 60.0F));
        AdSlot adSlot = builder.build();
        adNative.loadBannerExpressAd(adSlot, new NativeExpressAdLoadListener(this));
    }

    /**
     * Unlike the overload with a position, this sends no episodeId, so it asks for the drama as a
     * whole. The response passes through ResponseMapper before the consumers.
     */
    public final void loadDetail() {
        DetailBodyBean requestBean = new DetailBodyBean();
        requestBean.id = movieId;
        requestBean.typeId = typeId;
        DataRepository repository = RepositoryHolder.repository;
        // The user id as a string, or an empty string when no user info is loaded.
        String userId = repository.userInfo != null ? StringFormatter.concat(new StringBuilder(), repository.userInfo.id, "") : "";
        requestBean.userId = userId;
        requestBean.toString();
        getApiService().videoDetail(requestBean)
                .map(new ResponseMapper(this, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LocalShortVideoConsumer(this, 8), new LocalShortVideoConsumer(this, 9));
    }

    /**
     * action comes from onCollectClick: 1 to collect, 0 to remove. The loading dialog opens before
     * the request.
     */
    public final void collect(int action) {
        LoadingDialog.show(mContext, true);
        CollectRequestBean requestBean = new CollectRequestBean();
        requestBean.setAction(action);
        requestBean.setId(movieId);
        requestBean.setTypeId(typeId);
        getApiService().collectMovie(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LocalShortVideoConsumer(this, 11), new LocalShortVideoConsumer(this, 12));
    }

    /**
     * Fetches praise, collect and share totals for the current item. source is included only after
     * detail has loaded.
     */
    public final void reportPraise() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("episodeIndex", mViewBinding.viewPager2.getCurrentItem());
        params.put("movieId", videoList.get(mViewBinding.viewPager2.getCurrentItem()).getVideoId());
        params.put("typeId", typeId);
        if (detail != null) {
            params.put("source", detail.source);
        }
        params.toString();
        getApiService().totalPraise(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LocalShortVideoConsumer(this, 13), new ErrorConsumer(14));
    }

    /**
     * There are two paths. An episode that already has a URL is played at once; one without a URL
     * first gets its detail requested. Positions out of range and ad entries are ignored.
     */
    public final void loadDetail(int position) {
        if (position < 0 || position >= videoList.size() || videoList.get(position).isAd()) {
            return;
        }
        if (!TextUtils.isEmpty(videoList.get(position).getUrl())) {
            View childAt;
            int childCount = mViewBinding.viewPager2.getChildCount();
            // Searches the pager's children for the holder whose position matches. If none
            // matches, nothing plays, but reportPraise still runs.
            for (int i = 0; i < childCount; i++) {
                childAt = mViewBinding.viewPager2.getChildAt(i);
                // Each child's tag must be a VideoViewHolder; any other tag would throw a
                // ClassCastException here.
                VideoViewHolder holder = (VideoViewHolder) childAt.getTag();
                if (holder.position == position) {
                    VideoModel videoModel = videoList.get(position);
                    mViewBinding.leftTitle.setText(videoModel.getTitle());
                    watchedDuration = 0;
                    // A linear scan of every saved record, where the first match by espId wins.
                    // With no match, watchedDuration stays 0 and playback starts at the beginning.
                    for (VideoRecord videoRecord : LitePal.findAll(VideoRecord.class)) {
                        if (videoRecord.getVideoId() == videoModel.getEspId()) {
                            watchedDuration = (int) videoRecord.getDuration();
                            break;
                        }
                    }
                    // The player must be released and detached before it gets a new URL and a new
                    // parent container.
                    player.release();
                    removeViewFormParent(player);
                    VideoModel videoModel2 = videoList.get(position);
                    String videoUrl = tracker.getPlayUrl(videoModel2.getUrl());
                    int flag = PlayerFlags.value;
                    BaseVideoView videoView = player;
                    // The skip position is set before the URL, so the new source starts at the
                    // saved point.
                    videoView.skipPositionWhenPlay((int) watchedDuration);
                    videoView.setUrl(videoUrl);
                    currentView = holder.view;
                    currentView.setCurrentPosition(position);
                    TikTokView tikTokView = currentView;
                    VideoDetailBack detailBack = detail;
                    // detail must be non-null here. For example, totalEpisode 80 gives "80集".
                    tikTokView.setTotalNum(detailBack.totalEpisode + "集");
                    if (introduce != null) {
                        currentView.setName(introduce.name);
                        currentView.setClassyType(introduce.classify);
                        TikTokView tikTokView2 = currentView;
                        // The episode number comes from the pager's current item plus 1, not from
                        // position.
                        StringBuilder append = new StringBuilder("第").append(mViewBinding.viewPager2.getCurrentItem() + 1).append("集 | ");
                        VideoIntroduceBack introduceBack = introduce;
                        tikTokView2.setDes(append.append(TextUtils.isEmpty(introduceBack.introduce) ? "暂无简介" : introduce.introduce).toString());
                        currentView.setFilling(introduce.filings);
                    }
                    TikTokView tikTokView3 = currentView;
                    tikTokView3.setShortVideoViewInterface(this);
                    controller.addControlComponent(currentView, true);
                    FrameLayout frameLayout = holder.container;
                    VideoView videoView2 = player;
                    // Index 0 puts the video beneath the container's other children.
                    frameLayout.addView(videoView2, 0);
                    player.start();
                    break;
                }
            }
            // Also runs when no matching holder was found, refreshing totals for the current item.
            reportPraise();
            return;
        }
        DetailBodyBean detailBodyBean = new DetailBodyBean();
        detailBodyBean.id = movieId;
        // The episode is identified by its espId. The consumer is given position along with the
        // response.
        detailBodyBean.episodeId = "" + videoList.get(position).getEspId();
        detailBodyBean.typeId = typeId;
        DataRepository repository = RepositoryHolder.repository;
        String userId = repository.userInfo != null ? StringFormatter.concat(new StringBuilder(), repository.userInfo.id, "") : "";
        detailBodyBean.userId = userId;
        detailBodyBean.toString();
        getApiService().videoDetail(detailBodyBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EpisodeDetailConsumer(this, position, 2), new LocalShortVideoConsumer(this, 10));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (player != null) {
            // Skipped when the player was never created.
            player.resume();
        }
        NetworkUtils.applyImmersive((ViewGroup) getWindow().getDecorView(), 0, true);
        // For example, resuming at time t and pausing at t + 95000 ms submits a watchDuration of
        // 95.
        startTime = System.currentTimeMillis();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
        // History needs detail, so nothing is submitted before the detail response arrives.
        if (detail == null) {
            return;
        }
        // Indexes detail.episodeList with the pager's current item, so the two lists must share
        // positions.
        String episode = detail.episodeList.get(mViewBinding.viewPager2.getCurrentItem()).episode;
        HistoryRequestBean requestBean = new HistoryRequestBean();
        requestBean.id = movieId;
        requestBean.typeId = typeId;
        requestBean.episode = episode;
        if (startTime != 0) {
            // Integer division drops partial seconds: 95999 ms gives 95.
            requestBean.watchDuration = (int) ((System.currentTimeMillis() - startTime) / 1000L);
        }
        requestBean.toString();
        getApiService().commitHistotyMovie(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LocalShortVideoConsumer(this, 0), new LocalShortVideoConsumer(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The ad and the player are freed only if they exist; either may be null if setup never
        // reached them.
        if (expressAd != null) {
            expressAd.destroy();
        }
        VideoView videoView = player;
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public final void onBackPressed() {
        BaseVideoView videoView = player;
        if (videoView != null) {
            // When the player consumes the back press, the activity stays open.
            if (videoView.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public final void share() {
        // Needs both introduce and detail. The name comes from detail, and the remaining fields
        // come from introduce plus detail's episode count.
        if (introduce == null || detail == null) {
            return;
        }
        VideoBack video = new VideoBack();
        video.classify = introduce.classify;
        video.name = detail.name;
        video.desc = introduce.introduce;
        video.cover = introduce.cover;
        video.totalEpisode = detail.totalEpisode;
        ShortVideoHelper shortVideoHelper = ShortVideoHelperProvider.helper;
        ArrayList list = adList;
        int currentItem = mViewBinding.viewPager2.getCurrentItem();
        VideoSelectCallback callback = new VideoSelectCallback(this, 2);
        shortVideoHelper.getClass();
        // The dialog opens on the current item, and a selection is reported through
        // VideoSelectCallback.
        ShortVideoHelper.showEpisodeDialog(this, list, currentItem, video, callback);
    }

    @Override
    public final void onAdClick() {
    }

    @Override
    public final void onCollectClick() {
        // Maps the current state to an action: not collected sends 1, collected sends 0.
        if (!videoList.get(mViewBinding.viewPager2.getCurrentItem()).isCollect()) {
            collect(1);
        } else {
            collect(0);
        }
    }

    @Override
    public final void onPraiseClick() {
        LoadingDialog.show(mContext);
        PraiseRequestBean requestBean = new PraiseRequestBean();
        // 1 adds a praise and 0 removes it, chosen from the current model's isZan. source is fixed
        // at 0.
        requestBean.action = !videoList.get(mViewBinding.viewPager2.getCurrentItem()).isZan() ? 1 : 0;
        requestBean.episodeIndex = mViewBinding.viewPager2.getCurrentItem();
        requestBean.id = videoList.get(mViewBinding.viewPager2.getCurrentItem()).getVideoId();
        requestBean.source = 0;
        requestBean.typeId = typeId;
        requestBean.toString();
        getApiService().doPraise(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LocalShortVideoConsumer(this, 6), new LocalShortVideoConsumer(this, 7));
    }

    @Override
    public final void onTaskClick() {
        // The result is routed through CallbackDispatcher. The second argument is passed as false.
        RepositoryHolder.repository.getPlatform2(new CallbackDispatcher(this, 16), false);
    }

    @Override
    public final void onStop() {
        super.onStop();
        ArrayList<VideoModel> list = videoList;
        // An empty list, an out-of-range item or an ad page saves nothing, and immersive mode is
        // not released in those cases.
        if (list.size() == 0) {
            return;
        }
        int currentItem = mViewBinding.viewPager2.getCurrentItem();
        if (currentItem >= 0 && currentItem < list.size()) {
            VideoModel videoData = list.get(currentItem);
            if (videoData.isAd()) {
                return;
            }
            boolean update = false;
            // updateAll rewrites every row with this videoId, so the row count stays the same.
            Iterator<VideoRecord> iterator = LitePal.findAll(VideoRecord.class).iterator();
            while (iterator.hasNext()) {
                VideoRecord videoRecord = iterator.next();
                if (videoRecord.getVideoId() == videoData.getEspId()) {
                    VideoRecord record = new VideoRecord();
                    record.setVideoId(videoData.getEspId());
                    // For example, espId 1203 stopped at player position 45000 stores 45000, which
                    // loadDetail later passes to skipPositionWhenPlay.
                    record.setDuration(player.getCurrentPosition());
                    record.updateAll("videoId = ?", "" + videoData.getEspId());
                    update = true;
                }
            }
            // A new row is inserted only when no existing record matched.
            if (!update) {
                VideoRecord record2 = new VideoRecord();
                record2.setVideoId(videoData.getEspId());
                record2.setDuration(player.getCurrentPosition());
                record2.save();
            }
            NetworkUtils.releaseImmersive((ViewGroup) getWindow().getDecorView());
        }
    }

}
