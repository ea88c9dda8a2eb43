/*
 * Withdrawal screen: shows the user's cash and coins, offers the amounts from the withdrawal
 * config as a three-column grid of chips, and passes the chosen amount to WithdrawPresenter.
 * balanceList backs the adapter and selectedPosition indexes into it. Each config load rebuilds
 * the list and makes the first amount the checked one, and its isCheck flag drives the highlight.
 * The withdraw button reads balanceList.get(selectedPosition), so selectedPosition has to stay
 * within the list.
 */
package com.weltatra.ztdh.app.activity.cash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.navigation.b;
import com.library.net.bean.BalanceBean;
import com.library.net.bean.UserInfoBean;
import com.library.net.bean.WithdrawalConfig;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.base.ResultCallback;
import com.weltatra.ztdh.app.databinding.AcTxBinding;
import com.weltatra.ztdh.app.dialog.WithdrawTipsDialog;

import java.util.ArrayList;

import apm.util.ApmUtils;
import presenter.WithdrawPresenter;

/**
 * Withdrawal: the user's cash and coins, the amounts the withdrawal settings offer (exactly one
 * checked), the withdraw button, the tips dialog and the link to the withdrawal history.
 */
public class TXActivity extends BaseActivity<AcTxBinding> {
    public final ArrayList<BalanceBean> balanceList = new ArrayList<>();
    /**
     * Index in balanceList of the amount sent on withdraw. It is reset to 0 each time the config
     * loads.
     */
    public int selectedPosition = 0;
    public BaseQuickAdapter<BalanceBean, BaseViewHolder> amountAdapter;
    public WithdrawPresenter presenter;

    /**
     * Static access to this activity's view binding for code outside the class.
     */
    public static ViewBinding getBinding(TXActivity activity) {
        return activity.mViewBinding;
    }

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(v -> finish());
        mViewBinding.titleLayout.title.setText("提现");
        mViewBinding.tvDetail.setOnClickListener(v -> startActivity(new Intent(mContext, BalanceDetailActivity.class)));
        mViewBinding.tvTips.setOnClickListener(v -> new WithdrawTipsDialog().show(getSupportFragmentManager(), "withdraw_tips"));
    }

    @Override
    public final void initView() {
        // Created before the withdraw listener below, which calls it.
        presenter = new WithdrawPresenter(this);
        amountAdapter = new BaseQuickAdapter<BalanceBean, BaseViewHolder>(R.layout.item_amount, balanceList) {
            @Override
            protected void convert(BaseViewHolder holder, BalanceBean item) {
                holder.setText(R.id.tv_amount, item.amount + "元");
                // The checked chip gets red text on the light rounded background. The others get
                // dark gray text on a gray one.
                holder.setTextColor(R.id.tv_amount, item.isCheck ? Color.parseColor("#FE2C49") : Color.parseColor("#333333"));
                holder.setBackgroundResource(R.id.tv_amount, item.isCheck ? R.drawable.shape_r50_ffefe7 : R.drawable.shape_r50_eeeeee);
            }
        };
        amountAdapter.setOnItemClickListener(new b(this, 7));
        // Three columns, so five amounts, for example, fill one row of three and one row of two.
        mViewBinding.recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
        mViewBinding.recyclerview.setAdapter(amountAdapter);
        mViewBinding.tvWithdraw.setOnClickListener(v -> {
            // Nothing is sent until the config has produced at least one amount.
            if (!balanceList.isEmpty()) {
                presenter.withdraw(balanceList.get(selectedPosition).amount);
            }
        });
    }

    @Override
    public final void bodyMethod() {
        RepositoryHolder.repository.getUserInfo2(new ResultCallback() {
            @Override
            public void onError(Exception error) {
            }

            @Override
            public void onResult(Object result, boolean fromCache) {
                UserInfoBean user = (UserInfoBean) result;
                // A null or empty balance shows as 0.
                mViewBinding.tvMoney.setText(TextUtils.isEmpty(user.balance) ? "0" : user.balance);
                mViewBinding.tvCoin.setText("金币：" + user.goldBalance);
            }
        }, true);
        RepositoryHolder.repository.getWithdrawalConfig2(new ResultCallback() {
            @Override
            public void onError(Exception error) {
                // Of the two requests, only a config failure is reported. Without the config there
                // are no amounts, so withdraw does nothing.
                com.bumptech.glide.AppHelpers.toast(mContext, "提现配置加载失败，请稍后重试");
            }

            @Override
            public void onResult(Object result, boolean fromCache) {
                WithdrawalConfig config = (WithdrawalConfig) result;
                // Rebuilt from scratch on every load, so isCheck flags from an earlier load do not
                // carry over. A null amounts list leaves it empty.
                balanceList.clear();
                if (config.amounts != null) {
                    for (String amount : config.amounts) {
                        BalanceBean bean = new BalanceBean();
                        bean.amount = amount;
                        balanceList.add(bean);
                    }
                }
                // The first amount is the default choice. For example, amounts 1, 5 and 10 start
                // with 1 checked at position 0.
                selectedPosition = 0;
                if (!balanceList.isEmpty()) {
                    balanceList.get(0).isCheck = true;
                }
                // Full refresh, because every chip may have changed.
                amountAdapter.notifyDataSetChanged();
            }
        }, false);
    }
}
