/*
 * Shows a payment result screen whose icon and two text lines depend on the integer "type" extra:
 * 1 gives the success icon and texts, and any other value gives the failure ones. The close icon
 * and the back text both go to ChargeResultCloseClick, with indices 0 and 1.
 */
package com.weltatra.ztdh.app.activity.cash;

import android.os.Bundle;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcChargeresultBinding;

import apm.util.ApmUtils;
import app.cash.callback.ChargeResultCloseClick;

public class ChargeResultActivity extends BaseActivity<AcChargeresultBinding> {
    public int payResultType = 1;

    @Override
    public final void initView() {
        // A missing extra defaults to 2, so the screen falls back to failure; the field's initial
        // 1 is always overwritten here.
        payResultType = getIntent().getIntExtra("type", 2);//1 -成功 2-失败
        mViewBinding.ivClose.setOnClickListener(new ChargeResultCloseClick(this, 0));
        mViewBinding.tvBack.setOnClickListener(new ChargeResultCloseClick(this, 1));
        if (payResultType == 1) {
            mViewBinding.ivType.setImageResource(R.drawable.icon_charge_success);
            mViewBinding.tvType.setText("支付成功");
            mViewBinding.tvDiscribe.setText("交易成功");
        } else {
            mViewBinding.ivType.setImageResource(R.drawable.icon_charge_fail);
            mViewBinding.tvType.setText("支付失败");
            mViewBinding.tvDiscribe.setText("交易失败");
        }
    }

    @Override
    public final void bodyMethod() {

    }

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
    }
}
