/*
 * Shows a comic's detail screen: title, cover, score, description, category tags, a collect
 * toggle, a share action, an optional banner ad and a three-column grid of recommendations. The
 * activity reads the comic id and type from its intent, then issues the detail and "more like"
 * requests through RxJava, doing network work on the io scheduler and view updates on the main
 * thread. Results come back through the static on...Result methods, which take the activity
 * explicitly, update the shared fields (movieId, typeId, collected, detailBack, introduceBack) and
 * switch the status controller between error, loading and success. The collect state is fetched
 * after the introduction loads and again on restart, and it is flipped through collectComic.
 */
package com.weltatra.ztdh.app.activity.book;

import api.ApiResponseUtil;
import common.PageIdResolver;
import config.AdConfigReader;
import config.ConfigReader;
import download.EpubDownloader;
import common.ErrorConsumer;
import app.ads.MultiModeAdapter;
import loading.LoadingDialog;
import loadservice.StateService;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import apm.util.ApmUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import bookdetail.CollectConsumer;
import callbacks.ComicDetailClickListener;
import callbacks.ComicDetailConsumer;
import app.rx.DownloadCallback;
import bookdetail.ExpressInteractionListener;
import bookdetail.RecommendAdapter;
import app.rx.ReloadAction;
import app.rx.ResponseMapper;
import app.rx.VideoDetailConsumer;
import bookdetail.WatchClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.AppHelpers;
import com.bumptech.glide.ScreenHelpers;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.CollectRequestBean;
import com.library.net.bean.DetailBodyBean;
import com.library.net.bean.PraiseBack;
import com.library.net.bean.VideoDetailBack;
import com.library.net.bean.VideoDetailRecommendBack;
import com.library.net.bean.VideoIntroduceBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.video.CSJShortVideoDetailActivity;
import com.weltatra.ztdh.app.activity.video.LocalShortVideoActivity;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.base.LoadingView2;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.databinding.AcComicdetailBinding;
import com.weltatra.ztdh.app.dialog.CancelCollectDialog;
import com.weltatra.ztdh.app.dialog.CollectDialog;
import com.weltatra.ztdh.app.view.ExpandTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * The static helpers take the activity as a parameter so the listener and consumer classes built
 * with this activity can reach its fields and binding.
 */
public class ComicDetailActivity extends BaseActivity<AcComicdetailBinding> {
    public List recommendList; // 推荐列表
    public RecommendAdapter recommendAdapter; // 推荐适配器
    /**
     * Together with typeId, this identifies the comic every request uses; a "C" recommendation
     * overwrites both and reloads this screen in place.
     */
    public int movieId;
    public String typeId;
    /**
     * Mirrors the server-side collect state; only onTotalPraiseResult and a successful
     * onCollectResult change it.
     */
    public boolean collected = false;

    public static final int DEFAULT_CODE = 0;
    /**
     * The banner ad loaded in initView, kept so bindExpressAd can attach it and onDestroy can
     * release it.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Replaced by the response data when a detail request succeeds with code 200; loadTotalPraise
     * reads its episode and type values.
     */
    public VideoDetailBack detailBack = new VideoDetailBack();
    public VideoIntroduceBack introduceBack = new VideoIntroduceBack();
    /**
     * 收藏弹窗
     */
    public CollectDialog collectDialog;
    /**** 取消收藏弹窗 *****/
    public CancelCollectDialog cancelCollectDialog;

    /**
     * Wraps the content area so results can show the error view, the LoadingView2 view or the
     * normal content.
     */
    public StateService loadingManager;

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(v -> finish());
    }

    @Override
    public final void initView() {
        // A missing "id" extra gives 0 and a missing "typeId" gives null, and both are sent to the
        // server unchanged.
        movieId = getIntent().getIntExtra("id", 0);
        typeId = getIntent().getStringExtra("typeId");
        // Must be created before any request callback runs, because every result handler calls
        // showStatus or showSuccess on it.
        loadingManager = MultiModeAdapter.getInstance()
                .wrapTarget(mViewBinding.content, new ReloadAction(this, 1));

        // 右边 收藏+分享部分
        mViewBinding.titleLayout.rightIv.setImageResource(R.drawable.icon_detail_share);
        // The right title is the collect toggle, and its text is filled in later by the collect
        // results.
        mViewBinding.titleLayout.rightTitle.setVisibility(View.VISIBLE);

        // 更多推荐
        recommendAdapter = new RecommendAdapter(this);
        mViewBinding.recyclerview.setAdapter(recommendAdapter);
        // The listener is built with this activity and mode 5; the row it opens is decided per
        // item by onRecommendItemClick.
        recommendAdapter.setOnItemClickListener(new com.google.android.material.navigation.b(this, 5));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);

        mViewBinding.recyclerview.setLayoutManager(gridLayoutManager);

        // 顶部banner
        if (!"1"
                .equals(ConfigReader.getValue(RepositoryHolder.repository.userInfo,
                        "BANNER", "COMIC_INFO", PageIdResolver.getTaskConfig(mSetting)))) {
            mViewBinding.rlBanner.setVisibility(View.GONE);
        } else {
            // The ad slot id comes from the ad config for this page, and the accepted image size
            // is computed from helper d at a base of 32 and 170 units.
            TTAdSdk.getAdManager().createAdNative(mContext)
                    .loadBannerExpressAd(
                            new AdSlot.Builder()
                                    .setCodeId(AdConfigReader.getAdId("BANNER", "COMIC_INFO_BANNER_AD_ID",
                                            PageIdResolver.getAdIds(mSetting)))
                                    .setSupportDeepLink(true) // 支持直接打开应用
                                    .setImageAcceptedSize(
                                            ScreenHelpers.screenWidth(mContext)
                                                    - ScreenHelpers.dpToPx(mContext, 32.0F),
                                            ScreenHelpers.dpToPx(mContext, 170.0F))
                                    .build(),
                            new TTAdNative.NativeExpressAdListener() {
                                // Load failures are ignored, so the banner area simply stays
                                // without an ad view.
                                @Override
                                public void onError(int code, String message) {
                                }

                                @Override
                                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                                    // Only the first ad is used; a null or empty list leaves
                                    // expressAd unchanged.
                                    if (ads == null || ads.isEmpty()) {
                                        return;
                                    }
                                    expressAd = ads.get(0);
                                    bindExpressAd(ComicDetailActivity.this);
                                }
                            });
        }

        mViewBinding.ivClosead.setOnClickListener(v -> mViewBinding.rlBanner.setVisibility(View.GONE));
        mViewBinding.tvWatch.setOnClickListener(new WatchClickListener(this));
        // This registers the same hide action again, replacing the listener set above with an
        // equivalent one.
        mViewBinding.ivClosead
                .setOnClickListener(v -> mViewBinding.rlBanner.setVisibility(View.GONE));
        // ComicDetailClickListener is built in mode 3 for the collect text and mode 4 for the
        // share icon.
        mViewBinding.titleLayout.rightTitle.setOnClickListener(new ComicDetailClickListener(this, 3));
        mViewBinding.titleLayout.rightIv.setOnClickListener(new ComicDetailClickListener(this, 4));
    }

    /**
     * Called once the banner ad has loaded; it does nothing if expressAd is still null.
     */
    public static void bindExpressAd(ComicDetailActivity activity) {
        if (activity.expressAd != null) {
            activity.expressAd.setExpressInteractionListener(new ExpressInteractionListener(activity));
            activity.expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Choosing any dislike reason hides the whole banner container, whatever the
                    // position or value.
                    activity.mViewBinding.rlBanner.setVisibility(View.GONE);
                }

                @Override
                public void onCancel() {
                }
            });

            View expressAdView = activity.expressAd.getExpressAdView();
            if (expressAdView != null) {
                ViewGroup vgAd = activity.mViewBinding.fmContent;
                if (vgAd != null) {
                    // Clearing the container first keeps only one ad view in it, even if this runs
                    // more than once.
                    vgAd.removeAllViews();
                    vgAd.addView(expressAdView);
                }
            }
        }
    }

    @Override
    public final void bodyMethod() {
        // The two requests are independent; the collect-state request is not sent here but chained
        // from onIntroduceResult once the introduction succeeds.
        loadVideoDetail(); // 主要数据+详情
        loadMoreLike();
    }

    /**
     * The detail pipeline runs the mode-3 consumer on the main thread as a side effect, switches
     * back to io for the ResponseMapper flatMap, then delivers the final result to mode 4 and
     * errors to mode 5 on the main thread.
     */
    public final void loadVideoDetail() {
        DetailBodyBean detailBody = new DetailBodyBean();
        detailBody.id = movieId;
        detailBody.typeId = typeId;
        DataRepository repository = RepositoryHolder.repository;
        // Anonymous users send an empty userId; otherwise the numeric id is turned into a string.
        detailBody.userId = repository.userInfo != null
                ? repository.userInfo.id + ""
                : "";
        detailBody.toString();
        getApiService().videoDetail(detailBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new ComicDetailConsumer(this, 3))
                .observeOn(Schedulers.io())
                .flatMap(new ResponseMapper(this, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ComicDetailConsumer(this, 4), new ComicDetailConsumer(this, 5));
    }

    /**
     * 猜你喜欢，相关推荐
     */
    public final void loadMoreLike() {
        // The recommendation request is keyed only by typeId, so it does not depend on movieId.
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        getApiService().moreLike(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ComicDetailConsumer(this, 1), new ComicDetailConsumer(this, 2));
    }

    /**
     * 生成一个分类标签
     */
    public final View createTypeTag(String text) {
        // Reuses the search-history item layout for one category tag; the caller must add the
        // returned view to a container.
        View view = View.inflate(mContext, R.layout.item_search_history, null);
        TextView keyView = (TextView) view.findViewById(R.id.txtSearchKey);
        keyView.setText(text);
        keyView.setTextColor(getColor(R.color.main_text_color_night));
        return view;
    }

    /**
     * 收藏和取消收藏结果
     */
    public static void onCollectResult(ComicDetailActivity activity, int action, BaseResponse response) {
        if (ApiResponseUtil.isSuccess(response)) {
            if (action == 0) {
                activity.mViewBinding.titleLayout.rightTitle.setText("\u52a0\u5165\u6536\u85cf");
                activity.collected = false;
            } else {
                activity.mViewBinding.titleLayout.rightTitle.setText("\u5df2\u6536\u85cf");
                activity.collected = true;
            }
            // Posting Boolean.TRUE under the "do_collect_comic" tag lets EventBus subscribers to
            // that tag refresh after a successful change.
            EventBus.getDefault().post(Boolean.TRUE, "do_collect_comic");
        } else {
            ApiResponseUtil.handleError(response);
        }
        // Runs on both branches, closing the loading dialog that collectComic opened.
        LoadingDialog.dismiss();
    }

    /**
     * 推荐的短剧详情结果，按来源打开对应的播放页
     */
    public static void onShortVideoDetailResult(ComicDetailActivity activity, int movieId, String typeId,
            BaseResponse response) {
        // Dismissed first because the "S" recommendation branch showed the loading dialog before
        // requesting this detail.
        LoadingDialog.dismiss();
        if (ApiResponseUtil.isSuccess(response)) {
            if (response.getCode() == 200) {
                // Source 0 opens the local short-video player, and any other source opens the CSJ
                // short-video detail page with the default enter-from value.
                if (((VideoDetailBack) response.getData()).source == 0) {
                    LocalShortVideoActivity.start(activity.mContext, movieId, typeId);
                } else {
                    CSJShortVideoDetailActivity.startActivity(activity.mContext, typeId, movieId,
                            DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT, "");
                }
            } else {
                // A response that passes isSuccess but whose code is not 200 passes its message to
                // AppHelpers.toast instead of navigating.
                AppHelpers.toast(activity.mContext, response.getMsg());
            }
        } else {
            ApiResponseUtil.handleError(response);
        }
    }

    /**
     * 漫画详情，作者、介绍、标签等
     */
    public static void onIntroduceResult(ComicDetailActivity activity, BaseResponse response) {
        if (ApiResponseUtil.isSuccess(response)) {
            // Stored before the code check, so introduceBack holds this response data even when
            // the code is not 200.
            activity.introduceBack = (VideoIntroduceBack) response.getData();
            if (response.getCode() == 200) {
                Glide.with(activity.mContext).load(activity.introduceBack.cover).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.shape_default_6dp)
                        .transform(new CenterCrop(), new RoundedCorners(ScreenHelpers.dpToPx(activity.mContext, 6.0F)))
                        .transition(DrawableTransitionOptions.withCrossFade(300))
                        .into(activity.mViewBinding.ivThemb);
                activity.mViewBinding.tvType.setText(activity.introduceBack.director);
                activity.mViewBinding.tvScore.setText(activity.introduceBack.score);
                activity.mViewBinding.tvDesc.setText(activity.introduceBack.introduce);
                activity.mViewBinding.tvDesc.setTextSize(14.0F);
                activity.mViewBinding.tvDesc
                        .setTextColor(activity.getColor(R.color.main_text_detail_color_night));
                // The description starts collapsed to one row, with empty expand texts and the
                // same arrow drawable for both the expand and collapse states.
                activity.mViewBinding.tvDesc.setDescZoomRows(1);
                activity.mViewBinding.tvDesc.setExpandText("", "");
                ExpandTextView tvDesc = activity.mViewBinding.tvDesc;
                int arrowDrawable = R.drawable.ic_text_arrow;
                tvDesc.setExpandTextDrawable(arrowDrawable, arrowDrawable);
                activity.mViewBinding.tvDesc.setExpandTextSize(14.0F);
                // The watch count is shown with a fixed suffix appended.
                activity.mViewBinding.tvPerson.setText(activity.introduceBack.watch + "\u4eba");
                String classify = activity.introduceBack.classify;
                if (TextUtils.isEmpty(classify)) {
                    activity.mViewBinding.typeContainer.setVisibility(View.GONE);
                } else {
                    activity.mViewBinding.typeContainer.setVisibility(View.VISIBLE);
                    // 分类可能用中文或英文逗号分隔
                    if (classify.contains("\uff0c")) {
                        String[] types = classify.split("\uff0c");
                        activity.mViewBinding.typeContainer.removeAllViews();
                        // Tags are added in reverse, so "A,B,C" gives three views in the order C,
                        // B, A.
                        for (int i = types.length - 1; i >= 0; i--) {
                            View view = activity.createTypeTag(types[i]);
                            activity.mViewBinding.typeContainer.addView(view);
                        }
                    } else if (classify.contains(",")) {
                        String[] types = classify.split(",");
                        activity.mViewBinding.typeContainer.removeAllViews();
                        for (int i = types.length - 1; i >= 0; i--) {
                            View view = activity.createTypeTag(types[i]);
                            activity.mViewBinding.typeContainer.addView(view);
                        }
                    } else {
                        // With no separator, the whole classify string becomes a single tag.
                        activity.mViewBinding.typeContainer.removeAllViews();
                        View view = activity.createTypeTag(classify);
                        activity.mViewBinding.typeContainer.addView(view);
                    }
                }
                // The content area leaves the loading state only here, so the screen stays in its
                // status view until the introduction succeeds.
                activity.loadingManager.showSuccess();
                // The collect state is requested only after a successful introduction, which keeps
                // it from loading for a comic whose introduction failed.
                activity.loadTotalPraise();
            } else {
                activity.loadingManager.showCallback(ErrorView.class);
                AppHelpers.toast(activity.mContext, response.getMsg());
            }
        } else {
            activity.loadingManager.showCallback(ErrorView.class);
            ApiResponseUtil.handleError(response);
        }
    }

    /**
     * 收藏状态结果
     */
    public static void onTotalPraiseResult(ComicDetailActivity activity, BaseResponse response) {
        if (ApiResponseUtil.isSuccess(response)) {
            if (response.getCode() == 200) {
                // A code other than 200 leaves collected and the toggle text as they were.
                activity.collected = ((PraiseBack) response.getData()).isCollect;
                if (activity.collected) {
                    activity.mViewBinding.titleLayout.rightTitle.setText("\u5df2\u6536\u85cf");
                } else {
                    activity.mViewBinding.titleLayout.rightTitle.setText("\u52a0\u5165\u6536\u85cf");
                }
            }
        } else {
            ApiResponseUtil.handleError(response);
        }
    }

    /**
     * This error handler only logs and passes a fixed message to AppHelpers.toast; it neither dismisses a
     * loading dialog nor changes the status view.
     */
    public static void onRequestError(ComicDetailActivity activity, Throwable e) {
        e.printStackTrace();
        AppHelpers.toast(activity.mContext, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
    }

    /**
     * Success only stores detailBack and sets the title; showing the content is left to
     * onIntroduceResult.
     */
    public static void onVideoDetailResult(ComicDetailActivity activity, BaseResponse response) {
        if (ApiResponseUtil.isSuccess(response)) {
            if (response.getCode() == 200) {
                activity.detailBack = (VideoDetailBack) response.getData();
                if (activity.detailBack != null) activity.mViewBinding.tvTitle.setText(activity.detailBack.name);
            } else {
                activity.loadingManager.showCallback(ErrorView.class);
                AppHelpers.toast(activity, response.getMsg());
            }
        } else {
            activity.loadingManager.showCallback(ErrorView.class);
            ApiResponseUtil.handleError(response);
        }
    }

    /**
     * Used for requests that opened the loading dialog, so it also closes the dialog after
     * reporting the failure.
     */
    public static void onLoadingRequestError(ComicDetailActivity activity, Throwable e) {
        e.printStackTrace();
        AppHelpers.toast(activity.mContext, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        LoadingDialog.dismiss();
    }

    public static void onMoreLikeResult(ComicDetailActivity activity, BaseResponse response) {
        if (ApiResponseUtil.isSuccess(response)) {
            // The response list replaces the previous recommendations and is handed to the adapter
            // through y.
            activity.recommendList = (List) response.getData();
            activity.recommendAdapter.setList(activity.recommendList);
        } else {
            ApiResponseUtil.handleError(response);
        }
    }

    /**
     * 点击推荐，按类型前缀（S 短剧、N 小说、C 漫画、其他视频）跳转
     */
    public static void onRecommendItemClick(ComicDetailActivity activity, BaseQuickAdapter adapter, int position) {
        // The item at the clicked position is cast to VideoDetailRecommendBack, so the adapter
        // must hold only that type.
        VideoDetailRecommendBack back = (VideoDetailRecommendBack) adapter.getData().get(position);
        // Prefixes are checked in the order S, N, C; for example "C12" reloads this screen, and
        // any unmatched prefix falls through to the video page.
        if (back.typeId.startsWith("S")) {
            String typeId = back.typeId;
            // movieId arrives as a string; Integer.parseInt throws NumberFormatException if it is
            // not numeric.
            int movieId = Integer.parseInt(back.movieId);
            LoadingDialog.show(activity.mContext, true);
            DetailBodyBean detailBody = new DetailBodyBean();
            detailBody.id = movieId;
            detailBody.typeId = typeId;
            DataRepository repository = RepositoryHolder.repository;
            detailBody.userId = repository.userInfo != null
                    ? repository.userInfo.id + ""
                    : "";
            detailBody.toString();
            // VideoDetailConsumer gets this movieId and typeId so the result can open the correct
            // short-video page; errors go to mode 6.
            activity.getApiService().videoDetail(detailBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new VideoDetailConsumer(activity, movieId, typeId, 1),
                            new ComicDetailConsumer(activity, 6));
        } else if (back.typeId.startsWith("N")) {
            Intent intent = new Intent(activity.mContext, BookDetailActivity.class);
            intent.putExtra("id", Integer.parseInt(back.movieId));
            intent.putExtra("typeId", back.typeId);
            activity.startActivity(intent);
        } else if (back.typeId.startsWith("C")) {
            // Reloads the same screen in place, without a new activity, by replacing the shared
            // ids and repeating both bodyMethod requests.
            activity.movieId = Integer.valueOf(back.movieId);
            activity.typeId = back.typeId;
            activity.loadVideoDetail();
            activity.loadMoreLike();
        } else {
            Intent intent = new Intent(activity.mContext, VideoDetailActivity.class);
            // The video page reads different extra keys ("vid" and "movieType") from the book page
            // ("id" and "typeId").
            intent.putExtra("vid", Integer.parseInt(back.movieId));
            intent.putExtra("movieType", back.typeId);
            activity.startActivity(intent);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the banner ad's resources; this is skipped when no ad was loaded.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    /**
     * 下载电子书
     * 
     * @param url
     * @param intrId
     * @param bookName
     */
    public static void downloadEpub(ComicDetailActivity activity, String url, String intrId, String bookName) {
        // Hides both title actions and shows the LoadingView2 status while the file downloads.
        activity.mViewBinding.titleLayout.rightTitle.setVisibility(View.GONE);
        activity.mViewBinding.titleLayout.rightIv.setVisibility(View.GONE);
        activity.loadingManager.showCallback(LoadingView2.class);
        // 开始下载
        EpubDownloader.download(url,
                intrId,
                activity.mContext.getFilesDir().getAbsolutePath()
                        + File.separator
                        + bookName
                        + ".epub",
                new DownloadCallback(activity, bookName, 0));
    }

    /**
     * 收藏和取消收藏
     * 
     * @param action
     */
    public static void collectComic(ComicDetailActivity activity, int action) {
        // Opens the loading dialog that onCollectResult later closes on both the success and
        // failure paths.
        LoadingDialog.show(activity, true);
        CollectRequestBean collectRequestBody = new CollectRequestBean();
        collectRequestBody.setAction(action);
        collectRequestBody.setId(activity.movieId);
        collectRequestBody.setTypeId(activity.typeId);

        // The same action value is passed to CollectConsumer, so the result handler can tell
        // whether the comic was collected or uncollected; errors go to mode 7.
        activity.getApiService().collectMovie(collectRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CollectConsumer(activity, action, 1),
                        new ComicDetailConsumer(activity, 7));
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Restores the collect toggle when the user comes back, since another screen may have
        // changed the state.
        loadTotalPraise(); // 恢复之前的收藏按钮状态
    }

    /**
     * Builds the collect-state query from detailBack's episodeIndex, id and typeId, so it reflects
     * whatever detail response was stored last.
     */
    public final void loadTotalPraise() {
        if (detailBack == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("episodeIndex", detailBack.episodeIndex);
        map.put("movieId", detailBack.id);
        map.put("typeId", detailBack.typeId);

        // The result goes to mode 0 of ComicDetailConsumer, and errors go to ErrorConsumer in mode
        // 2.
        getApiService().totalPraise(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ComicDetailConsumer(this, 0),
                        new ErrorConsumer(2));
    }
}
