/*
 * Ad callback for the daily make-up sign-in. On failure it shows a toast and closes the loading
 * dialog. On success it records the current time in MMKV, then posts the configId of the task at
 * index to finishWelfareRepairSign. The response goes to a VideoDetailConsumer and errors go to a
 * FailureConsumer.
 */
package app.home.callback;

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

import java.util.HashMap;

/**
 * 通过看广告补签的回调处理
 */
public final class RepairSignTask implements AdCallback {
    public final MoneyFragment fragment;
    public final WelfareBean welfare;
    /**
     * Position in welfare.taskList; it must be a valid index, or succeed() throws when it reads
     * the list.
     */
    public final int index;

    public RepairSignTask(int i, WelfareBean welfareBean, MoneyFragment moneyFragment) {
        this.fragment = moneyFragment;
        this.welfare = welfareBean;
        this.index = i;
    }

    @Override // app.ads2.AdCallback
    public final void fail(int failType) {
        // Only failType 1 is reported as an ad failure; any other value produces the reward
        // failure toast.
        if (failType == 1) {
            com.bumptech.glide.AppHelpers.toast(fragment.context, "获取广告失败！");
        } else {
            com.bumptech.glide.AppHelpers.toast(fragment.context, "获取奖励失败！");
        }
        LoadingDialog.dismiss();
    }

    @Override // app.ads2.AdCallback
    public final void succeed() {
        HashMap hashMap = new HashMap();
        hashMap.put("configId", "" + welfare.taskList.get(index).configId);
        // The timestamp is written before the request is sent, so it is stored even when the
        // request later fails.
        MMKV.defaultMMKV().putLong("AD_DAY_TASK_WAITE_TIME", System.currentTimeMillis());
        RepositoryHolder.repository.getApiService()
                .finishWelfareRepairSign(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VideoDetailConsumer(this, welfare, index, 5), new FailureConsumer(this, 5))
                .isDisposed();
    }
}
