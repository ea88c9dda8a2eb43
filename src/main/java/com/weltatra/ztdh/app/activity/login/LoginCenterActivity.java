/*
 * Entry screen for sign-in, where each view's click goes through LoginCenterClickListener with its
 * own mode. The WeChat code arrives as an event-bus message tagged WX_LOGIN_CODE and is posted to
 * the backend. The result comes back through LoginCenterResultConsumer to onResult or
 * onRequestError on the main thread. On success the token is saved and set as the API header. The
 * user then either lands on a fresh HomeActivity task or goes on to bind a phone, with the token
 * passed along.
 */
package com.weltatra.ztdh.app.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.AppHelpers;
import com.library.net.bean.BaseResponse;
import com.library.net.http.ApiFactory;
import com.tencent.mmkv.MMKV;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.databinding.AcLoginCenterBinding;

import org.simple.eventbus.Subscriber;

import java.util.HashMap;
import java.util.Map;

import api.ApiResponseUtil;
import apm.util.ApmUtils;
import app.login.listener.LoginCenterClickListener;
import app.login.listener.LoginCenterResultConsumer;
import common.PageIdResolver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loading.LoadingDialog;

/**
 * Login hub: one-key, WeChat and phone sign-in, the last two only once the agreement box is
 * ticked. WeChat hands its code back through WXEntryActivity, and the backend trades it for a
 * session; an account without a phone goes on to WxBindPhoneActivity first.
 */
public class LoginCenterActivity extends BaseActivity<AcLoginCenterBinding> {
    /**
     * Event-bus tag that must match the one the code is posted with, or onWxCode is never called.
     */
    public static final String WX_LOGIN_CODE = "wx_login_code";

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
    }

    @Override
    public final void initView() {
        mViewBinding.titleLayout.leftIv.setVisibility(View.GONE);
        mViewBinding.titleLayout.rightIv.setImageResource(R.drawable.icon_white_close);
        mViewBinding.titleLayout.rightIv.setOnClickListener(new LoginCenterClickListener(this, 0));
        mViewBinding.tvOneKey.setOnClickListener(new LoginCenterClickListener(this, 1));
        mViewBinding.wxLogin.setOnClickListener(new LoginCenterClickListener(this, 2));
        mViewBinding.tvPhoneLogin.setOnClickListener(new LoginCenterClickListener(this, 3));
        mViewBinding.tvRule.setOnClickListener(new LoginCenterClickListener(this, 4));
        mViewBinding.tvPolicy.setOnClickListener(new LoginCenterClickListener(this, 5));
    }

    @Override
    public final void bodyMethod() {
    }

    /**
     * The event bus calls this with the code from the WeChat callback. The code is sent as it
     * arrives, without any check for null or empty.
     */
    @Subscriber(tag = WX_LOGIN_CODE)
    public final void onWxCode(String code) {
        LoadingDialog.show(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        getApiService().wxLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginCenterResultConsumer(this, 0), new LoginCenterResultConsumer(this, 1))
                .isDisposed();
    }

    /**
     * The data is cast to a map. String.valueOf turns a missing "token" key into the text "null"
     * instead of throwing.
     */
    public static void onResult(LoginCenterActivity activity, BaseResponse response) {
        // Closed before any branch, so the dialog also closes on failure.
        LoadingDialog.dismiss();
        if (!ApiResponseUtil.isSuccess(response)) {
            ApiResponseUtil.handleError(response);
            return;
        }
        Map<String, Object> data = (Map<String, Object>) response.getData();
        String token = String.valueOf(data.get("token"));
        // The WeChat session is stored at once: the screens read it back when they start, and it
        // authorises the phone binding that follows for an account without a phone.
        PageIdResolver.saveToken(activity.mSetting, token);
        ApiFactory.apiHeaderToken = token;
        // Boolean.TRUE.equals treats a missing or non-Boolean phoneBound as false. Such accounts
        // are sent to phone binding.
        if (Boolean.TRUE.equals(data.get("phoneBound"))) {
            AppHelpers.toast(activity.mContext, "登录成功");
            MMKV.defaultMMKV().putString("recommend", "");
            // Same repository call as after a phone-code login, made once the new token is in
            // place.
            RepositoryHolder.repository.getUserInfo2(null, true);
            Intent intent = new Intent(activity.mContext, HomeActivity.class);
            // CLEAR_TASK together with NEW_TASK removes the login screens from the back stack, so
            // Back on the home screen does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // This screen is not finished on this path, so leaving the binding screens comes back
            // to it.
            Intent intent = new Intent(activity.mContext, WxBindPhoneActivity.class);
            intent.putExtra("token", token);
            activity.startActivity(intent);
        }
    }

    /**
     * Failure of the WeChat request: the dialog closes and a generic toast appears. The user can
     * try WeChat again.
     */
    public static void onRequestError(LoginCenterActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        LoadingDialog.dismiss();
        AppHelpers.toast(activity.mContext, "网络异常，请稍后再试");
    }
}
