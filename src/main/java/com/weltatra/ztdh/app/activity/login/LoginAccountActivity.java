/*
 * Phone and password login. login reads both fields, trimmed, and posts them to accountLogin.
 * onLoginResult completes sign-in: it stores the returned token, sets it on ApiFactory and starts
 * HomeActivity in a fresh task. Each clickable view and text field gets a listener built with its
 * own numeric code, and bodyMethod loads nothing.
 */
package com.weltatra.ztdh.app.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.AppHelpers;
import com.library.net.bean.BaseResponse;
import com.library.net.http.ApiFactory;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.databinding.AcLoginAccountBinding;

import java.util.HashMap;

import api.ApiResponseUtil;
import apm.util.ApmUtils;
import app.login.listener.LoginAccountClickListener;
import app.login.listener.LoginAccountTextWatcher;
import common.PageIdResolver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loading.LoadingDialog;

/** Phone number and password login, with the ways on to registration and password reset. */
public class LoginAccountActivity extends BaseActivity<AcLoginAccountBinding> {

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
    }

    @Override
    public final void initView() {
        // No back arrow. The close icon on the right is the only title-bar action.
        mViewBinding.titleLayout.leftIv.setVisibility(View.GONE);
        mViewBinding.titleLayout.rightIv.setImageResource(R.drawable.icon_white_close);
        mViewBinding.titleLayout.rightIv.setOnClickListener(new LoginAccountClickListener(this, 0));
        mViewBinding.tvRegist.setOnClickListener(new LoginAccountClickListener(this, 1));
        mViewBinding.tvForget.setOnClickListener(new LoginAccountClickListener(this, 2));
        mViewBinding.tvOneKey.setOnClickListener(new LoginAccountClickListener(this, 3));
        mViewBinding.tvCodeLogin.setOnClickListener(new LoginAccountClickListener(this, 4));
        mViewBinding.tvLogin.setOnClickListener(new LoginAccountClickListener(this, 5));
        mViewBinding.etPhone.addTextChangedListener(new LoginAccountTextWatcher(this, 0));
        mViewBinding.etPass.addTextChangedListener(new LoginAccountTextWatcher(this, 1));
    }

    @Override
    public final void bodyMethod() {
    }

    public static void login(LoginAccountActivity activity) {
        // Both outcomes dismiss this dialog: onLoginResult on a response, the error lambda below
        // on a failure.
        LoadingDialog.show(activity.mContext);
        HashMap<String, String> params = new HashMap<>();
        // Both values are trimmed, so leading and trailing spaces in the password are dropped too.
        params.put("phone", activity.mViewBinding.etPhone.getText().toString().trim());
        params.put("password", activity.mViewBinding.etPass.getText().toString().trim());
        activity.getApiService().accountLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onLoginResult(activity, result), error -> {
                    error.printStackTrace();
                    LoadingDialog.dismiss();
                    AppHelpers.toast(activity.mContext, "网络异常，请稍后再试");
                })
                .isDisposed();
    }

    /** Stores the session token and opens the home screen as the only screen of the task. */
    public static void onLoginResult(BaseActivity<?> activity, BaseResponse response) {
        LoadingDialog.dismiss();
        // A failed response stops here, and nothing is stored.
        if (!ApiResponseUtil.isSuccess(response)) {
            ApiResponseUtil.handleError(response);
            return;
        }
        AppHelpers.toast(activity.mContext, "登录成功");
        // data is turned into text as it is; a null data becomes the four-letter text null.
        String token = String.valueOf(response.getData());
        PageIdResolver.saveToken(activity.mSetting, token);
        // Saved to settings and also set on ApiFactory before the user-info request below is made.
        ApiFactory.apiHeaderToken = token;
        // Called with no callback, so its result is not used here.
        RepositoryHolder.repository.getUserInfo2(null, true);
        Intent intent = new Intent(activity.mContext, HomeActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, login screens
        // included, so back from home leaves the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
