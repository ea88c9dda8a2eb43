/*
 * Shows one short drama inside an embedded drama-player widget, with like, collect, share,
 * image-ad and banner-ad controls around it. startActivity stores the movie id, type id, entry
 * source and gid in static fields, and initView and the request builders read them later. initView
 * reads the free-unlock settings from config and then starts three requests: the ad flow list, the
 * video detail and the introduction. The detail response builds the player widget with those
 * settings. Like and collect responses refresh the counters through getPraise, onPause reports
 * watch history to the server and onStop stores a local VideoRecord row.
 */
package com.weltatra.ztdh.app.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.openadsdk.AdSlot;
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
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.database.VideoRecord;
import com.weltatra.ztdh.app.databinding.AcShortvideodetailBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

import listeners.BackPressCallback;
import common.ErrorConsumer;
import common.PageIdResolver;
import config.AdConfigReader;
import config.ConfigReader;
import loading.LoadingDialog;
import com.rxjava.rxlife.RxLife;
import common.NetworkUtils;

public class CSJShortVideoDetailActivity extends BaseActivity<AcShortvideodetailBinding> {

    /**
     * Static, so each launch through startActivity overwrites it for every instance; collect,
     * getPraise and onPause all read this shared value rather than per-instance state.
     */
    public static int movieId;
    public static String typeId;
    public static int pageState;
    // 来源自哪里
    public static DJXWidgetDramaDetailParams.DJXDramaEnterFrom enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT;
    public static String fromGid = "";
    /**
     * Passed to DJXDramaDetailConfig.obtain as the free-unlock count; initView replaces the
     * default of 5 with the configured value, or with 20 when the episode-page key is absent or
     * "-1".
     */
    public int freeAdNum = 5;
    /**
     * Holds the configured EVERY_EPISODE_PAGE value, or 1000 when that key is absent or "-1".
     */
    public int everyEpisodePage = 10;
    /**
     * -1 means the detail response has not arrived yet, and onPause then skips the history report.
     * After loading it is 1-based, so praise requests send episodeIndex - 1.
     */
    public int episodeIndex = -1;
    /**
     * Passed to the player as its starting position; nothing shown here changes it from 0.
     */
    public int currentDuration = 0;
    public boolean autoPlay = true;
    public AlphaAnimation showAnim;
    public AlphaAnimation hideAnim;
    public VideoDetailBack videoDetail;
    public boolean collected = false;
    public boolean praised = false;
    public IDJXWidget dramaDetailWidget;
    public long thirdPlayId;
    public PraiseBack praiseBack;
    public final ArrayList pendingList = new ArrayList<>();

    public int adInterval = 5;
    /**
     * Items are read back as VideoBack by showImageAd, which picks entry adIndex modulo the list
     * size.
     */
    public ArrayList adList = new ArrayList();
    /**
     * Grows by one on each image ad shown, so with three ads the shown entries run 0, 1, 2, 0, 1,
     * ...
     */
    public int adIndex = 0;
    public int lastEpisodeIndex = 0;
    public boolean adShowing = false;
    public String adLink = "";
    public VideoIntroduceBack introduceBack;

    /**
     * The banner ad. loadBannerAd returns early once it is set, and onDestroy releases it.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Reset in initView and again in every onResume, so each history report covers only the time
     * since the last resume.
     */
    public long startTime;
    public boolean bannerVisible;
    public long duration;
    public int videoId;
    /**
     * Kept as a single field so startFadeOut can cancel the pending hide with removeCallbacks
     * before posting it again.
     */
    public final Runnable hideControlsTask = () -> hidePlayGroup(CSJShortVideoDetailActivity.this);
    /**
     * Starts false, so touches do not auto-hide the controls until onUnlockFlowEnd switches it on.
     */
    public boolean fadeOutEnabled;

    /**
     * Nothing goes into the Intent itself; the arguments travel through static fields, which must
     * be set before startActivity runs so that initView sees them.
     */
    public static void startActivity(Context context, String typeId, int movieId, DJXWidgetDramaDetailParams.DJXDramaEnterFrom from, String fromGid) {
        Intent intent = new Intent(context, CSJShortVideoDetailActivity.class);
        CSJShortVideoDetailActivity.movieId = movieId;
        CSJShortVideoDetailActivity.typeId = typeId;
        CSJShortVideoDetailActivity.enterFrom = from;
        CSJShortVideoDetailActivity.fromGid = fromGid;
        context.startActivity(intent);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch restarts the 4-second hide timer (when fade-out is enabled) before normal
        // dispatch continues.
        startFadeOut();
        return super.dispatchTouchEvent(event);
    }


    @Override
    public final void bodyMethod() {

    }

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        // Opens the LitePal database and creates its tables, which onStop needs when it queries
        // VideoRecord.
        Connector.getDatabase();
    }

    @Override
    public final void initView() {
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 2));
        // 记录开始时间
        startTime = System.currentTimeMillis();
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 显示动画
        showAnim = new AlphaAnimation(0, 1);
        showAnim.setDuration(300);
        // 隐藏动画
        hideAnim = new AlphaAnimation(1, 0);
        hideAnim.setDuration(300);
        mViewBinding.ivImageAd.setOnClickListener(new ShortVideoDetailClickListener(this, 0));
        mViewBinding.ivAdClose.setOnClickListener(new ShortVideoDetailClickListener(this, 1));
        mViewBinding.tvAdSkip.setOnClickListener(new ShortVideoDetailClickListener(this, 2));
        BasePageBean basePageBean = new BasePageBean();
        basePageBean.pageNum = 1;
        basePageBean.pageSize = 20;
        BasePageBean.ConditionBean conditionBean = new BasePageBean.ConditionBean();
        conditionBean.mode = 0;
        basePageBean.condition = conditionBean;
        // Requests page 1 with 20 items and mode 0. There is no observeOn here, so the success
        // consumer runs on an io thread.
        getApiService().flowList(basePageBean)
                .subscribeOn(Schedulers.io())
                .subscribe(new ShortVideoDetailConsumer(this, 3), new ErrorConsumer(9));
        DataRepository repository = RepositoryHolder.repository;
        String freeAdNum = ConfigReader.getValue(repository.userInfo, "GOMORE_SHORT_EXCITATION", "FREE_AD_NUM", PageIdResolver.getTaskConfig(mSetting));
        String everyEpisodePage = ConfigReader.getValue(repository.userInfo, "GOMORE_SHORT_EXCITATION", "EVERY_EPISODE_PAGE", PageIdResolver.getTaskConfig(mSetting));
        // Both values are parsed only when EVERY_EPISODE_PAGE is set and is not "-1". Otherwise
        // both fall back to 20 and 1000, and FREE_AD_NUM is ignored. A missing FREE_AD_NUM keeps
        // the default.
        if (TextUtils.isEmpty(everyEpisodePage) || "-1".equals(everyEpisodePage)) {
            this.freeAdNum = 20;
            this.everyEpisodePage = 1000;
        } else {
            if (!TextUtils.isEmpty(freeAdNum)) {
                this.freeAdNum = Integer.parseInt(freeAdNum);
            }
            this.everyEpisodePage = Integer.parseInt(everyEpisodePage);
        }
        // Several response handlers call LoadingDialog.dismiss, so the first response to arrive
        // closes this dialog.
        LoadingDialog.show(mContext, true);
        DetailBodyBean bodyBean = new DetailBodyBean();
        bodyBean.id = movieId;
        bodyBean.typeId = typeId;
        // Sends an empty user id when no user is logged in.
        bodyBean.userId = repository.userInfo != null ? repository.userInfo.id + "" : "";
        bodyBean.toString();
        getApiService().videoDetail(bodyBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShortVideoDetailConsumer(this, 4), new ErrorConsumer(10));
        loadBannerAd();
        IntroduceBodyBean introduceBean = new IntroduceBodyBean();
        introduceBean.id = movieId;
        introduceBean.typeId = typeId;
        // RxLife.as ties this subscription to the activity lifecycle. Both success and error go to
        // ShortVideoDetailConsumer, with modes 1 and 2.
        getApiService().movieDesc(introduceBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new ShortVideoDetailConsumer(this, 1), new ShortVideoDetailConsumer(this, 2))
                .isDisposed();
        mViewBinding.rlCollect.setOnClickListener(new ShortVideoDetailClickListener2(this, 1));
        mViewBinding.rlZan.setOnClickListener(new ShortVideoDetailClickListener2(this, 0));
        // The title back icon is hidden; the player widget shows its own back button, built with
        // hideBack(false, ...) in onVideoDetailResult.
        mViewBinding.title.leftIv.setVisibility(View.GONE);
        mViewBinding.rlForward.setOnClickListener(new ShortVideoDetailClickListener2(this, 2));
        mViewBinding.tvMore.setOnClickListener(new ShortVideoDetailClickListener2(this, 3));
    }

    /** The ad configuration key of the per-episode unlock reward ad. */
    public static String getRewardAdKey(CSJShortVideoDetailActivity activity) {
        return "EVERY_EPISODE_PAGE_ID";
    }

    /** While an episode is being unlocked the controls stay on screen. */
    public static void onUnlockFlowStart(CSJShortVideoDetailActivity activity) {
        // Disabling fade-out first means touches during the unlock no longer schedule
        // hidePlayGroup.
        activity.fadeOutEnabled = false;
        activity.startFadeIn();
    }

    public static void onUnlockFlowEnd(CSJShortVideoDetailActivity activity) {
        // Turns auto-hide back on and immediately schedules the 4-second hide.
        activity.fadeOutEnabled = true;
        activity.startFadeOut();
    }

    public static AcShortvideodetailBinding bindingOf(CSJShortVideoDetailActivity activity) {
        return activity.mViewBinding;
    }

    /**
     * Prints the stack trace and shows a fixed toast; no state on the activity changes.
     */
    public static void onNetworkError(CSJShortVideoDetailActivity activity, Throwable e) {
        e.printStackTrace();
        com.bumptech.glide.AppHelpers.toast(activity.mContext, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
    }

    public static void onIntroduceResult(CSJShortVideoDetailActivity activity, BaseResponse response) {
        if (activity.mErrorManager.isSuccess(response)) {
            activity.introduceBack = (VideoIntroduceBack) response.getData();
            // The record-filing text is set only when non-empty; otherwise the layout keeps its
            // default text.
            if (!TextUtils.isEmpty(activity.introduceBack.filings)) {
                activity.mViewBinding.beian.setText(activity.introduceBack.filings);
            }
        } else {
            activity.mErrorManager.handleError(response);
        }
        LoadingDialog.dismiss();
    }

    public static void onCollectResult(CSJShortVideoDetailActivity activity, int action, BaseResponse response) {
        if (activity.mErrorManager.isSuccess(response)) {
            // Action 0 removes the collection and any other value adds it. After the icon is
            // updated, getPraise reloads the counters from the server.
            if (action == 0) {
                activity.mViewBinding.ivCollect.setImageResource(R.drawable.icon_video_uncollect);
                activity.collected = false;
            } else {
                activity.mViewBinding.ivCollect.setImageResource(R.drawable.icon_video_collected);
                activity.collected = true;
            }
            activity.getPraise();
        } else {
            activity.mErrorManager.handleError(response);
        }
        LoadingDialog.dismiss();
    }

    public static void onHistoryResult(CSJShortVideoDetailActivity activity, BaseResponse response) {
        // On success the history result needs no further handling; only failures go to the error
        // manager.
        if (!activity.mErrorManager.isSuccess(response)) {
            activity.mErrorManager.handleError(response);
        }
        LoadingDialog.dismiss();
    }

    public static void onVideoDetailResult(CSJShortVideoDetailActivity activity, BaseResponse response) {
        if (activity.mErrorManager.isSuccess(response)) {
            VideoDetailBack data = (VideoDetailBack) response.getData();
            activity.videoDetail = data;
            activity.thirdPlayId = data.thirdPlayId;
            activity.episodeIndex = data.episodeIndex;
            // A server value of 0 is treated as episode 1. For example, 0 becomes 1 here and
            // praise then sends 1 - 1 = 0.
            if (activity.episodeIndex == 0) {
                activity.episodeIndex = 1;
            }
            // Uses common unlock mode with freeAdNum free episodes and hides the more button and
            // bottom info, while keeping a back button whose click goes to listener mode 4.
            DJXDramaDetailConfig config = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_COMMON, activity.freeAdNum,
                    new CsjUnlockListener(activity)).hideMore(true).hideBottomInfo(true)
                    .hideBack(false, new ShortVideoDetailClickListener2(activity, 4))
                    .listener(new CsjPlayListener(activity, 0)).adListener(new CsjPlayAdListener(activity, 0));
            DJXWidgetDramaDetailParams params = DJXWidgetDramaDetailParams.obtain(activity.thirdPlayId, activity.episodeIndex, config)
                    .currentDuration(activity.currentDuration).fromGid(fromGid).from(enterFrom);
            activity.dramaDetailWidget = DJXSdk.factory().createDramaDetail(params);
            // commitNowAllowingStateLoss applies the widget fragment synchronously, even when the
            // response arrives after the activity state has been saved.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, activity.dramaDetailWidget.getFragment())
                    .commitNowAllowingStateLoss();
        } else {
            activity.mErrorManager.handleError(response);
        }
        LoadingDialog.dismiss();
    }

    public static void hidePlayGroup(CSJShortVideoDetailActivity activity) {
        // Does nothing when the binding, the controls or the animation are missing, or when the
        // controls are already hidden, so repeated calls never replay the fade.
        if (activity.mViewBinding == null || activity.mViewBinding.playGroup == null || activity.hideAnim == null || activity.mViewBinding.playGroup.getVisibility() != View.VISIBLE)
            return;
        // INVISIBLE rather than GONE keeps the controls' layout space.
        activity.mViewBinding.playGroup.setVisibility(View.INVISIBLE);
        activity.mViewBinding.playGroup.startAnimation(activity.hideAnim);
    }

    public static void onPraiseTotalResult(CSJShortVideoDetailActivity activity, BaseResponse response) {
        if (activity.mErrorManager.isSuccess(response)) {
            // Besides the error manager's success check, counters are applied only when the code
            // is exactly 200.
            if (response.getCode() == 200) {
                PraiseBack data = (PraiseBack) response.getData();
                activity.praiseBack = data;
                activity.praised = data.isPraise;
                activity.mViewBinding.tvZanCount.setText(NetworkUtils.formatCount(data.total));
                activity.mViewBinding.tvCollectCount.setText(NetworkUtils.formatCount(activity.praiseBack.collectNum));
                activity.mViewBinding.tvForwardCount.setText(NetworkUtils.formatCount(activity.praiseBack.shareNum));
                if (activity.praised) {
                    activity.mViewBinding.ivZan.setImageResource(R.drawable.icon_home_zan);
                } else {
                    activity.mViewBinding.ivZan.setImageResource(R.drawable.icon_home_zan_default);
                }
                // The collect state comes from the server here, which replaces whatever
                // onCollectResult set locally.
                activity.collected = activity.praiseBack.isCollect;
                if (activity.collected) {
                    activity.mViewBinding.ivCollect.setImageResource(R.drawable.icon_video_collected);
                } else {
                    activity.mViewBinding.ivCollect.setImageResource(R.drawable.icon_video_uncollect);
                }
            }
        } else {
            activity.mErrorManager.handleError(response);
        }
        LoadingDialog.dismiss();
    }

    public static void onPraiseResult(CSJShortVideoDetailActivity activity, int action, BaseResponse response) {
        if (activity.mErrorManager.isSuccess(response)) {
            if (response.getCode() == 200) {
                // Action 0 removes the like and any other value adds it. Both branches then reload
                // the totals through getPraise.
                if (action == 0) {
                    activity.praised = false;
                    activity.mViewBinding.ivZan.setImageResource(R.drawable.icon_home_zan_default);
                    com.bumptech.glide.AppHelpers.toast(activity.mContext, "\u53d6\u6d88\u70b9\u8d5e");
                } else {
                    activity.praised = true;
                    activity.mViewBinding.ivZan.setImageResource(R.drawable.icon_home_zan);
                    com.bumptech.glide.AppHelpers.toast(activity.mContext, "\u70b9\u8d5e\u6210\u529f");
                }
                activity.getPraise();
            }
        } else {
            activity.mErrorManager.handleError(response);
        }
        LoadingDialog.dismiss();
    }

    public static void collect(CSJShortVideoDetailActivity activity, int action) {
        LoadingDialog.show(activity.mContext, true);
        CollectRequestBean bean = new CollectRequestBean();
        bean.setAction(action);
        // Uses the static movieId, whereas praise takes its id from videoDetail.
        bean.setId(movieId);
        bean.setTypeId(typeId);
        activity.getApiService().collectMovie(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShortVideoDetailResponseConsumer(activity, action, 0), new ErrorConsumer(11));
    }

    public static void praise(CSJShortVideoDetailActivity activity, int action) {
        LoadingDialog.show(activity.mContext, true);
        PraiseRequestBean bean = new PraiseRequestBean();
        bean.source = 1;
        bean.typeId = typeId;
        bean.action = action;
        // videoDetail must already be set by onVideoDetailResult before praise is called.
        bean.id = activity.videoDetail.id;
        // The server takes a 0-based episode, so episode 1 is sent as 0.
        bean.episodeIndex = activity.episodeIndex - 1;
        bean.toString();
        activity.getApiService().doPraise(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShortVideoDetailResponseConsumer(activity, action, 1), new ErrorConsumer(12));
    }

    public final void getPraise() {
        HashMap<String, Object> bodyBean = new HashMap<>();
        // Sends the same 0-based episode as praise, together with the static movie and type ids.
        bodyBean.put("episodeIndex", episodeIndex - 1);
        bodyBean.put("movieId", movieId);
        bodyBean.put("typeId", typeId);
        getApiService().totalPraise(bodyBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShortVideoDetailConsumer(this, 5), new ErrorConsumer(13));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Reports only after the detail has loaded, since episodeIndex is -1 until then.
        if (episodeIndex != -1) {
            String s = episodeIndex + "";
            HistoryRequestBean historyRequestBean = new HistoryRequestBean();
            historyRequestBean.id = movieId;
            historyRequestBean.typeId = typeId;
            historyRequestBean.episode = s;
            if (startTime != 0)
                historyRequestBean.watchDuration = (int) ((System.currentTimeMillis() - startTime) / 1000);
            historyRequestBean.toString();
            getApiService().commitHistotyMovie(historyRequestBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ShortVideoDetailConsumer(this, 0), new ErrorConsumer(8));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        NetworkUtils.applyImmersive((ViewGroup) getWindow().getDecorView(), 0, true);
        // 记录开始播放时间
        startTime = System.currentTimeMillis();
    }

    @Override
    public final void onStop() {
        super.onStop();
        boolean shouldInsert = true;
        // Loads every VideoRecord row. Each row with a matching videoId triggers updateAll with
        // the current duration, and a new row is saved only when none matched.
        List<VideoRecord> videoRecords = LitePal.findAll(VideoRecord.class);
        for (VideoRecord videoRecord : videoRecords) {
            if (videoRecord.getVideoId() == videoId) {
                VideoRecord record = new VideoRecord();
                record.setVideoId(videoId);
                record.setDuration(duration);
                record.updateAll("videoId = ?", videoId + "");
                shouldInsert = false;
            }
        }
        if (shouldInsert) {
            VideoRecord record = new VideoRecord();
            record.setVideoId(videoId);
            record.setDuration(duration);
            record.save();
        }
        NetworkUtils.releaseImmersive((ViewGroup) getWindow().getDecorView());
    }

    public final void startFadeOut() {
        if (fadeOutEnabled) {
            if (mViewBinding != null && mViewBinding.playGroup != null) {
                // Cancelling before posting keeps at most one pending hide, so the 4000 ms delay
                // restarts from the latest call.
                mViewBinding.playGroup.removeCallbacks(hideControlsTask);
            }
            if (mViewBinding != null && mViewBinding.playGroup != null) {
                mViewBinding.playGroup.postDelayed(hideControlsTask, 4000);
            }
        }

    }


    public final void startFadeIn() {
        //显示控制器
        if (mViewBinding != null && mViewBinding.playGroup != null && showAnim != null && mViewBinding.playGroup.getVisibility() != View.VISIBLE) {
            mViewBinding.playGroup.setVisibility(View.VISIBLE);
            mViewBinding.playGroup.startAnimation(showAnim);
        }
    }

    public static void showImageAd(CSJShortVideoDetailActivity activity) {
        // An empty list means no image ad is shown at all, and the guard also avoids a modulo by
        // zero.
        if (activity.adList.size() == 0) {
            return;
        }
        // While an ad is showing, further calls do nothing and adIndex does not advance.
        if (!activity.adShowing) {
            VideoBack videoBack = (VideoBack) activity.adList.get(activity.adIndex % activity.adList.size());
            activity.adIndex++;
            activity.adLink = videoBack.adLink;
            activity.adShowing = true;
            activity.mViewBinding.flImageAd.setVisibility(View.VISIBLE);
            Glide.with(activity.mContext).load(videoBack.adImage).placeholder(android.R.color.black).into(activity.mViewBinding.ivImageAd);
        }
    }

    public final void closeImageAd() {
        if (!adShowing) {
            return;
        }
        adShowing = false;
        mViewBinding.flImageAd.setVisibility(View.GONE);
        // Stores the episode at which the ad closed in lastEpisodeIndex.
        lastEpisodeIndex = episodeIndex;
    }

    public final void loadBannerAd() {
        if (expressAd != null) {
            return;
        }
        // The banner is loaded only when the configured SHORT_BTN value is exactly "1"; any other
        // value, including a missing one, hides the banner area.
        String bannerDisplayButton = ConfigReader.getValue(RepositoryHolder.repository.userInfo, "BANNER", "SHORT_BTN", PageIdResolver.getTaskConfig(mSetting));
        if ("1".equals(bannerDisplayButton)) {
            String bannerId = AdConfigReader.getAdId("BANNER", "SHORT_BTN_AD_ID", PageIdResolver.getAdIds(mSetting));
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(mContext);
            // Asks for an image as wide as the screen and 60 dp tall.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(bannerId).setSupportDeepLink(true).setImageAcceptedSize(com.bumptech.glide.ScreenHelpers.screenWidth(mContext), com.bumptech.glide.ScreenHelpers.dpToPx(mContext, 60)).build();
            adNative.loadBannerExpressAd(adSlot, new ShortVideoDetailAdListener(this));
        } else {
            mViewBinding.rlBanner.setVisibility(View.GONE);
        }
    }

    /** Banner events: a loaded or shown banner is visible, a missing, failed or disliked one is gone. */
    public static void onBannerAdLoaded(CSJShortVideoDetailActivity activity) {
        activity.bannerVisible = true;
    }

    public static void onBannerAdError(CSJShortVideoDetailActivity activity) {
        activity.bannerVisible = false;
        activity.mViewBinding.rlBanner.setVisibility(View.GONE);
    }

    public static void onBannerAdEmpty(CSJShortVideoDetailActivity activity) {
        activity.bannerVisible = false;
        activity.mViewBinding.rlBanner.setVisibility(View.GONE);
    }

    public static void onBannerAdShow(CSJShortVideoDetailActivity activity) {
        activity.bannerVisible = true;
    }

    public static void onBannerAdClicked(CSJShortVideoDetailActivity activity) {
    }

    public static void onBannerAdRenderSuccess(CSJShortVideoDetailActivity activity) {
    }

    public static void onBannerAdRenderFail(CSJShortVideoDetailActivity activity) {
        activity.bannerVisible = false;
        activity.mViewBinding.rlBanner.setVisibility(View.GONE);
    }

    public static void onBannerAdDisliked(CSJShortVideoDetailActivity activity) {
        activity.bannerVisible = false;
    }

    public static void showExpressAd(CSJShortVideoDetailActivity activity) {
        // Does nothing until a banner is held; once one is, the interaction and dislike listeners
        // are attached before its view is placed.
        if (null != activity.expressAd) {
            activity.expressAd.setExpressInteractionListener(new ShortVideoDetailExpressAdListener(activity));
            activity.expressAd.setDislikeCallback(activity, new ShortVideoDetailDislikeCallback(activity));
            View bannerView = activity.expressAd.getExpressAdView();
            if (bannerView != null) {
                if (activity.mViewBinding.fmContent != null) {
                    activity.mViewBinding.rlBanner.setVisibility(View.VISIBLE);
                    // Clears any earlier children so that fmContent holds only the current banner
                    // view.
                    activity.mViewBinding.fmContent.removeAllViews();
                    activity.mViewBinding.fmContent.addView(bannerView);
                }
            }
        }
    }
}
