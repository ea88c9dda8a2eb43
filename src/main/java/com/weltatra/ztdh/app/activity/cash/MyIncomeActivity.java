/*
 * Shows the user's coin and cash balances above IncomeListFragment, which fills R.id.container,
 * and opens TXActivity from the withdraw button. Both balances come from one repository user-info
 * request made in bodyMethod.
 */
package com.weltatra.ztdh.app.activity.cash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.library.net.bean.UserInfoBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.base.ResultCallback;
import com.weltatra.ztdh.app.databinding.AcMyincomeBinding;
import com.weltatra.ztdh.app.fragment.IncomeListFragment;

import apm.util.ApmUtils;

/** The user's coins and cash, a way to the withdrawal page, and the paged list of coin incomes. */
public class MyIncomeActivity extends BaseActivity<AcMyincomeBinding> {

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(v -> finish());
        mViewBinding.titleLayout.title.setText("我的收益");
        // The withdrawal screen opens on top of this one, so pressing back returns here.
        mViewBinding.tvWithdraw.setOnClickListener(v -> startActivity(new Intent(mContext, TXActivity.class)));
    }

    @Override
    public final void initView() {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new IncomeListFragment()).commit();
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
                mViewBinding.tvCoin.setText("金币：" + user.goldBalance);
                // TextUtils.isEmpty covers both null and empty, so a missing balance reads 现金：0元
                // rather than 现金：元. goldBalance is printed as it is.
                mViewBinding.tvMoney.setText("现金：" + (TextUtils.isEmpty(user.balance) ? "0" : user.balance) + "元");
            }
        }, true);
    }
}
