/*
 * Runs a one-tap phone login built on AlicomFusionBusiness. initView wires the login, other-login
 * and agreement controls, wraps the page in a StateService used to show errors, and calls
 * fetchToken. A successful token response is handled by onTokenResponse, which creates and
 * initialises the fusion SDK and attaches its UI and auth callbacks. requestQuickLogin sends
 * verifyToken with a saved "recommend" value to quickLogin, and onLoginResponse saves the session
 * and restarts the task at HomeActivity. Login results and token failures dismiss the loading
 * dialog.
 */
package com.weltatra.ztdh.app.activity.login;

import loading.LoadingDialog;

import app.callback.CallbackDispatcher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alicom.fusion.auth.AlicomFusionBusiness;
import com.alicom.fusion.auth.token.AlicomFusionAuthToken;
import com.bumptech.glide.AppHelpers;
import com.library.net.bean.TokenBack;
import com.library.net.bean.TokenBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.databinding.AcLoginPhonenewBinding;
import com.tencent.mmkv.MMKV;

import api.ApiResponseUtil;
import common.PageIdResolver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;

import app.cash.callback.LoginSwitchListener;


import app.login.listener.NewLoginPhoneAuthUiCallback;
import app.login.listener.NewLoginPhoneClickListener;
import app.login.listener.NewLoginPhoneConsumer;
import app.login.listener.NewLoginPhoneResultConsumer;
import com.library.net.bean.BaseResponse;

import loadservice.StateService;

import apm.util.ApmUtils;

import app.ads.MultiModeAdapter;
import app.rx.ReloadAction;

public class NewLoginPhoneActivity extends BaseActivity<AcLoginPhonenewBinding> {
    public final String tag = this.getClass().getSimpleName();
    public final String appId = "100001";
    public long countdownSeconds = 30; // 倒计时总时间（秒）
    public Timer countdownTimer;
    public boolean running=true;

    // 核心组件
    public AlicomFusionBusiness fusionBusiness;
    /**
     * Sent by requestQuickLogin and reset to an empty string after any failed or errored login, so
     * the next attempt needs a new value.
     */
    public String verifyToken;
    public NewLoginPhoneAuthUiCallback fusionHelper;
    /**
     * Body of the successful getToken response; its Model field is the auth token handed to the
     * fusion SDK.
     */
    public TokenBack tokenBack;
    /**
     * Built in initView; the token error paths call showCallback on it.
     */
    public StateService router;
    public NewLoginPhoneActivity activityRef;

    @Override
    public final void bodyMethod() {

    }

    @Override
    public final void initView() {
        activityRef = this;

        mViewBinding.tvLogin.setOnClickListener(new NewLoginPhoneClickListener(activityRef, 0));
        mViewBinding.tvOther.setOnClickListener(new NewLoginPhoneClickListener(activityRef, 1));
        mViewBinding.ckBox.setOnCheckedChangeListener(new LoginSwitchListener(activityRef, 3));
        // Must run before fetchToken, because both the network-error lambda and the failure branch
        // of onTokenResponse use router to show ErrorView.
        router = MultiModeAdapter.getInstance().wrapTarget(this, new ReloadAction(activityRef, 5));
        // false keeps the "init complete" toast from showing on the first fetch; the flag is
        // passed to NewLoginPhoneConsumer.
        fetchToken(false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // fusionBusiness is only assigned in onTokenResponse's success branch, hence the null
        // check.
        if (this.fusionBusiness != null) {
            this.fusionBusiness.destory();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // 重置数值
        countdownSeconds = 0;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
// 跳转到手机号登录页面
    public final void goToPasswordLogin() {
        Intent intent = new Intent(mContext, LoginPhoneActivity.class);
        startActivity(intent);
        finish();
    }

    // 创建圆角背景视图
    public final View createDividerView() {
        // Builds a card 100dp tall that spans the width minus 26dp on each side, placed 180dp from
        // the top. That puts it under the title at 86dp and the subtitle at 134dp built by the
        // methods below.
        View dividerView = new View(mContext);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                com.bumptech.glide.ScreenHelpers.dpToPx(mContext, 100)
        );
        dividerParams.setMargins(
                com.bumptech.glide.ScreenHelpers.dpToPx(mContext, 26), com.bumptech.glide.ScreenHelpers.dpToPx(mContext, 180),
                com.bumptech.glide.ScreenHelpers.dpToPx(mContext, 26), 0
        );
        dividerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        dividerView.setLayoutParams(dividerParams);
        dividerView.setBackgroundResource(R.drawable.bg_r12_common);
        return dividerView;
    }

    // 创建欢迎副标题TextView
    public final TextView createWelcomeSubtitle() {
        TextView subtitle = new TextView(mContext);
        RelativeLayout.LayoutParams subtitleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        subtitleParams.setMargins(
                com.bumptech.glide.ScreenHelpers.dpToPx(mContext, 26), com.bumptech.glide.ScreenHelpers.dpToPx(mContext, 134), 0, 0
        );
        subtitleParams.addRule(RelativeLayout.ALIGN_LEFT, RelativeLayout.TRUE);
        subtitle.setText("欢迎与我们一起开始旅程，发现更多精彩内容");
        subtitle.setTextColor(Color.parseColor("#8A8A8A"));
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        subtitle.setLayoutParams(subtitleParams);
        return subtitle;
    }

    // 创建欢迎主标题TextView
    public final TextView createWelcomeTitle() {
        TextView welcomeTitle = new TextView(mContext);
        RelativeLayout.LayoutParams welcomeTitleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        welcomeTitleParams.setMargins(
                com.bumptech.glide.ScreenHelpers.dpToPx(mContext, 26), com.bumptech.glide.ScreenHelpers.dpToPx(mContext, 86), 0, 0
        );
        welcomeTitleParams.addRule(RelativeLayout.ALIGN_LEFT, RelativeLayout.TRUE);
        welcomeTitle.setText("Hello,朋友");
        welcomeTitle.setTextColor(Color.WHITE);
        welcomeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f);
        welcomeTitle.setLayoutParams(welcomeTitleParams);
        return welcomeTitle;
    }

    // 创建关闭按钮ImageView
    public final ImageView createCloseButton() {
        // Builds a 52dp square with 16dp padding on every side, which leaves a 20dp area for the
        // icon, pinned to the right edge 10dp from the top.
        ImageView closeButton = new ImageView(mContext);
        RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(
                com.bumptech.glide.ScreenHelpers.dpToPx(mContext, 52),
                com.bumptech.glide.ScreenHelpers.dpToPx(mContext, 52)
        );
        closeButtonParams.setMargins(0, com.bumptech.glide.ScreenHelpers.dpToPx(mContext, 10), 0, 0);
        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        closeButton.setImageResource(R.drawable.icon_white_close);
        closeButton.setPadding(
                com.bumptech.glide.ScreenHelpers.dpToPx(mContext, 16), com.bumptech.glide.ScreenHelpers.dpToPx(mContext, 16),
                com.bumptech.glide.ScreenHelpers.dpToPx(mContext, 16), com.bumptech.glide.ScreenHelpers.dpToPx(mContext, 16)
        );
        closeButton.setLayoutParams(closeButtonParams);
        return closeButton;
    }

    // 获取 Token 方法
    public final void fetchToken(boolean showInitSuccessToast) {
        TokenBean param = new TokenBean();
        param.durationSeconds = 30000;
        param.packageName = getPackageName();
        param.packageSign = "TODO: 请配置签名 MD5";
        param.platform = "Android";
        param.schemeCode = "TODO: 请配置一键登录 SchemeCode";
        param.toString();
        // Runs on io and is observed on main. A response goes to NewLoginPhoneConsumer with the
        // toast flag, while an error shows ErrorView, toasts and dismisses the loading dialog.
        getApiService().getToken(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NewLoginPhoneConsumer(this, showInitSuccessToast), error->{
                    error.printStackTrace();
                    router.showCallback(ErrorView.class);
                    AppHelpers.toast(mContext, "网络异常，请稍后再试");
                    LoadingDialog.dismiss();
                });
    }


    /**
     * On success, keeps the response body in tokenBack, builds a new AlicomFusionBusiness and
     * initialises it with tokenBack.Model as the auth token. It then attaches
     * NewLoginPhoneAuthUiCallback as the UI callback and a CallbackDispatcher built with 13 as the
     * auth callback.
     */
    public static void onTokenResponse(NewLoginPhoneActivity activity, boolean showToast, BaseResponse<TokenBack> result) {
        activity.mErrorManager.getClass();
        if (ApiResponseUtil.isSuccess(result)) {
            if(showToast){
                AppHelpers.toast(activity.mContext, "初始化完成");
            }
            result.getData().toString();
            activity.tokenBack  =result.getData();
            activity.fusionBusiness = new AlicomFusionBusiness();
            AlicomFusionAuthToken fusionAuthToken = new AlicomFusionAuthToken();
            fusionAuthToken.setAuthToken(activity.tokenBack.Model);
            activity.fusionBusiness.initWithToken(activity.mContext,"TODO: 请配置一键登录 SchemeCode", fusionAuthToken);
            activity.fusionHelper = new NewLoginPhoneAuthUiCallback(activity);
        activity.fusionBusiness.setAlicomFusionAuthUICallBack(activity.fusionHelper);
            activity.fusionBusiness.setAlicomFusionAuthCallBack( new CallbackDispatcher(activity, 13));
        } else {
            // On failure, the page switches to ErrorView before the error is handled and the
            // dialog is closed.
            activity.router.showCallback(ErrorView.class);

            activity.mErrorManager.getClass();
            ApiResponseUtil.handleError(result);
            LoadingDialog.dismiss();
        }
    }

    // 快速登录方法
    public static void requestQuickLogin(NewLoginPhoneActivity activity){
            // onLoginResponse and onLoginError both dismiss this dialog.
            LoadingDialog.show(activity.mContext);

        HashMap<String, String> params = new HashMap<>();
        params.put("verifyToken", activity.verifyToken);
        // Defaults to an empty string when nothing is stored. onLoginResponse clears it after a
        // successful login, so it is not sent with later logins.
        String recommend = MMKV.defaultMMKV().getString("recommend", "");
        activity.getApiService().quickLogin( recommend, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NewLoginPhoneResultConsumer(activity, 1), new NewLoginPhoneResultConsumer(activity, 2));
    }

    public static void onLoginResponse(NewLoginPhoneActivity activity, BaseResponse result) {
        activity.mErrorManager.getClass();
        if (ApiResponseUtil.isSuccess(result)) {
            AppHelpers.toast(activity.mContext, "登录成功");
            MMKV.defaultMMKV().putString("recommend", "");
            //存储token
            PageIdResolver.saveToken(activity.mSetting, result.getData().toString());
            Objects.toString(result.getData());
            PageIdResolver.savePhone(activity.mSetting, "");
            RepositoryHolder.repository.getUserInfo2(null, true);
            Intent i = new Intent(activity.mContext, HomeActivity.class);
            // CLEAR_TASK together with NEW_TASK drops every activity in the current task, so back
            // from HomeActivity cannot reach the login screens.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(i);
            activity.finish();

        } else {
            activity.mErrorManager.getClass();
            ApiResponseUtil.handleError(result);
            // Clearing the token after a rejected login means a retry cannot resend it.
            activity.verifyToken = "";
        }
        LoadingDialog.dismiss();
    }

    public static void onLoginError(NewLoginPhoneActivity activity, Throwable error) {
        activity.verifyToken = "";
        error.printStackTrace();
        AppHelpers.toast(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * Errors from the verification step are handled exactly like login errors, including clearing
     * verifyToken.
     */
    public static void onVerifyError(NewLoginPhoneActivity activity, Throwable error) {
        onLoginError(activity, error);
    }

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(),false);
    }
}
