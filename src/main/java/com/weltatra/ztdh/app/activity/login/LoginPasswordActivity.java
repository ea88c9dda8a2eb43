/*
 * Takes the phone number from the intent, masks it for display and focuses a code field whose
 * finished input leads to a phone-code login. A java.util.Timer drives the resend countdown.
 * LoginPasswordCountdownTask mode 1 is scheduled every second, and showCountdown renders
 * countdownSeconds and stops the timer once it reaches zero. startCountdown cancels any running
 * timer first and onDestroy cancels it as well, so only one timer is ever kept in countdownTimer
 * and none is left running after the screen is destroyed. Resend and login each go through Rx with
 * a success and an error consumer.
 */
package com.weltatra.ztdh.app.activity.login;

import android.content.Intent;
import android.graphics.Color;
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
import com.weltatra.ztdh.app.databinding.AcLoginPasswordBinding;

import java.util.HashMap;
import java.util.Timer;

import api.ApiResponseUtil;
import apm.util.ApmUtils;
import app.login.listener.LoginPasswordClickListener;
import app.login.listener.LoginPasswordCodeListener;
import app.login.listener.LoginPasswordCountdownTask;
import app.login.listener.LoginPasswordResultConsumer;
import common.PageIdResolver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loading.LoadingDialog;

/**
 * Code entry after LoginPhoneActivity asked for an SMS code: the full code signs in, and the
 * resend link is held back by a 60-second countdown.
 */
public class LoginPasswordActivity extends BaseActivity<AcLoginPasswordBinding> {
    /**
     * Read from the "phone" extra. It is the number sent with both resend and login, and it is
     * saved after a successful login.
     */
    public String phone;
    /**
     * Null whenever no countdown runs. Only startCountdown creates it and only stopCountdown
     * clears it.
     */
    public Timer countdownTimer;
    /**
     * Remaining seconds shown on the resend link. It is set to 60 before each call to
     * startCountdown.
     */
    public long countdownSeconds;

    /**
     * Gives code outside this class the binding of a given activity.
     */
    public static AcLoginPasswordBinding bindingOf(LoginPasswordActivity activity) {
        return activity.mViewBinding;
    }

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
        phone = getIntent().getStringExtra("phone");
        // Masking needs exactly 11 characters. For 13812345678 it shows 138****5678: the first
        // three digits, then everything from index 7. Any other length leaves the layout's text in
        // place.
        if (phone != null && phone.length() == 11) {
            mViewBinding.tvPhone.setText("验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7));
        }
    }

    @Override
    public final void initView() {
        mViewBinding.titleLayout.leftIv.setVisibility(View.GONE);
        mViewBinding.titleLayout.rightIv.setImageResource(R.drawable.icon_white_close);
        mViewBinding.titleLayout.rightIv.setOnClickListener(new LoginPasswordClickListener(this, 0));
        mViewBinding.tvResend.setOnClickListener(new LoginPasswordClickListener(this, 1));
        mViewBinding.etCode.setOnTextFinishListener(new LoginPasswordCodeListener(this));
        mViewBinding.etCode.setFocusable(true);
        mViewBinding.etCode.setFocusableInTouchMode(true);
        mViewBinding.etCode.requestFocus();
        // Mode 0 of the same task class runs once, 200 ms after focus was requested above.
        mViewBinding.etCode.postDelayed(new LoginPasswordCountdownTask(this, 0), 200);
        // The countdown starts right away because the first code was sent before this screen
        // opened.
        countdownSeconds = 60;
        startCountdown();
    }

    @Override
    public final void bodyMethod() {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling here stops timer ticks from reaching a destroyed screen.
        stopCountdown();
    }

    public final void startCountdown() {
        // Without this cancel, a resend during a running countdown would leave two timers ticking.
        stopCountdown();
        mViewBinding.tvResend.setEnabled(false);
        mViewBinding.tvResend.setTextColor(Color.parseColor("#8A8A8A"));
        countdownTimer = new Timer();
        // Delay 0 and a period of 1000 ms, so the first tick runs at once. Timer tasks run on the
        // timer's background thread, not on the main thread.
        countdownTimer.schedule(new LoginPasswordCountdownTask(this, 1), 0, 1000);
    }

    public final void stopCountdown() {
        // Does nothing when no timer exists, so repeated calls from showCountdown, startCountdown
        // and onDestroy do no harm.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /** One countdown step on the main thread; at zero the resend link is offered again. */
    public final void showCountdown() {
        // At 1 the link reads "1s…". At 0 or below it is enabled again, turned white and given its
        // resend text.
        if (countdownSeconds > 0) {
            mViewBinding.tvResend.setText(countdownSeconds + "s后重新发送");
        } else {
            stopCountdown();
            mViewBinding.tvResend.setEnabled(true);
            mViewBinding.tvResend.setTextColor(Color.WHITE);
            mViewBinding.tvResend.setText("重新发送");
        }
    }

    /**
     * Uses the stored phone rather than a field. The countdown restarts only once the server
     * confirms the send.
     */
    public static void resendCode(LoginPasswordActivity activity) {
        LoadingDialog.show(activity.mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", activity.phone);
        activity.getApiService().getPhoneCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginPasswordResultConsumer(activity, 0), new LoginPasswordResultConsumer(activity, 1))
                .isDisposed();
    }

    public static void onSendCodeSuccess(LoginPasswordActivity activity, BaseResponse response) {
        LoadingDialog.dismiss();
        if (ApiResponseUtil.isSuccess(response)) {
            // A confirmed send resets the count to 60 and restarts the timer. A failed send leaves
            // the link enabled for another try.
            activity.countdownSeconds = 60;
            activity.startCountdown();
        } else {
            ApiResponseUtil.handleError(response);
        }
    }

    public static void onSendCodeError(LoginPasswordActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        LoadingDialog.dismiss();
        AppHelpers.toast(activity.mContext, "网络异常，请稍后再试");
    }

    /**
     * The code is trimmed before sending. The stored referral value goes with the request and is
     * cleared only after success.
     */
    public static void loginWithCode(LoginPasswordActivity activity, String code) {
        LoadingDialog.show(activity.mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", activity.phone);
        params.put("code", code.trim());
        String recommend = MMKV.defaultMMKV().getString("recommend", "");
        activity.getApiService().phoneLogin(recommend, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginPasswordResultConsumer(activity, 2), new LoginPasswordResultConsumer(activity, 3))
                .isDisposed();
    }

    public static void onLoginSuccess(LoginPasswordActivity activity, BaseResponse response) {
        LoadingDialog.dismiss();
        if (ApiResponseUtil.isSuccess(response)) {
            AppHelpers.toast(activity.mContext, "登录成功");
            MMKV.defaultMMKV().putString("recommend", "");
            // Here the data itself is the token, whereas the WeChat reply wraps it in a map under
            // "token".
            String token = String.valueOf(response.getData());
            PageIdResolver.saveToken(activity.mSetting, token);
            // The phone is saved as well, which the WeChat path does not do.
            PageIdResolver.savePhone(activity.mSetting, activity.phone);
            ApiFactory.apiHeaderToken = token;
            RepositoryHolder.repository.getUserInfo2(null, true);
            Intent intent = new Intent(activity.mContext, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // A rejected code is erased from the field so the user can type a new one.
            activity.mViewBinding.etCode.setText("");
            ApiResponseUtil.handleError(response);
        }
    }

    public static void onLoginError(LoginPasswordActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        LoadingDialog.dismiss();
        AppHelpers.toast(activity.mContext, "网络异常，请稍后再试");
    }
}
