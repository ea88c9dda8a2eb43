/*
 * Fetches pages of PAGE_SIZE short videos from flowList for listType. ResponseMapper turns each
 * response into models, and LocalShortVideoConsumer updates the lists on the main thread. The page
 * listener calls playAt. playVideo finds the laid-out page for a position, moves the shared adView
 * and the controller's TikTokView into it, and then loads the like state. Collect, like and series
 * clicks all act on currentModel, the pager's current item. onResume, onHiddenChanged, onPause and
 * onDestroy start, pause and release the one shared player.
 */
package com.weltatra.ztdh.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.library.net.bean.BasePageBean;
import com.library.net.bean.CollectRequestBean;
import com.library.net.bean.PraiseBack;
import com.library.net.bean.PraiseRequestBean;
import com.library.net.bean.VideoModel;
import com.weltatra.ztdh.app.activity.video.LocalShortVideoActivity;
import com.weltatra.ztdh.app.activity.video.PlayStateListener;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.databinding.FragemntLocalShortVideoBinding;
import com.weltatra.ztdh.app.util.ForegroundVideoView;
import com.weltatra.ztdh.app.video.TikTokController;
import com.weltatra.ztdh.app.video.TikTokView;
import com.weltatra.ztdh.app.video.Tiktok2Adapter;

import xyz.doikki.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.HashMap;

import android.content.Context;
import app.home.callback.LocalShortVideoConsumer;
import app.home.callback.LocalShortVideoPageListener;
import app.rx.ResponseMapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loading.LoadingDialog;
import shortvideo.ShortVideoViewListener;
import shortvideo.VideoViewHolder;
import tracker.PageTracker;

/**
 * A vertical pager of short videos from flowList (listType is the list's mode), with feed-ad pages
 * between them. One player is shared by all pages and moved into the page that plays; the next
 * page is requested on the last two pages unless loopEnabled, which wraps to the first page.
 */
public final class LocalShortVideoFragment extends BaseFragment<FragemntLocalShortVideoBinding> implements ShortVideoViewListener {
    public static int ID = 0;
    /**
     * Static, so every instance shares it; the hot and good lists overwrite each other's value.
     */
    public static int currentPosition = 0;
    public static int pageState = 0;
    public static final int PAGE_SIZE = 10;

    public Context mContext;
    public int listType;
    public boolean loopEnabled;
    public boolean noMoreData;
    /**
     * Starts true, so the first page can play before the page listener has run.
     */
    public boolean isCurrentPage = true;
    public int loadCount;
    /** The pages shown: videos and ad slots. */
    public final ArrayList videoList = new ArrayList();
    /** Every VideoBack record received so far, the source the pages are rebuilt from. */
    public final ArrayList backList = new ArrayList();
    public Tiktok2Adapter adapter;
    public TikTokController controller;
    public TikTokView tikTokView;
    public ForegroundVideoView adView;
    public PageTracker tracker;
    public PraiseBack praise;

    /**
     * Only listType goes into the arguments, so instances built here never loop.
     */
    public static LocalShortVideoFragment newInstance(int listType) {
        LocalShortVideoFragment fragment = new LocalShortVideoFragment();
        Bundle args = new Bundle();
        args.putInt("listType", listType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initHeadView() {
        mContext = context;
        if (getArguments() != null) {
            listType = getArguments().getInt("listType", 0);
            // Without a "loop" argument the list pages forward instead of wrapping.
            loopEnabled = getArguments().getBoolean("loop", false);
        }
    }

    @Override
    public void initView() {
        tracker = PageTracker.getInstance(context);
        // Keeping up to four pages on each side laid out lets playVideo find nearby pages among
        // the pager's children.
        binding.viewPager2.setOffscreenPageLimit(4);
        adapter = new Tiktok2Adapter(videoList);
        binding.viewPager2.setAdapter(adapter);
        binding.viewPager2.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.viewPager2.setOnPageChangeListener(new LocalShortVideoPageListener(this));
        // One player for the whole list, created once and moved from page to page.
        adView = new ForegroundVideoView(context);
        adView.setLooping(false);
        controller = new TikTokController(context);
        controller.setEnableOrientation(false);
        adView.setVideoController(controller);
        adView.addOnStateChangeListener(new PlayStateListener(this, 2));
        loadData();
    }

    public final void loadData() {
        BasePageBean page = new BasePageBean();
        page.pageNum = pageIndex;
        page.pageSize = PAGE_SIZE;
        BasePageBean.ConditionBean condition = new BasePageBean.ConditionBean();
        condition.mode = listType;
        page.condition = condition;
        // The mapper sits after subscribeOn and before observeOn, so it runs on the IO thread.
        getApiService().flowList(page).subscribeOn(Schedulers.io()).map(new ResponseMapper(this, 3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LocalShortVideoConsumer(this, 0), new LocalShortVideoConsumer(this, 1));
    }

    /**
     * Once noMoreData is set, no further requests go out; otherwise the page number advances
     * first, for example from 2 to 3, and that page is loaded.
     */
    public final void loadMore() {
        if (noMoreData) {
            return;
        }
        pageIndexPlus();
        loadData();
    }

    /** Plays the page at position once the pager has laid it out. */
    public final void playAt(int position) {
        if (position < 0 || position >= videoList.size()) {
            return;
        }
        // Ad slots have no video for the shared player, so they are skipped.
        if (((VideoModel) videoList.get(position)).isAd()) {
            return;
        }
        playVideo(position);
    }

    public final void playVideo(int position) {
        // Only attached children are searched; a position that is not laid out yet finds no match
        // and nothing plays.
        int childCount = binding.viewPager2.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Each page view carries its VideoViewHolder as its tag, which holds its position,
            // container and TikTokView.
            VideoViewHolder holder = (VideoViewHolder) binding.viewPager2.getChildAt(i).getTag();
            if (holder.position != position) {
                continue;
            }
            VideoModel model = (VideoModel) videoList.get(position);
            currentPosition = position;
            // Releasing before detaching stops the previous video so it doesn't keep playing off
            // screen.
            adView.release();
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
            // The model's URL is passed through the tracker before it reaches the player.
            adView.setUrl(tracker.getPlayUrl(model.getUrl()));
            // The old page's TikTokView is removed, so the controller drives only the page now
            // playing.
            if (tikTokView != null) {
                controller.removeControlComponent(tikTokView);
            }
            tikTokView = holder.view;
            tikTokView.setCurrentPosition(position);
            tikTokView.setShortVideoViewInterface(this);
            controller.addControlComponent(tikTokView, true);
            // Index 0 places the video beneath the page's own views.
            holder.container.addView(adView, 0);
            // The URL is set regardless; playback starts only on the selected, resumed and visible
            // page, and resumePlayback starts it later otherwise.
            if (isCurrentPage && isResumed() && !isHidden()) {
                adView.start();
            }
            // This reads the pager's current item, not position, so the two should agree when it
            // runs.
            refreshPraiseState();
            return;
        }
    }

    public final VideoModel currentModel() {
        return (VideoModel) videoList.get(binding.viewPager2.getCurrentItem());
    }

    public final void refreshPraiseState() {
        VideoModel model = currentModel();
        HashMap<String, Object> map = new HashMap<>();
        // Short videos have no episodes, so episode 0 is always sent.
        map.put("episodeIndex", 0);
        map.put("movieId", model.getVideoId());
        map.put("typeId", model.getTypeId());
        getApiService().totalPraise(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LocalShortVideoConsumer(this, 2), new LocalShortVideoConsumer(this, 3));
    }

    @Override
    public void onCollectClick() {
        VideoModel model = currentModel();
        LoadingDialog.show(context);
        CollectRequestBean body = new CollectRequestBean();
        body.setId(model.getVideoId());
        body.setTypeId(model.getTypeId());
        // Toggles the state: a collected video sends 0, an uncollected one 1.
        body.setAction(model.isCollect() ? 0 : 1);
        getApiService().collectMovie(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LocalShortVideoConsumer(this, 4), new LocalShortVideoConsumer(this, 5));
    }

    @Override
    public void onPraiseClick() {
        VideoModel model = currentModel();
        LoadingDialog.show(context);
        PraiseRequestBean body = new PraiseRequestBean();
        body.id = model.getVideoId();
        body.typeId = model.getTypeId();
        body.episodeIndex = 0;
        // Toggles the like: a liked video sends 0, otherwise 1.
        body.action = model.isZan() ? 0 : 1;
        getApiService().doPraise(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LocalShortVideoConsumer(this, 6), new LocalShortVideoConsumer(this, 7));
    }

    /** Opens the whole series of the playing video. */
    @Override
    public void onRankClick() {
        VideoModel model = currentModel();
        LocalShortVideoActivity.start(context, model.getVideoId(), model.getTypeId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager resumes only its selected page, before its listener sets isCurrentPage.
        if (adView != null && !isHidden()) {
            resumePlayback();
        }
    }

    /** A page whose play was held back while the tab was not resumed starts now; a paused one resumes. */
    public final void resumePlayback() {
        // IDLE with a TikTokView attached means a URL was set but play was held back, so it starts
        // from the beginning; any other state resumes.
        if (adView.getCurrentPlayState() == VideoView.STATE_IDLE && tikTokView != null) {
            adView.start();
        } else {
            adView.resume();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (adView == null) {
            return;
        }
        if (hidden) {
            // Hidden tabs pause; showing again resumes only if this list is the selected page.
            adView.pause();
        } else if (isCurrentPage) {
            resumePlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroy() {
        // The player is released before the base class tears the fragment down.
        if (adView != null) {
            adView.release();
        }
        super.onDestroy();
    }
}
