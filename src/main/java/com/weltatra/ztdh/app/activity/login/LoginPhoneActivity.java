/*
 * Collects a phone number, asks the server to send a code to it, and opens LoginPasswordActivity
 * with that number as the "phone" extra when the request succeeds. initView wires the close
 * button, the alternative login entries, the send button, the rule and policy links, the agreement
 * checkbox and the phone field's text watcher. It then requests a switch config and focuses the
 * field. startModifyPassActivity sends the request off the main thread and observes the result on
 * it, and onSendCodeSuccess and onSendCodeError each dismiss the loading dialog shown beforehand.
 */
package com.weltatra.ztdh.app.activity.login;

import util.SdkHolder;
import common.NetworkUtils;

import loading.LoadingDialog;

import app.callback.CallbackDispatcher;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.AppHelpers;
import com.library.net.http.ApiFactory;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.databinding.AcLoginPhoneBinding;

import api.ApiResponseUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import app.cash.callback.LoginSwitchListener;


import app.login.listener.ActivityTextWatcher;
import app.login.listener.LoginPhoneClickListener;
import app.login.listener.LoginPhoneResultConsumer;
import com.library.net.bean.BaseResponse;

import task.FocusTask;

import apm.util.ApmUtils;

public class LoginPhoneActivity extends BaseActivity<AcLoginPhoneBinding> {

    /**
     * Reads the phone straight from the input at call time, with no length or emptiness check
     * here. The request runs on the io scheduler and is observed on the main thread; in subscribe
     * the first consumer takes the response and the second takes any error.
     */
    public static void startModifyPassActivity(LoginPhoneActivity activity) {
        LoadingDialog.show(activity.mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", activity.mViewBinding.etPhone.getText().toString());
        activity.getApiService().getPhoneCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginPhoneResultConsumer(activity, 0), new LoginPhoneResultConsumer(activity, 1));
    }

    /**
     * Re-reads the phone field rather than reusing the sent value, so text edited while the
     * request ran is what gets passed on. A failed response goes to handleError, and the dialog is
     * dismissed on both branches.
     */
    public static void onSendCodeSuccess(LoginPhoneActivity activity, BaseResponse result) {
        activity.mErrorManager.getClass();
        if (ApiResponseUtil.isSuccess(result)) {
            Intent i = new Intent(activity.mContext, LoginPasswordActivity.class);
            i.putExtra("phone", activity.mViewBinding.etPhone.getText().toString());
            activity.startActivity(i);
        } else {
            activity.mErrorManager.getClass();
            ApiResponseUtil.handleError(result);
        }
        LoadingDialog.dismiss();
    }

    /**
     * Transport or parsing failures land here: the error is logged, a network-error toast is
     * shown, and the loading dialog is closed so the screen is usable again.
     */
    public static void onSendCodeError(LoginPhoneActivity activity, Throwable error) {
        error.printStackTrace();
        AppHelpers.toast(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    @Override
    public final void bodyMethod() {

    }

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(),false);
    }

    @Override
    public final void initView() {

        mViewBinding.titleLayout.leftIv.setVisibility(View.GONE);
        mViewBinding.titleLayout.rightIv.setImageResource(R.drawable.icon_white_close);
        mViewBinding.titleLayout.rightIv.setOnClickListener(new LoginPhoneClickListener(this, 0));

        mViewBinding.oneKeyLogin.setOnClickListener(new LoginPhoneClickListener(this, 1));
        mViewBinding.wxLogin.setOnClickListener(new LoginPhoneClickListener(this, 2));
        mViewBinding.tvSend.setOnClickListener(new LoginPhoneClickListener(this, 3));
        mViewBinding.tvRule.setOnClickListener(new LoginPhoneClickListener(this, 4));
        mViewBinding.tvPolicy.setOnClickListener(new LoginPhoneClickListener(this, 5));
        NetworkUtils.expandTouchArea(mViewBinding.ckBox, 6);

        // The checked state is set after the listener is attached, so if the box starts unchecked,
        // this change reaches LoginSwitchListener.
        mViewBinding.ckBox.setOnCheckedChangeListener(new LoginSwitchListener(this, 2));
        mViewBinding.ckBox.setChecked(true);
        mViewBinding.llTip.setVisibility(View.GONE);

        // Stores the device id in the static ApiFactory field before initView returns, so it is in
        // place before the send button can be tapped.
        ApiFactory.deviceIdOrMac = SdkHolder.getDeviceId(this);
        mViewBinding.etPhone.addTextChangedListener(new ActivityTextWatcher(this, 0));

        RepositoryHolder.repository.getSwitchConfig2(new CallbackDispatcher(this, 8), false);

        // shape_cursor becomes the field's background, and the text highlight colour is cleared to
        // transparent.
        Drawable myDrawable = getResources().getDrawable(R.drawable.shape_cursor);
        mViewBinding.etPhone.setHighlightColor(Color.TRANSPARENT);
        mViewBinding.etPhone.setBackground(myDrawable);

        // Both focusable flags must be true for requestFocus to work in touch mode. FocusTask
        // repeats the focus step 200 ms later, posted to the field's view queue.
        mViewBinding.etPhone.setFocusable(true);
        mViewBinding.etPhone.setFocusableInTouchMode(true);
        mViewBinding.etPhone.requestFocus();

// 200毫秒后执行
        mViewBinding.etPhone.postDelayed(new FocusTask(this, 1), 200);
    }

}
