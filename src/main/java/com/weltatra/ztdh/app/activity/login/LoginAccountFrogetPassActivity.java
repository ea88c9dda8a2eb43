/*
 * Password reset by phone number. submit checks that the two password fields match after trimming,
 * then posts the phone and password to resetPassword. onResult closes the screen on success, and
 * onRequestError reports network failures. Each view gets a listener built with its own numeric
 * code, and bodyMethod loads nothing.
 */
package com.weltatra.ztdh.app.activity.login;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.AppHelpers;
import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcLoginAccountForgetPassBinding;

import java.util.HashMap;

import api.ApiResponseUtil;
import apm.util.ApmUtils;
import app.login.listener.LoginForgetPassClickListener;
import app.login.listener.LoginForgetPassResultConsumer;
import app.login.listener.LoginForgetPassTextWatcher;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loading.LoadingDialog;

/** Sets a new password for the account of a phone number; back on the login screen afterwards. */
public class LoginAccountFrogetPassActivity extends BaseActivity<AcLoginAccountForgetPassBinding> {

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
    }

    @Override
    public final void initView() {
        // Only the back arrow and the title are used in this title bar.
        mViewBinding.titleLayout.rightIv.setVisibility(View.GONE);
        mViewBinding.titleLayout.title.setText("忘记密码");
        mViewBinding.titleLayout.leftIv.setOnClickListener(new LoginForgetPassClickListener(this, 0));
        mViewBinding.tvChange.setOnClickListener(new LoginForgetPassClickListener(this, 1));
        mViewBinding.etPhone.addTextChangedListener(new LoginForgetPassTextWatcher(this, 0));
        mViewBinding.etPass.addTextChangedListener(new LoginForgetPassTextWatcher(this, 1));
        mViewBinding.etPassAuth.addTextChangedListener(new LoginForgetPassTextWatcher(this, 2));
    }

    @Override
    public final void bodyMethod() {
    }

    public static void submit(LoginAccountFrogetPassActivity activity) {
        String password = activity.mViewBinding.etPass.getText().toString().trim();
        // Compared after trimming: "abc " matches "abc". Two empty fields also match and go on to
        // the request.
        if (!password.equals(activity.mViewBinding.etPassAuth.getText().toString().trim())) {
            AppHelpers.toast(activity.mContext, "两次输入的密码不一致");
            return;
        }
        // Shown only after the check passes. Both result paths dismiss it.
        LoadingDialog.show(activity.mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", activity.mViewBinding.etPhone.getText().toString().trim());
        params.put("password", password);
        activity.getApiService().resetPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginForgetPassResultConsumer(activity, 0), new LoginForgetPassResultConsumer(activity, 1))
                .isDisposed();
    }

    public static void onResult(LoginAccountFrogetPassActivity activity, BaseResponse response) {
        LoadingDialog.dismiss();
        if (ApiResponseUtil.isSuccess(response)) {
            AppHelpers.toast(activity.mContext, "密码修改成功");
            // Finishing returns to whichever screen opened this one.
            activity.finish();
        } else {
            // A failed reset keeps the screen open with the input in place.
            ApiResponseUtil.handleError(response);
        }
    }

    public static void onRequestError(LoginAccountFrogetPassActivity activity, Throwable throwable) {
        // Only thrown errors come here. Server-reported failures go to onResult.
        throwable.printStackTrace();
        LoadingDialog.dismiss();
        AppHelpers.toast(activity.mContext, "网络异常，请稍后再试");
    }
}
