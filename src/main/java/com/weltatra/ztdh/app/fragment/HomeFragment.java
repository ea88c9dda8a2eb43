/*
 * Hosts the drama SDK's feed widget under an overlay and keeps a backend view of the playing
 * drama: its detail record, like and collect counts, and a description. initView creates the
 * widget, puts its fragment beneath the overlay views, wires the collect and like buttons, and
 * queues a HomeHolder on EventBus2. loadVideoDetail stores the result in videoDetail through
 * HomeResponseConsumer. refreshStatus, toggleCollect and togglePraise send nothing while
 * videoDetail is null, and showVideoDetail reads it directly, so it must be set first. Every
 * request runs on the IO scheduler and is observed on the main thread, so the consumers can touch
 * views.
 */
package com.weltatra.ztdh.app.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;
import com.library.net.bean.CollectRequestBean;
import com.library.net.bean.DetailBodyBean;
import com.library.net.bean.IntroduceBodyBean;
import com.library.net.bean.PraiseBack;
import com.library.net.bean.PraiseRequestBean;
import com.library.net.bean.VideoDetailBack;
import com.library.net.bean.VideoIntroduceBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.video.ActionRunnable;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.databinding.FragmentNewHomeBinding;

import java.util.HashMap;

import api.ApiResponseUtil;
import app.home.callback.CollectZanConsumer;
import app.home.callback.DramaUnlockListener;
import app.home.callback.HomeClickListener;
import app.home.callback.HomeDrawListener;
import app.home.callback.HomeHolder;
import app.home.callback.HomeResponseConsumer;
import app.rennotro.EventBus2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import loading.LoadingDialog;

/**
 * The drama feed tab: the drama SDK's feed widget fills the page, and the overlay shows the playing
 * drama's title, episode count, description and filing line, with like and collect counts from the
 * backend.
 */
public final class HomeFragment extends BaseFragment<FragmentNewHomeBinding> {

    public static int CLASS_INIT = 0;
    public static int index = 0;
    /** Episodes after this one need an unlock. */
    public static final int FREE_EPISODES = 3;
    /**
     * The overlay hides this long after the latest play-state change, because updatePlayState
     * re-arms hideRunnable on every call.
     */
    public static final long HIDE_DELAY_MS = 3000L;

    public ApiResponseUtil apiResponseUtil;
    public IDJXWidget player;
    public DJXDrama drama;
    public int dramaId;
    public int groupId;
    /** The playing episode, 1-based as the drama SDK reports it; the backend counts from 0. */
    public int episodeIndex;
    public long duration;
    public int unlockCount = 1;
    public String title;
    public String dramaType;
    public String description;
    public String coverImage;
    public boolean isCollected;
    public boolean isPraised;
    public VideoDetailBack videoDetail;
    public VideoIntroduceBack videoIntroduce;
    public PraiseBack praiseBack;
    public Disposable detailDisposable;
    public Animation hideAnimation;

    @Override
    public void initHeadView() {
        apiResponseUtil = errorManager;
    }

    @Override
    public void initView() {
        // A 300 ms fade from fully opaque to fully transparent.
        hideAnimation = new AlphaAnimation(1f, 0f);
        hideAnimation.setDuration(300L);
        // The container is added at index 0, so it is drawn beneath the overlay views already in
        // the root and fills the whole page.
        FrameLayout container = new FrameLayout(context);
        // The child transaction below finds the container by this id, so the id must be set before
        // replace() runs.
        container.setId(R.id.home_draw_container);
        binding.getRoot().addView(container, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With FREE_EPISODES at 3, episodes 1 to 3 play freely and later ones go through the
        // common unlock-ad mode, reported to DramaUnlockListener.
        DJXDramaDetailConfig config = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_COMMON, FREE_EPISODES, new DramaUnlockListener(this));
        DJXWidgetDrawParams params = DJXWidgetDrawParams.obtain().listener(new HomeDrawListener(this)).detailConfig(config);
        player = DJXSdk.factory().createDraw(params);
        // commitAllowingStateLoss lets the widget's fragment be attached even if this fragment's
        // state has already been saved.
        getChildFragmentManager().beginTransaction().replace(container.getId(), player.getFragment()).commitAllowingStateLoss();
        binding.ivCollect.setImageResource(R.drawable.icon_video_uncollect);
        binding.ivZan.setImageResource(R.drawable.icon_home_zan_default);
        binding.ivCollect.setOnClickListener(new HomeClickListener(this, 1));
        binding.ivZan.setOnClickListener(new HomeClickListener(this, 2));
        // The drama SDK's start result is queued for this page, which refreshes its counts then.
        EventBus2.getInstance().lifoQueue.add(new HomeHolder(this));
    }

    /**
     * Builds the detail request for dramaId with type "S1". A signed-in user with id 42 sends
     * userId "42"; without user info userId is the empty string.
     */
    public final DetailBodyBean detailBody() {
        DetailBodyBean body = new DetailBodyBean();
        body.id = dramaId;
        body.typeId = "S1";
        DataRepository repository = RepositoryHolder.repository;
        body.userId = repository.userInfo != null ? repository.userInfo.id + "" : "";
        return body;
    }

    public final void loadVideoDetail() {
        // The subscription is kept in detailDisposable; the first consumer receives the detail,
        // the second any error.
        detailDisposable = getApiService().videoDetail(detailBody()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeResponseConsumer(this, 0), new HomeResponseConsumer(this, 5));
    }

    public final void showVideoDetail() {
        IntroduceBodyBean body = new IntroduceBodyBean();
        body.id = videoDetail.id;
        // A null typeId from the server falls back to "S1", the type detailBody sends.
        body.typeId = videoDetail.typeId != null ? videoDetail.typeId : "S1";
        getApiService().movieDesc(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeResponseConsumer(this, 4), new HomeResponseConsumer(this, 2));
    }

    public final void refreshStatus() {
        if (videoDetail == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Episode 1 from the SDK is sent as 0, episode 4 as 3.
        map.put("episodeIndex", episodeIndex - 1);
        map.put("movieId", videoDetail.id);
        map.put("typeId", videoDetail.typeId != null ? videoDetail.typeId : "S1");
        getApiService().totalPraise(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeResponseConsumer(this, 1), new HomeResponseConsumer(this, 5));
    }

    /**
     * Only the like and collect counts are reloaded; the detail and description are not.
     */
    public final void refresh() {
        refreshStatus();
    }

    /** Shows the overlay while the play state changes, and hides it again after a pause. */
    public final void updatePlayState() {
        if (binding == null) {
            return;
        }
        // Cancels a fade that may still be running, so the overlay shows fully at once.
        binding.playGroup.clearAnimation();
        binding.playGroup.setVisibility(View.VISIBLE);
        // Removing the pending hide first leaves one timer: changes at 0 s and 2 s hide the
        // overlay at 5 s, not at 3 s.
        binding.getRoot().removeCallbacks(hideRunnable);
        binding.getRoot().postDelayed(hideRunnable, HIDE_DELAY_MS);
    }

    private final Runnable hideRunnable = new ActionRunnable(this, 5);

    /**
     * Sends the given action unchanged for the playing drama with a loading dialog up;
     * CollectZanConsumer gets the action to update the icon and count, and any error goes to the
     * shared error consumer.
     */
    public static void toggleCollect(HomeFragment fragment, int action) {
        if (fragment.videoDetail == null) {
            return;
        }
        LoadingDialog.show(fragment.context);
        CollectRequestBean body = new CollectRequestBean();
        body.setId(fragment.videoDetail.id);
        body.setTypeId(fragment.videoDetail.typeId != null ? fragment.videoDetail.typeId : "S1");
        body.setAction(action);
        fragment.getApiService().collectMovie(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CollectZanConsumer(fragment, action, 0), new HomeResponseConsumer(fragment, 2));
    }

    /**
     * Likes are per episode, so the SDK's 1-based episodeIndex is shifted to the backend's 0-based
     * one, as refreshStatus does.
     */
    public static void togglePraise(HomeFragment fragment, int action) {
        if (fragment.videoDetail == null) {
            return;
        }
        LoadingDialog.show(fragment.context);
        PraiseRequestBean body = new PraiseRequestBean();
        body.id = fragment.videoDetail.id;
        body.typeId = fragment.videoDetail.typeId != null ? fragment.videoDetail.typeId : "S1";
        body.episodeIndex = fragment.episodeIndex - 1;
        body.action = action;
        fragment.getApiService().doPraise(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CollectZanConsumer(fragment, action, 1), new HomeResponseConsumer(fragment, 2));
    }
}
