/*
 * Fills MoneyFragment's binding with server data, and the type chosen at construction decides how
 * the result is read. Type 0 treats the result as a WithdrawalConfig and writes today's withdrawal
 * success count. Any other type treats it as a UserInfoBean and writes the coin and cash balances.
 * Errors are ignored, leaving the views as they were.
 */
package app.home.callback;

import android.text.TextUtils;

import com.library.net.bean.UserInfoBean;
import com.library.net.bean.WithdrawalConfig;
import com.weltatra.ztdh.app.base.ResultCallback;
import com.weltatra.ztdh.app.databinding.AcMoneyBinding;
import com.weltatra.ztdh.app.fragment.MoneyFragment;
import com.weltatra.ztdh.app.read.ImageLoadHelper;

/**
 * MoneyFragment页面的用户数据展示通知
 */
public final class MoneyInfoCallback implements ResultCallback {
    public final int type;
    public final MoneyFragment fragment;

    public MoneyInfoCallback(MoneyFragment moneyFragment, int i) {
        this.type = i;
        this.fragment = moneyFragment;
    }

    @Override
    public final void onResult(Object data, boolean isEmpty) {
        switch (type) {
            case 0:
                // The cast throws if the caller delivers a different type, so type must match the
                // request this callback was passed to.
                WithdrawalConfig withdrawalConfig = (WithdrawalConfig) data;
                AcMoneyBinding acMoneyBinding = fragment.binding;
                acMoneyBinding.getMoneyNum.setText("今日" + (withdrawalConfig.sucRealWithdrawalNum + withdrawalConfig.sucWithdrawalNum) + "人提现成功");
                return;
            default:
                UserInfoBean userInfoBean = (UserInfoBean) data;
                AcMoneyBinding acMoneyBinding2 = fragment.binding;
                ImageLoadHelper.appendAndSetText(new StringBuilder(), userInfoBean.goldBalance, "", acMoneyBinding2.tvCoin);
                // TextUtils.isEmpty is true for both null and an empty string, so either case
                // shows 0 instead of a blank.
                this.fragment.binding.tvMoney.setText(TextUtils.isEmpty(userInfoBean.balance) ? "0" : userInfoBean.balance);
                return;
        }
    }

    @Override
    public final void onError(Exception exc) {
    }
}
