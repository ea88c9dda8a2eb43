/*
 * Ad callback for the watch-ad coin task. On failure it closes the loading dialog and shows a
 * toast. On success it stores the current time in MMKV and reports the finished ad, using
 * welfare.taskNum as its id. The response goes to a VideoDetailConsumer and errors go to a
 * FailureConsumer.
 */
package app.home.callback;

import com.library.net.bean.FinishWatchAdBean;
import com.library.net.bean.WelfareBean;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.fragment.MoneyFragment;
import com.tencent.mmkv.MMKV;

import app.ads2.AdCallback;
import app.rx.VideoDetailConsumer;
import app.rx.failure.FailureConsumer;
import loading.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 观看广告获取金币的事件监听
 */
public final class WatchAdTask implements AdCallback {
    public final MoneyFragment fragment;
    public final WelfareBean welfare;
    public final int index;

    public WatchAdTask(int i, WelfareBean welfareBean, MoneyFragment moneyFragment) {
        this.fragment = moneyFragment;
        this.welfare = welfareBean;
        this.index = i;
    }

    @Override // app.ads2.AdCallback
    public final void fail(int i) {
        LoadingDialog.dismiss();
        // An i of 1 means the ad could not be fetched; any other value means the reward step
        // failed.
        if (i == 1) {
            com.bumptech.glide.AppHelpers.toast(fragment.context, "获取广告失败！");
        } else {
            com.bumptech.glide.AppHelpers.toast(fragment.context, "获取奖励失败！");
        }
    }

    @Override // app.ads2.AdCallback
    public final void succeed() {
        FinishWatchAdBean finishWatchAdBean = new FinishWatchAdBean();
        finishWatchAdBean.adId = welfare.taskNum;
        // Recorded before the request, so the timestamp exists even if the report fails; it uses a
        // different key from the make-up sign timestamp.
        MMKV.defaultMMKV().putLong("AD_VIDEO_TASK_WAITE_TIME", System.currentTimeMillis());
        RepositoryHolder.repository.getApiService()
                .finishWelfareWatchAd(finishWatchAdBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VideoDetailConsumer(this, welfare, index, 6), new FailureConsumer(this, 8))
                .isDisposed();
    }
}
