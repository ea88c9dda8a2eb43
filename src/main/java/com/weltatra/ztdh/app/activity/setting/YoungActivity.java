/*
 * Shows the teen-mode screen. The title-bar back arrow is hidden. A registered back-press callback
 * intercepts the system back action, so the only exits are the tvOk listener (tag 9) and that
 * callback. startTime starts at 0 and is never read here.
 */
package com.weltatra.ztdh.app.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcSettingYoungBinding;

import listeners.BackPressCallback;
import app.listeners.SwitchClickListener;

import apm.util.ApmUtils;

/**
 * 青少年模式
 */
public class YoungActivity extends BaseActivity<AcSettingYoungBinding> {


    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
    }

    @Override
    public final void initView() {
        mViewBinding.titleLayout.leftIv.setVisibility(View.GONE);
        mViewBinding.titleLayout.title.setText("青少年模式");

        mViewBinding.tvOk.setOnClickListener(new SwitchClickListener(this, 9));

        // This callback is added without a lifecycle owner, so it stays registered until it is
        // removed explicitly.
        getOnBackPressedDispatcher().addCallback(new BackPressCallback(this, 1));
    }

    public long startTime = 0L;

    @Override
    public final void bodyMethod() {

    }
}
