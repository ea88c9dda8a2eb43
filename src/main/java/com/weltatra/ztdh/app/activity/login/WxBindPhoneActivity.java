/*
 * Keeps the WeChat session token from the intent, reads a phone number and asks the backend for an
 * SMS code for it. Click and text listeners call back here by mode, and the Rx consumers deliver
 * the reply. Only a successful send opens the next screen, which receives the phone as typed and
 * the stored token.
 */
package com.weltatra.ztdh.app.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.AppHelpers;
import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcWxBindPhoneBinding;

import java.util.HashMap;

import api.ApiResponseUtil;
import apm.util.ApmUtils;
import app.login.listener.ActivityTextWatcher;
import app.login.listener.WxBindPhoneClickListener;
import app.login.listener.WxBindPhoneResultConsumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loading.LoadingDialog;

/**
 * Phone number entry after a WeChat sign-in whose account has no phone yet: a code is sent, and
 * WxBindPasswordActivity (with the number and the WeChat session token) takes the code.
 */
public class WxBindPhoneActivity extends BaseActivity<AcWxBindPhoneBinding> {
    /**
     * Null if the intent has no "token" extra. It is passed on unchanged either way.
     */
    public String token;

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
        token = getIntent().getStringExtra("token");
    }

    @Override
    public final void initView() {
        mViewBinding.titleLayout.leftIv.setVisibility(View.GONE);
        mViewBinding.titleLayout.title.setText("绑定手机号");
        mViewBinding.titleLayout.rightIv.setImageResource(R.drawable.icon_white_close);
        mViewBinding.titleLayout.rightIv.setOnClickListener(new WxBindPhoneClickListener(this, 0));
        mViewBinding.tvSend.setOnClickListener(new WxBindPhoneClickListener(this, 1));
        mViewBinding.etPhone.addTextChangedListener(new ActivityTextWatcher(this, 1));
    }

    @Override
    public final void bodyMethod() {
    }

    public static void requestCode(WxBindPhoneActivity activity) {
        LoadingDialog.show(activity.mContext);
        HashMap<String, String> params = new HashMap<>();
        // The number is sent as typed, without trimming, unlike the other login screens.
        params.put("phone", activity.mViewBinding.etPhone.getText().toString());
        activity.getApiService().getPhoneCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WxBindPhoneResultConsumer(activity, 0), new WxBindPhoneResultConsumer(activity, 1))
                .isDisposed();
    }

    /**
     * Runs on the main thread once the code request has answered.
     */
    public static void onResult(WxBindPhoneActivity activity, BaseResponse response) {
        LoadingDialog.dismiss();
        if (ApiResponseUtil.isSuccess(response)) {
            Intent intent = new Intent(activity.mContext, WxBindPasswordActivity.class);
            // The field is read again when the reply arrives, so a number edited while the request
            // was pending is the one passed on.
            intent.putExtra("phone", activity.mViewBinding.etPhone.getText().toString());
            intent.putExtra("token", activity.token);
            // This screen is not finished, so it stays underneath the next one.
            activity.startActivity(intent);
        } else {
            ApiResponseUtil.handleError(response);
        }
    }

    /**
     * Network failure: the dialog closes and a generic toast appears, and the typed number is
     * kept.
     */
    public static void onRequestError(WxBindPhoneActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        LoadingDialog.dismiss();
        AppHelpers.toast(activity.mContext, "网络异常，请稍后再试");
    }
}
