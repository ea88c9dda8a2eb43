/*
 * Shows the screen for entering the password that turns teen mode on. It uses the same layout as
 * the close screen but leaves the layout's own title texts unchanged. Its text watcher uses tag 7
 * instead of 6. YoungPassClickListener handles the back arrow (tag 0) and the confirm button (tag
 * 1).
 */
package com.weltatra.ztdh.app.activity.setting;

import android.os.Bundle;

import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcSettingYoungPassBinding;

import app.login.listener.ActivityTextWatcher;

import apm.util.ApmUtils;

import app.settings.ui.YoungPassClickListener;

/**
 * 青少年模式输入密码
 */
public class YoungSettingPassActivity extends BaseActivity<AcSettingYoungPassBinding> {


    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
    }

    @Override
    public final void initView() {

        mViewBinding.titleLayout.leftIv.setOnClickListener(new YoungPassClickListener(this, 0));


        mViewBinding.etCode.addTextChangedListener(new ActivityTextWatcher(this, 7));
        // Focus is requested after making the field focusable in touch mode, so input goes
        // straight to the code field.
        mViewBinding.etCode.setFocusable(true);
        mViewBinding.etCode.setFocusableInTouchMode(true);
        mViewBinding.etCode.requestFocus();

        mViewBinding.tvOk.setOnClickListener(new YoungPassClickListener(this, 1));


    }


    @Override
    public final void bodyMethod() {

    }

}
