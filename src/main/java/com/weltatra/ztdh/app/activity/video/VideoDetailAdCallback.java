/*
 * Shows a loading dialog, then posts a watch-ad request for the activity's ad code on an IO thread
 * and delivers its answer or error on the main thread.
 */
package com.weltatra.ztdh.app.activity.video;

import com.library.net.bean.WatchAdRequestBean;
import com.weltatra.ztdh.app.video.YJWatchAdView;

import callback.WatchAdConsumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loading.LoadingDialog;

/**
 * kind picks what the watch-ad gate's button does; 5: the series player asks the backend for the
 * ad, whose answer shows the reward ad.
 */
public final class VideoDetailAdCallback implements YJWatchAdView.WatchAdCallback {
    public final VideoDetailActivity activity;
    public final int kind;

    public VideoDetailAdCallback(VideoDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onWatchAd() {
        switch (kind) {
            // case 5 falls through into default, so every kind, not only 5, sends the same
            // request.
            case 5:
            default: {
                LoadingDialog.show(activity.mContext, false);
                WatchAdRequestBean bean = new WatchAdRequestBean();
                bean.adId = activity.getAdCodeId();
                bean.userAction = 1;
                // userAction is fixed at 1; the response goes to WatchAdConsumer and any error to
                // VideoDetailActivityConsumer.
                activity.getApiService().watchAd(bean).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new WatchAdConsumer(activity, 1, 3), new VideoDetailActivityConsumer(activity, 10));
            }
        }
    }
}
