/*
 * Ad callback for the meal make-up sign-in. When the ad fails, it closes the loading dialog and
 * shows a toast. Once the ad succeeds, it posts the task's configId to finishWelfareRepairSignEat
 * and hands the response to welfare handlers built around this callback and the task.
 */
package app.home.callback;

import com.library.net.bean.WelfareBean;
import com.weltatra.ztdh.app.base.RepositoryHolder;

import app.ads2.AdCallback;
import app.rx.failure.FailureConsumer;
import app.cash.callback.WelfareResponseHandler;
import loading.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 补签吃饭
 */
public final class RepairSignEatTask implements AdCallback {
    /**
     * Kept for its fragment, whose context the failure toasts use.
     */
    public final TaskAdClickListener parent;
    public final WelfareBean.TaskBean task;

    public RepairSignEatTask(TaskAdClickListener parent, WelfareBean.TaskBean taskBean) {
        this.parent = parent;
        this.task = taskBean;
    }

    @Override // app.ads2.AdCallback
    public final void fail(int failType) {
        LoadingDialog.dismiss();
        // Only failType 1 means the ad itself could not be loaded; every other value is reported
        // as a reward failure.
        if (failType == 1) {
            com.bumptech.glide.AppHelpers.toast(parent.fragment.context, "获取广告失败！");
        } else {
            com.bumptech.glide.AppHelpers.toast(parent.fragment.context, "获取奖励失败！");
        }
    }

    @Override // app.ads2.AdCallback
    public final void succeed() {
        HashMap hashMap = new HashMap();
        // configId is sent as a string, built by concatenating it onto an empty string.
        hashMap.put("configId", "" + task.configId);
        RepositoryHolder.repository.getApiService()
                .finishWelfareRepairSignEat(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WelfareResponseHandler(5, this, task), new FailureConsumer(this, 7))
                .isDisposed();
    }
}
