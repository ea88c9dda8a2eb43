/*
 * Shows a detail screen for one item picked by an integer id and a string typeId from the
 * launching intent, with a title, an introduction block, a collect label and a three-column
 * recommendation grid. bodyMethod starts loadDetail and loadMoreLike. Their RxJava chains run
 * requests on the io scheduler and hand results on the main thread to callback objects, which
 * forward to the static on... handlers here. Those handlers share the movieId, typeId,
 * videoDetail, introduce and isCollected fields. loadPraise reads videoDetail, so it runs after
 * onDetailLoaded stores it and again on onRestart, while an optional banner express ad is released
 * in onDestroy.
 */
package com.weltatra.ztdh.app.activity.book;

import api.ApiResponseUtil;
import common.PageIdResolver;
import config.AdConfigReader;
import config.ConfigReader;
import loading.LoadingDialog;
import app.ads.MultiModeAdapter;
import apm.util.ApmUtils;
import common.ErrorConsumer;
import app.rx.BookDetailCallback;
import bookdetail.CollectConsumer;
import bookdetail.DislikeListener;
import bookdetail.ExpressInteractionListener;
import bookdetail.BannerAdListener;
import app.rx.ReloadAction;
import app.rx.ResponseMapper;
import bookdetail.RecommendAdapter;
import detail.BookDetailHolder;
import app.rx.VideoDetailConsumer;
import bookdetail.ViewClickListener;
import bookdetail.WatchClickListener;
import download.TextFileDownloader;
import loadservice.StateService;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.AppHelpers;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.openadsdk.AdSlot;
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
import com.weltatra.ztdh.app.databinding.AcBookdetailBinding;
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
 * 书籍详情
 *
 */
public class BookDetailActivity extends BaseActivity<AcBookdetailBinding> {
    public static final int DEFAULT_INT = 0;

    /**
     * Sent as the id in detail and collect requests; 0 when the intent has no "id" extra, and
     * replaced when an "N" recommendation is tapped.
     */
    public int movieId;
    /**
     * Sent in the detail, more-like and collect requests; changed together with movieId so both
     * always describe the same item.
     */
    public String typeId;
    /**
     * Mirrors the server collect state; set only by onPraiseLoaded and onCollectResult, each of
     * which also rewrites the right title label to match.
     */
    public boolean isCollected = false;
    public RecommendAdapter recommendAdapter;
    public List recommendList;
    /**
     * Starts non-null and is replaced by the detail response data, which may be null, so
     * loadPraise checks it before reading its fields.
     */
    public VideoDetailBack videoDetail = new VideoDetailBack();
    /**
     * Null until an ad is loaded; bindExpressAd attaches it to fmContent and onDestroy releases
     * it.
     */
    public TTNativeExpressAd expressAd;

    /**
     * Wraps the content view so handlers can switch between success, error and loading states; the
     * ReloadAction given at creation handles retries.
     */
    public StateService statusLayout;
    //取消收藏的弹窗
    public CancelCollectDialog cancelCollectDialog;
    //收藏的弹窗
    public CollectDialog collectDialog;
    /**
     * Starts non-null and is overwritten with the introduction data on a successful response.
     */
    public VideoIntroduceBack introduce = new VideoIntroduceBack();

    @Override
    public final void bodyMethod() {
        // Both requests run independently, so their results may arrive in either order.
        loadDetail();
        loadMoreLike();
    }

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(new ViewClickListener(this, 0));
    }

    @Override
    public final void initView() {
        // Reads the item key before anything is requested; a missing typeId stays null and is sent
        // as is.
        movieId = getIntent().getIntExtra("id", 0);
        typeId = getIntent().getStringExtra("typeId");
        statusLayout = MultiModeAdapter.getInstance().wrapTarget(mViewBinding.content, new ReloadAction(this, 0));
        mViewBinding.titleLayout.rightIv.setImageResource(R.drawable.icon_detail_share);
        // Made visible here, but its text is only filled once the collect state arrives.
        mViewBinding.titleLayout.rightTitle.setVisibility(View.VISIBLE);
        recommendAdapter = new RecommendAdapter(this);
        mViewBinding.recyclerview.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new com.google.android.material.navigation.b(this, 4));
        // Three columns for the recommendation grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mViewBinding.recyclerview.setLayoutManager(gridLayoutManager);
        // The banner is shown only when the config value equals "1"; any other value, including
        // null, hides its container and skips the ad request.
        if (!"1".equals(ConfigReader.getValue(RepositoryHolder.repository.userInfo, "BANNER", "NOVEL_INFO",
                PageIdResolver.getTaskConfig(this.mSetting)))) {
            mViewBinding.rlBanner.setVisibility(View.GONE);
        } else {
            // The accepted image size is derived from the context by helper calls, and the load
            // result is delivered to BannerAdListener.
            TTAdSdk.getAdManager().createAdNative(mContext).loadBannerExpressAd(new AdSlot.Builder()
                    .setCodeId(AdConfigReader.getAdId("BANNER", "NOVEL_INFO_BANNER_AD_ID", PageIdResolver.getAdIds(this.mSetting))).
                    setSupportDeepLink(true).setImageAcceptedSize(com.bumptech.glide.ScreenHelpers.screenWidth(mContext) - com.bumptech.glide.ScreenHelpers.dpToPx(mContext, 32),
                    com.bumptech.glide.ScreenHelpers.dpToPx(mContext, 170)).build(), new BannerAdListener(this));
        }
        mViewBinding.tvWatch.setOnClickListener(new WatchClickListener(this));
        mViewBinding.ivClosead.setOnClickListener(new ViewClickListener(this, 1));
        mViewBinding.titleLayout.rightTitle.setOnClickListener(new ViewClickListener(this, 2));
        mViewBinding.titleLayout.rightIv.setOnClickListener(new ViewClickListener(this, 3));
    }

    //简介加载完成
    public static void onIntroduceLoaded(BookDetailActivity activity, BaseResponse response) {
        // Two checks apply: ApiResponseUtil.isSuccess first, then code 200; a successful response
        // with another code still shows the error state along with the server message.
        if (ApiResponseUtil.isSuccess(response)) {
            activity.introduce = (VideoIntroduceBack) response.getData();
            if (response.getCode() == 200) {
                Glide.with(activity.mContext).load(activity.introduce.cover).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.shape_default_6dp)
                        .transform(new CenterCrop(), new RoundedCorners(com.bumptech.glide.ScreenHelpers.dpToPx(activity.mContext, 6.0F)))
                        .transition(DrawableTransitionOptions.withCrossFade(300))
                        .into(activity.mViewBinding.ivThemb);
                activity.mViewBinding.tvType.setText(activity.introduce.director);
                activity.mViewBinding.tvScore.setText(activity.introduce.score);
                activity.mViewBinding.tvDesc.setText(activity.introduce.introduce);
                activity.mViewBinding.tvDesc.setTextSize(14.0F);
                activity.mViewBinding.tvDesc.setTextColor(activity.getColor(R.color.main_text_detail_color_night));
                // Collapses the description to one row, with the same arrow drawable for both the
                // expand and collapse states.
                activity.mViewBinding.tvDesc.setDescZoomRows(1);
                activity.mViewBinding.tvDesc.setExpandText("", "");
                ExpandTextView tvDesc = activity.mViewBinding.tvDesc;
                int arrowRes = R.drawable.ic_text_arrow;
                tvDesc.setExpandTextDrawable(arrowRes, arrowRes);
                activity.mViewBinding.tvDesc.setExpandTextSize(14.0F);
                activity.mViewBinding.tvPerson.setText(activity.introduce.watch + "\u4eba");
                String classify = activity.introduce.classify;
                // An empty or null classify hides the tag row entirely.
                if (TextUtils.isEmpty(classify)) {
                    activity.mViewBinding.typeContainer.setVisibility(View.GONE);
                } else {
                    activity.mViewBinding.typeContainer.setVisibility(View.VISIBLE);
                    //分类可能用全角或半角逗号分隔
                    if (classify.contains("\uff0c")) {
                        String[] types = classify.split("\uff0c");
                        // Clears tags from an earlier load, which matters when an "N"
                        // recommendation reloads this screen.
                        activity.mViewBinding.typeContainer.removeAllViews();
                        // Tags are added last to first, so "A,B,C" is added as C, B, A.
                        for (int i = types.length - 1; i >= 0; i--) {
                            View view = activity.createTypeView(types[i]);
                            activity.mViewBinding.typeContainer.addView(view);
                        }
                    } else if (classify.contains(",")) {
                        String[] types = classify.split(",");
                        activity.mViewBinding.typeContainer.removeAllViews();
                        for (int i = types.length - 1; i >= 0; i--) {
                            View view = activity.createTypeView(types[i]);
                            activity.mViewBinding.typeContainer.addView(view);
                        }
                    } else {
                        activity.mViewBinding.typeContainer.removeAllViews();
                        View view = activity.createTypeView(classify);
                        activity.mViewBinding.typeContainer.addView(view);
                    }
                }
                // The success state is shown only on this path; every failure above switches to
                // ErrorView.
                activity.statusLayout.showSuccess();
            } else {
                activity.statusLayout.showCallback(ErrorView.class);
                AppHelpers.toast(activity.mContext, response.getMsg());
            }
        } else {
            activity.statusLayout.showCallback(ErrorView.class);
            ApiResponseUtil.handleError(response);
        }
    }

    //点击RecyclerView的Item
    public static void onRecommendItemClick(BookDetailActivity activity, BaseQuickAdapter baseQuickAdapter, int pos) {
        VideoDetailRecommendBack item = (VideoDetailRecommendBack) baseQuickAdapter.getData().get(pos);
        // The first letter of typeId picks the route: "S" short drama, "N" reload in place, "C"
        // comic, anything else video detail.
        if (item.typeId.startsWith("S")) {
            //短剧：先查详情再决定打开方式
            String typeId = item.typeId;
            // Integer.parseInt throws NumberFormatException if movieId is not numeric; the same
            // holds for the other branches.
            int id = Integer.parseInt(item.movieId);
            // The loading indicator stays up until onShortVideoDetailLoaded dismisses it.
            LoadingDialog.show(activity.mContext, true);
            DetailBodyBean detailBodyBean = new DetailBodyBean();
            detailBodyBean.id = id;
            detailBodyBean.typeId = typeId;
            DataRepository repository = RepositoryHolder.repository;
            // Logged-out users send an empty userId rather than null.
            detailBodyBean.userId = repository.userInfo != null ? repository.userInfo.id + "" : "";
            detailBodyBean.toString();
            activity.getApiService()
                    .videoDetail(detailBodyBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new VideoDetailConsumer(activity, id, typeId, 0), new BookDetailCallback(activity, 6));
        } else if (item.typeId.startsWith("N")) {
            // Reloads this screen in place instead of starting a new one, replacing the key fields
            // before both loads so the requests use the new item.
            activity.movieId = Integer.valueOf(item.movieId);
            activity.typeId = item.typeId;
            activity.loadDetail();
            activity.loadMoreLike();
        } else if (item.typeId.startsWith("C")) {//跳转漫画
            Intent intent = new Intent(activity.mContext, ComicDetailActivity.class);
            intent.putExtra("id", Integer.parseInt(item.movieId));
            intent.putExtra("typeId", item.typeId);
            activity.startActivity(intent);
        } else {//跳转电影
            Intent intent = new Intent(activity.mContext, VideoDetailActivity.class);
            intent.putExtra("vid", Integer.parseInt(item.movieId));
            intent.putExtra("movieType", item.typeId);
            activity.startActivity(intent);
        }
    }

    public static void onMoreLikeLoaded(BookDetailActivity activity, BaseResponse response) {
        // On success the list is stored and handed to the adapter; on failure the previous list
        // stays shown.
        if (ApiResponseUtil.isSuccess(response)) {
            activity.recommendList = (List) response.getData();
            activity.recommendAdapter.setList(activity.recommendList);
        } else {
            ApiResponseUtil.handleError(response);
        }
    }

    public static void onCollectResult(BookDetailActivity activity, int action, BaseResponse response) {
        if (ApiResponseUtil.isSuccess(response)) {
            // Action 0 marks the item as not collected; any other action value marks it as
            // collected.
            if (action == 0) {
                activity.mViewBinding.titleLayout.rightTitle.setText("\u52a0\u5165\u6536\u85cf");
                activity.isCollected = false;
            } else {
                activity.mViewBinding.titleLayout.rightTitle.setText("\u5df2\u6536\u85cf");
                activity.isCollected = true;
            }
            // The "do_collect" event is posted only after a successful change; the loading
            // indicator is dismissed whether or not it succeeded.
            EventBus.getDefault().post(Boolean.TRUE, "do_collect");
        } else {
            ApiResponseUtil.handleError(response);
        }
        LoadingDialog.dismiss();
    }

    public static void onPraiseLoaded(BookDetailActivity activity, BaseResponse response) {
        if (ApiResponseUtil.isSuccess(response)) {
            // A non-200 success code leaves the label and isCollected unchanged without any
            // message.
            if (response.getCode() == 200) {
                activity.isCollected = ((PraiseBack) response.getData()).isCollect;
                if (activity.isCollected) {
                    activity.mViewBinding.titleLayout.rightTitle.setText("\u5df2\u6536\u85cf");
                } else {
                    activity.mViewBinding.titleLayout.rightTitle.setText("\u52a0\u5165\u6536\u85cf");
                }
            }
        } else {
            ApiResponseUtil.handleError(response);
        }
    }

    public static void onShortVideoDetailLoaded(BookDetailActivity activity, int id, String typeId, BaseResponse response) {
        LoadingDialog.dismiss();
        if (ApiResponseUtil.isSuccess(response)) {
            if (response.getCode() == 200) {
                // Source 0 opens the local player; any other source opens
                // CSJShortVideoDetailActivity with the default enter-from value and an empty extra
                // string.
                if (((VideoDetailBack) response.getData()).source == 0) {
                    LocalShortVideoActivity.start(activity.mContext, id, typeId);
                } else {
                    CSJShortVideoDetailActivity.startActivity(activity.mContext, typeId, id,
                            DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT, "");
                }
            } else {
                AppHelpers.toast(activity.mContext, response.getMsg());
            }
        } else {
            ApiResponseUtil.handleError(response);
        }
    }

    public static void onDetailLoaded(BookDetailActivity activity, BaseResponse response) {
        if (ApiResponseUtil.isSuccess(response)) {
            if (response.getCode() == 200) {
                // Stores the detail first, because loadPraise reads its episodeIndex, id and
                // typeId.
                VideoDetailBack detail = activity.videoDetail = (VideoDetailBack) response.getData();
                if (detail != null) activity.mViewBinding.tvTitle.setText(detail.name);
                activity.loadPraise();
            } else {
                // A non-200 code only shows the message and leaves the status layout as it was.
                AppHelpers.toast(activity, response.getMsg());
            }
        } else {
            activity.statusLayout.showCallback(ErrorView.class);
            ApiResponseUtil.handleError(response);
        }
    }

    /**
     * Reports the failure without touching the loading indicator.
     */
    public static void onRequestError(BookDetailActivity activity, Throwable e) {
        e.printStackTrace();
        AppHelpers.toast(activity.mContext, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
    }

    /**
     * Same as onRequestError but also dismisses the loading indicator, for requests that showed
     * it.
     */
    public static void onRequestErrorDismissLoading(BookDetailActivity activity, Throwable e) {
        e.printStackTrace();
        AppHelpers.toast(activity.mContext, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        LoadingDialog.dismiss();
    }

    /**
     * The action is passed on to CollectConsumer so onCollectResult can set the label and
     * isCollected to match.
     */
    public static void requestCollect(BookDetailActivity activity, int action) {
        LoadingDialog.show(activity, true);
        CollectRequestBean requestBean = new CollectRequestBean();
        requestBean.setAction(action);
        requestBean.setId(activity.movieId);
        requestBean.setTypeId(activity.typeId);
        activity.getApiService()
                .collectMovie(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CollectConsumer(activity, action, 0), new BookDetailCallback(activity, 7));
    }

    /**
     * Hides both title actions and shows LoadingView2 while the file downloads; the result goes to
     * TextDownloadCallback.
     */
    public static void downloadTextFile(BookDetailActivity activity, String typeId, String shortPlayId, String fileName) {
        activity.mViewBinding.titleLayout.rightTitle.setVisibility(View.GONE);
        activity.mViewBinding.titleLayout.rightIv.setVisibility(View.GONE);
        activity.statusLayout.showCallback(LoadingView2.class);
        TextFileDownloader.download(typeId, shortPlayId,
                activity.mContext.getFilesDir().getAbsolutePath() + File.separator + fileName + ".txt", new BookDetailHolder(activity));
    }

    public static void bindExpressAd(BookDetailActivity activity) {
        // Does nothing when no ad is loaded.
        if (activity.expressAd != null) {
            //设置广告交互监听回调
            activity.expressAd.setExpressInteractionListener(new ExpressInteractionListener(activity));
            //设置当前广告的关闭监听
            activity.expressAd.setDislikeCallback(activity, new DislikeListener(activity));
            //获取广告view
            View adView = activity.expressAd.getExpressAdView();
            // Without a view the listeners stay attached but fmContent is left unchanged.
            if (adView == null) return;
            if (activity.mViewBinding.fmContent != null) {
                // Clears fmContent first so that binding again leaves exactly one ad view in it.
                activity.mViewBinding.fmContent.removeAllViews();
                activity.mViewBinding.fmContent.addView(adView);
            }
        }
    }

    //分类标签
    public final View createTypeView(String text) {
        View view = View.inflate(mContext, R.layout.item_search_history, null);
        TextView keyView = (TextView) view.findViewById(R.id.txtSearchKey);
        keyView.setText(text);
        keyView.setTextColor(getColor(R.color.main_text_color_night));
        return view;
    }

    /**
     * Builds the same request body as the short-drama branch, using the current movieId and
     * typeId.
     */
    public final void loadDetail() {
        DetailBodyBean detailBodyBean = new DetailBodyBean();
        detailBodyBean.id = movieId;
        detailBodyBean.typeId = typeId;
        DataRepository repository = RepositoryHolder.repository;
        detailBodyBean.userId = repository.userInfo != null ? repository.userInfo.id + "" : "";
        // The chain switches schedulers three times: the doOnNext callback runs on the main
        // thread, ResponseMapper's flatMap runs back on io, and the final subscriber runs on the
        // main thread.
        getApiService()
                .videoDetail(detailBodyBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new BookDetailCallback(this, 3))
                .observeOn(Schedulers.io()).
                flatMap(new ResponseMapper(this, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BookDetailCallback(this, 4), new BookDetailCallback(this, 5)).isDisposed();
    }

    /**
     * Recommendations are keyed only by typeId, not by movieId.
     */
    public final void loadMoreLike() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("typeId", typeId);
        getApiService()
                .moreLike(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BookDetailCallback(this, 1), new BookDetailCallback(this, 2));

    }

    /**
     * Uses the ids stored in videoDetail rather than the movieId and typeId fields, so it reflects
     * the last detail that loaded.
     */
    public final void loadPraise() {
        if (videoDetail == null) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("episodeIndex", videoDetail.episodeIndex);
        map.put("movieId", videoDetail.id);
        map.put("typeId", videoDetail.typeId);
        getApiService()
                .totalPraise(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BookDetailCallback(this, 0), new ErrorConsumer(1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the banner ad only if one was loaded.
        if (expressAd != null) {
            //调用destroy()方法释放
            expressAd.destroy();
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Refreshes the collect label so it shows the current state when this screen is returned
        // to.
        loadPraise();
    }
}
