/*
 * An RxJava Consumer that forwards the results of VideoDetailActivity's requests to the activity,
 * picking the handler by an action code fixed at construction. Most codes cast the value to
 * BaseResponse or Throwable and call a static handler on the activity. Code 3 handles the
 * play-address response here: it stores the URL, then either overlays the watch-ad view or resumes
 * playback. Codes 10 and up fall through to onWatchAdError.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;
import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.video.YJWatchAdView;
import com.tencent.mmkv.MMKV;

import io.reactivex.functions.Consumer;


/**
 * 视频详情 Activity 内嵌消费者
 */
public final class VideoDetailActivityConsumer implements Consumer {

    public final int action;
    public final VideoDetailActivity activity;

    public VideoDetailActivityConsumer(VideoDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.action;
        VideoDetailActivity activity = this.activity;
        // The casts are not checked against the code. A consumer built with a response code but
        // subscribed to an error stream, or the reverse, throws ClassCastException.
        switch (i) {
            case 0: VideoDetailActivity.onVideoDetailResponse(activity, (BaseResponse) obj); break;
            case 1: VideoDetailActivity.onVideoDetailError(activity, (Throwable) obj); break;
            case 2: VideoDetailActivity.onCommonResponse(activity, (BaseResponse) obj); break;
            case 3: checkAdResponse(activity, obj); break;
            case 4: VideoDetailActivity.onRecommendResponse(activity, (BaseResponse) obj); break;
            case 5: VideoDetailActivity.onRequestError(activity, (Throwable) obj); break;
            case 6: VideoDetailActivity.onPraiseResponse(activity, (BaseResponse) obj); break;
            case 7: VideoDetailActivity.onShortVideoDetailError(activity, (Throwable) obj); break;
            case 8: VideoDetailActivity.onCollectResponse(activity, (BaseResponse) obj); break;
            case 9: VideoDetailActivity.onCollectError(activity, (Throwable) obj); break;
            default: VideoDetailActivity.onWatchAdError(activity, (Throwable) obj); break;
        }
    }

    private static void checkAdResponse(VideoDetailActivity activity, Object object) {
        BaseResponse response = (BaseResponse) object;
        boolean shouldShowAd = false;
        // A non-200 response changes nothing: no URL is set and playback is not resumed.
        if (response.getCode() == 200) {
            activity.setVideoUrl((String) response.getData());
            // Example: getReShowDialogTime() of 30 gives 1,800,000 ms. If the last reward stored
            // under "movie_ad_time" was 20 minutes ago, the ad is due only after 10 more minutes.
            // A missing key reads as 0, so the first check counts as due.
            long adInterval = activity.getReShowDialogTime() * 60000L;
            long lastAdTime = MMKV.defaultMMKV().getLong("movie_ad_time", 0L);
            if (System.currentTimeMillis() - lastAdTime >= adInterval) {
                shouldShowAd = true;
            }
            if (activity.getShowDialogTime() && shouldShowAd) {
                // An existing watch-ad view is left as is, so a repeated response does not stack a
                // second overlay.
                if (activity.getWacthAdView() == null) {
                    activity.setWacthAdView(new YJWatchAdView(activity));
                    activity.getWacthAdView().setAdState(true, (int) activity.getReShowDialogTime(), new VideoDetailAdCallback(activity, 5));
                    activity.getController().addControlComponent(activity.getWacthAdView());
                    activity.getPrepareView().setVisibility(View.GONE);
                }
            } else {
                activity.resumeProgress();
            }
        }
    }
}
