/*
 * Plays a backend title through the drama SDK's detail widget, which can only be built after the
 * detail request returns its thirdPlayId. initView reads the extras and adds the player container,
 * bodyMethod requests the detail and the introduction together, and onDetail fills episodes, sets
 * up the unlock listener and custom views, and commits the widget's fragment. current holds the
 * 0-based playing episode, while the widget and the start extra count from 1. refreshState,
 * doCollect and doPraise cache the like and collect flags here, and isZan and isCollect read them
 * back. Until onDetail runs, widget and videoDetail are null.
 */
package com.weltatra.ztdh.app.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.CollectRequestBean;
import com.library.net.bean.CountBean;
import com.library.net.bean.DetailBodyBean;
import com.library.net.bean.IntroduceBodyBean;
import com.library.net.bean.PraiseBack;
import com.library.net.bean.PraiseRequestBean;
import com.library.net.bean.VideoDetailBack;
import com.library.net.bean.VideoIntroduceBack;
import com.weltatra.ztdh.app.activity.setting.FeedBackActivity;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.databinding.DramaActivityDetailBinding;

import java.util.ArrayList;
import java.util.HashMap;

import api.ApiResponseUtil;
import common.ErrorConsumer;
import config.AdConfigReader;
import common.PageIdResolver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function1;
import loading.LoadingDialog;

/**
 * A drama played by the drama SDK's detail widget (extras "movieId" and "typeId" of the backend
 * title, "index" the 1-based episode to start at). Locked episodes unlock with a reward ad; the
 * "more" button opens the episode sheet, and collect and like go to the backend.
 */
public class DramaDetailActivity extends BaseActivity<DramaActivityDetailBinding> {
    /**
     * Handed to the widget config in onDetail, alongside MODE_SPECIFIC and the unlock listener.
     */
    public static final int FREE_EPISODES = 3;

    public int movieId;
    public String typeId;
    public int startIndex;
    /**
     * 0-based episode that refreshState and doPraise send as episodeIndex; set from startIndex in
     * onDetail and by playEpisode.
     */
    public int current;
    /**
     * Code id of the reward ad that DramaUnlockAdListener loads for each unlock.
     */
    public String rewardAdId;
    public VideoDetailBack videoDetail;
    public VideoIntroduceBack introduceBack;
    public PraiseBack praiseBack;
    /**
     * Flags cached from the backend; both read false until a successful reply sets them.
     */
    public boolean collected;
    public boolean praised;
    public IDJXWidget widget;
    public FrameLayout playerContainer;
    /**
     * One CountBean per backend episode, rebuilt on each detail reply.
     */
    public final ArrayList<CountBean> episodes = new ArrayList<>();

    /**
     * The extra keys here must match the ones initView reads.
     */
    public static void start(Context context, int movieId, String typeId, int index) {
        Intent intent = new Intent(context, DramaDetailActivity.class);
        intent.putExtra("movieId", movieId);
        intent.putExtra("typeId", typeId);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    public void initHeadView(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        movieId = getIntent().getIntExtra("movieId", 0);
        typeId = getIntent().getStringExtra("typeId");
        // A missing, zero or negative index starts at episode 1.
        startIndex = Math.max(1, getIntent().getIntExtra("index", 1));
        rewardAdId = AdConfigReader.getAdId("GOMORE_SHORT_EXCITATION", "EVERY_EPISODE_PAGE_ID", PageIdResolver.getAdIds(mSetting));
        playerContainer = new FrameLayout(this);
        // The fragment transaction in onDetail replaces by container id, so the view needs a
        // generated one.
        playerContainer.setId(View.generateViewId());
        // Index 0 puts the player first; zero height with weight 1 gives it the height the root's
        // other children leave.
        mViewBinding.getRoot().addView(playerContainer, 0,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        mViewBinding.tvMore.setText("选集");
        mViewBinding.tvMore.setOnClickListener(new DramaDetailClickListener(this, 5));
    }

    @Override
    public void bodyMethod() {
        // Only the detail reply closes this dialog; the introduction request runs alongside it.
        LoadingDialog.show(mContext, true);
        DetailBodyBean body = new DetailBodyBean();
        body.id = movieId;
        body.typeId = typeId;
        // Without a signed-in user the body carries an empty userId.
        body.userId = RepositoryHolder.repository.userInfo != null ? RepositoryHolder.repository.userInfo.id + "" : "";
        getApiService().videoDetail(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DramaActionConsumer(0, this::onDetail), new ErrorConsumer(10));
        IntroduceBodyBean introduce = new IntroduceBodyBean();
        introduce.id = movieId;
        introduce.typeId = typeId;
        // A failed introduction reply leaves introduceBack null and shows no message.
        getApiService().movieDesc(introduce).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DramaActionConsumer(8, this::onIntroduce), new ErrorConsumer(10));
    }

    private kotlin.Unit onDetail(Object result) {
        LoadingDialog.dismiss();
        BaseResponse response = (BaseResponse) result;
        // A failed reply is handed to ApiResponseUtil and no widget is built.
        if (!ApiResponseUtil.isSuccess(response)) {
            ApiResponseUtil.handleError(response);
            return kotlin.Unit.INSTANCE;
        }
        videoDetail = (VideoDetailBack) response.getData();
        // Clearing first keeps a repeated reply from doubling the list.
        episodes.clear();
        for (int i = 0; i < videoDetail.episodeList.size(); i++) {
            CountBean bean = new CountBean();
            bean.setIndex(i);
            bean.setTitle(videoDetail.episodeList.get(i).episode);
            bean.setLock(videoDetail.episodeList.get(i).lock);
            episodes.add(bean);
        }
        // The extra counts from 1 and current from 0, so index 3 gives current 2.
        current = startIndex - 1;
        DJXDramaDetailConfig config = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_SPECIFIC, FREE_EPISODES,
                new DramaUnlockAdListener(this)).hideMore(true).listener(new DramaCustomViewFactory(this));
        // The widget takes the 1-based startIndex directly.
        DJXWidgetDramaDetailParams params = DJXWidgetDramaDetailParams.obtain(videoDetail.thirdPlayId, startIndex, config);
        widget = DJXSdk.factory().createDramaDetail(params);
        // Committing now attaches the fragment before the post below, and allowing state loss
        // avoids an exception if the activity state was already saved.
        getSupportFragmentManager().beginTransaction().replace(playerContainer.getId(), widget.getFragment())
                .commitNowAllowingStateLoss();
        // The posted action runs on a later main-thread pass, after this commit.
        playerContainer.post(new ActionRunnable(this, 0));
        return kotlin.Unit.INSTANCE;
    }

    private kotlin.Unit onIntroduce(Object result) {
        BaseResponse response = (BaseResponse) result;
        if (ApiResponseUtil.isSuccess(response)) {
            introduceBack = (VideoIntroduceBack) response.getData();
        }
        return kotlin.Unit.INSTANCE;
    }

    /** Loads the like and collect state of the title. */
    public final void refreshState() {
        // The request needs videoDetail.id, so nothing is sent before onDetail has run.
        if (videoDetail == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("episodeIndex", current);
        map.put("movieId", videoDetail.id);
        map.put("typeId", typeId);
        getApiService().totalPraise(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DramaActionConsumer(10, result -> {
                    BaseResponse response = (BaseResponse) result;
                    // A failed or empty reply keeps the previous flags.
                    if (ApiResponseUtil.isSuccess(response) && response.getData() != null) {
                        praiseBack = (PraiseBack) response.getData();
                        praised = praiseBack.isPraise;
                        collected = praiseBack.isCollect;
                    }
                    return kotlin.Unit.INSTANCE;
                }), new ErrorConsumer(10));
    }

    /**
     * Returns the cached flag; no request is made.
     */
    public final boolean isCollect() {
        return collected;
    }

    public final boolean isZan() {
        return praised;
    }

    public final VideoDetailBack getVideoDetail() {
        return videoDetail;
    }

    public final ArrayList<CountBean> getList() {
        return episodes;
    }

    public final int getCurrent() {
        return current;
    }

    /** action 1 collects the title, 0 removes it. */
    public final void doCollect(int action) {
        LoadingDialog.show(mContext, true);
        CollectRequestBean body = new CollectRequestBean();
        // Collect is keyed by movieId from the extras, while refreshState uses videoDetail.id.
        body.setId(movieId);
        body.setTypeId(typeId);
        body.setAction(action);
        getApiService().collectMovie(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DramaActionConsumer(2, result -> {
                    LoadingDialog.dismiss();
                    BaseResponse response = (BaseResponse) result;
                    if (ApiResponseUtil.isSuccess(response)) {
                        // Only a successful reply moves the flag: action 1 sets it true and 0 sets
                        // it false; a failure leaves it as it was.
                        collected = action == 1;
                        com.bumptech.glide.AppHelpers.toast(mContext, collected ? "收藏成功" : "取消收藏");
                    } else {
                        ApiResponseUtil.handleError(response);
                    }
                    return kotlin.Unit.INSTANCE;
                }), new ErrorConsumer(10));
    }

    /** action 1 likes the playing episode, 0 removes the like. */
    public final void doPraise(int action) {
        LoadingDialog.show(mContext, true);
        PraiseRequestBean body = new PraiseRequestBean();
        body.id = movieId;
        body.typeId = typeId;
        // The like is tied to the 0-based episode in current.
        body.episodeIndex = current;
        body.action = action;
        getApiService().doPraise(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DramaActionConsumer(10, result -> {
                    LoadingDialog.dismiss();
                    BaseResponse response = (BaseResponse) result;
                    if (ApiResponseUtil.isSuccess(response)) {
                        // As with collect, praised changes only on success.
                        praised = action == 1;
                        com.bumptech.glide.AppHelpers.toast(mContext, praised ? "点赞成功" : "取消点赞");
                    } else {
                        ApiResponseUtil.handleError(response);
                    }
                    return kotlin.Unit.INSTANCE;
                }), new ErrorConsumer(10));
    }

    /** Plays the picked episode (0-based). */
    public final void playEpisode(int index) {
        // current is stored even without a widget, though onDetail later resets it from
        // startIndex.
        current = index;
        if (widget != null) {
            // The widget counts from 1, so index 4 plays its episode 5.
            widget.setCurrentDramaIndex(index + 1);
        }
    }

    /** Runs once the player is attached: the like and collect state is loaded. */
    public static void onPostedRun(DramaDetailActivity activity) {
        // refreshState itself returns early until videoDetail is set.
        activity.refreshState();
    }

    /** The drama SDK's report entry: opens the feedback page for the drama. */
    public static void handleEnter(DramaDetailActivity activity, Context context, long dramaId) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        // The id goes in as a long, so the feedback page must read it as a long.
        intent.putExtra("dramaId", dramaId);
        context.startActivity(intent);
    }

    /**
     * Each deliver method only invokes callback with result; the name is the only difference
     * between them.
     */
    public static void deliverDramaInfo(Function1 callback, Object result) {
        callback.invoke(result);
    }

    public static void deliverEpisodeList(Function1 callback, Object result) {
        callback.invoke(result);
    }

    public static void deliverCollectState(Function1 callback, Object result) {
        callback.invoke(result);
    }

    public static void deliverUnlockState(Function1 callback, Object result) {
        callback.invoke(result);
    }

    public static void deliverRecommendList(Function1 callback, Object result) {
        callback.invoke(result);
    }

    public static void deliverVipState(Function1 callback, Object result) {
        callback.invoke(result);
    }

    public static void deliverAdConfig(Function1 callback, Object result) {
        callback.invoke(result);
    }

    public static void deliverHistory(Function1 callback, Object result) {
        callback.invoke(result);
    }

    public static void deliverShareInfo(Function1 callback, Object result) {
        callback.invoke(result);
    }

    public static void deliverCommentList(Function1 callback, Object result) {
        callback.invoke(result);
    }

    public static void deliverLikeState(Function1 callback, Object result) {
        callback.invoke(result);
    }

    public static void deliverPlayUrl(Function1 callback, Object result) {
        callback.invoke(result);
    }
}
