/*
 * Handles a claim tap by returning early when taps are blocked or the network check fails.
 * Otherwise it shows a loading dialog and asks the repository for the withdrawal config. The
 * result goes to a CallbackDispatcher built around this listener, so index, welfare and fragment
 * travel with the request.
 */
package app.home.callback;

import android.view.View;

import com.library.net.bean.WelfareBean;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.fragment.MoneyFragment;

import app.callback.CallbackDispatcher;
import common.ClickHandler;
import common.NetworkUtils;
import loading.LoadingDialog;

/**
 * 点击后先请求提现配置再继续处理
 */
public final class ClaimClickListener extends ClickHandler {
    public final MoneyFragment fragment;
    public final int index;
    public final WelfareBean welfare;

    public ClaimClickListener(int i, WelfareBean welfareBean, MoneyFragment moneyFragment) {
        this.fragment = moneyFragment;
        this.index = i;
        this.welfare = welfareBean;
    }

    @Override
    public final void handleClick(View v) {
        // The block check runs first, so a blocked tap never reaches the network check.
        if (NetworkUtils.isClickBlocked()) {
            return;
        }
        if (!NetworkUtils.checkAvailable()) {
            return;
        }
        LoadingDialog.show(fragment.getContext(), false);
        RepositoryHolder.repository.getWithdrawalConfig2(new CallbackDispatcher(this, 25), false);
    }
}
