/*
 * Shows the screen for closing teen mode by entering its password. It reuses the password layout
 * and sets its own title, explanatory tip, and a visible tvTip. A text watcher with tag 6 follows
 * the code field. The back arrow (tag 0) and the confirm button (tag 1) both go to
 * YoungCloseClickListener.
 */
package com.weltatra.ztdh.app.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcSettingYoungPassBinding;

import app.login.listener.ActivityTextWatcher;

import apm.util.ApmUtils;

import app.settings.ui.YoungCloseClickListener;

/**
 * 关闭青少年模式
 */
public class YoungCloseActivity extends BaseActivity<AcSettingYoungPassBinding> {

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
    }

    @Override
    public final void initView() {
        mViewBinding.titleLayout.leftIv.setOnClickListener(new YoungCloseClickListener(this, 0));
        mViewBinding.tvTitle.setText("关闭青少年模式");
        mViewBinding.tvTitleTip.setText("启动青少年模式，需要设置密码，该密码用于关闭青少年模式");
        mViewBinding.tvTip.setVisibility(View.VISIBLE);

        mViewBinding.etCode.addTextChangedListener(new ActivityTextWatcher(this, 6));
        // The field is made focusable before requestFocus, so the cursor is placed in it when the
        // screen opens.
        mViewBinding.etCode.setFocusable(true);
        mViewBinding.etCode.setFocusableInTouchMode(true);
        mViewBinding.etCode.requestFocus();

        mViewBinding.tvOk.setOnClickListener(new YoungCloseClickListener(this, 1));
    }

    @Override
    public final void bodyMethod() {

    }
}
