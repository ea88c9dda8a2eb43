/*
 * Receives the withdrawal config and starts MoneyFragment's make-up sign flow with the config's
 * adTimeInterval. When the request fails, it uses 60 instead, so the flow still starts.
 */
package app.home.callback;

import com.library.net.bean.WelfareBean;
import com.library.net.bean.WithdrawalConfig;
import com.weltatra.ztdh.app.base.ResultCallback;
import com.weltatra.ztdh.app.fragment.MoneyFragment;

/**
 * 获取提现配置后处理每日任务的回调
 */
public final class RewardAdCallback implements ResultCallback {
    public final MoneyFragment fragment;
    public final int position;
    public final WelfareBean welfare;

    public RewardAdCallback(int i, WelfareBean welfareBean, MoneyFragment moneyFragment) {
        this.fragment = moneyFragment;
        this.position = i;
        this.welfare = welfareBean;
    }

    @Override // com.weltatra.ztdh.app.base.ResultCallback
    public final void onResult(Object data, boolean isEmpty) {
        // The cast assumes the caller delivers a WithdrawalConfig; any other type throws a
        // ClassCastException.
        int adTimeInterval = ((WithdrawalConfig) data).adTimeInterval;
        MoneyFragment.startRepairSignTask(fragment, position, welfare, adTimeInterval);
    }

    @Override // com.weltatra.ztdh.app.base.ResultCallback
    public final void onError(Exception exc) {
        // Falls back to an interval of 60 without inspecting the exception.
        MoneyFragment.startRepairSignTask(fragment, position, welfare, 60);
    }
}
