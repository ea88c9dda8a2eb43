/*
 * Collects a phone number and a password typed twice, checks the agreement box and that the
 * passwords match on the device, then posts a registration request that carries any stored
 * referral value. Listeners built with a numeric mode send clicks, text changes and the two Rx
 * outcomes back to the static methods here. A successful reply clears the referral value. Every
 * reply is then handed to LoginAccountActivity.onLoginResult, so what follows registration runs
 * through the same code as an account login.
 */
package com.weltatra.ztdh.app.activity.login;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.AppHelpers;
import com.library.net.bean.BaseResponse;
import com.tencent.mmkv.MMKV;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcLoginAccountRegistBinding;

import java.util.HashMap;

import apm.util.ApmUtils;
import app.cash.callback.LoginSwitchListener;
import app.login.listener.LoginRegistClickListener;
import app.login.listener.LoginRegistResultConsumer;
import app.login.listener.LoginRegistTextWatcher;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loading.LoadingDialog;

/** Registration with phone number and password; a new account is signed in straight away. */
public class LoginAccountRegistActivity extends BaseActivity<AcLoginAccountRegistBinding> {

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
    }

    @Override
    public final void initView() {
        mViewBinding.titleLayout.rightIv.setVisibility(View.GONE);
        mViewBinding.titleLayout.title.setText("注册");
        mViewBinding.titleLayout.leftIv.setOnClickListener(new LoginRegistClickListener(this, 0));
        mViewBinding.tvRule.setOnClickListener(new LoginRegistClickListener(this, 1));
        mViewBinding.tvPolicy.setOnClickListener(new LoginRegistClickListener(this, 2));
        mViewBinding.tvRegist.setOnClickListener(new LoginRegistClickListener(this, 3));
        mViewBinding.etPhone.addTextChangedListener(new LoginRegistTextWatcher(this, 0));
        mViewBinding.etPass.addTextChangedListener(new LoginRegistTextWatcher(this, 1));
        mViewBinding.etPassAuth.addTextChangedListener(new LoginRegistTextWatcher(this, 2));
        mViewBinding.ckBox.setOnCheckedChangeListener(new LoginSwitchListener(this, 1));
    }

    @Override
    public final void bodyMethod() {
    }

    /**
     * Runs from the register button (listener mode 3). The agreement check comes first. Then both
     * password fields are trimmed and compared, so "abc " and "abc" count as equal. On either
     * failure a toast is shown and no request is made.
     */
    public static void submit(LoginAccountRegistActivity activity) {
        if (!activity.mViewBinding.ckBox.isChecked()) {
            AppHelpers.toast(activity.mContext, "请同意勾选协议");
            return;
        }
        String password = activity.mViewBinding.etPass.getText().toString().trim();
        if (!password.equals(activity.mViewBinding.etPassAuth.getText().toString().trim())) {
            AppHelpers.toast(activity.mContext, "两次输入的密码不一致");
            return;
        }
        // The dialog opens only after validation has passed. onRequestError closes it on failure.
        LoadingDialog.show(activity.mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", activity.mViewBinding.etPhone.getText().toString().trim());
        params.put("password", password);
        // The stored referral value goes as its own argument and is an empty string when none is
        // stored. The request runs on the io scheduler and its result arrives on the main thread.
        activity.getApiService().register(MMKV.defaultMMKV().getString("recommend", ""), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginRegistResultConsumer(activity, 0), new LoginRegistResultConsumer(activity, 1))
                .isDisposed();
    }

    /**
     * Only success clears the referral value, so a failed registration keeps it for the next
     * attempt. The response is forwarded in both cases.
     */
    public static void onResult(LoginAccountRegistActivity activity, BaseResponse response) {
        if (api.ApiResponseUtil.isSuccess(response)) {
            MMKV.defaultMMKV().putString("recommend", "");
        }
        LoginAccountActivity.onLoginResult(activity, response);
    }

    /**
     * Network or parsing failure: the dialog is closed and a generic toast is shown. The form
     * keeps its input so the user can try again.
     */
    public static void onRequestError(LoginAccountRegistActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        LoadingDialog.dismiss();
        AppHelpers.toast(activity.mContext, "网络异常，请稍后再试");
    }
}
