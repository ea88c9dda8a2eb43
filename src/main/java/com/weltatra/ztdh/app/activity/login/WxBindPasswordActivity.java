/*
 * Binds a phone number, received with a token through the launching Intent, by submitting a typed
 * verification code, and can request a new code with a 60-second resend countdown. initHeadView
 * reads phone and token and shows a masked number. initView wires close and resend, hooks the code
 * field's finish listener, focuses the field and starts the countdown. bindPhone sends phone and
 * code to bingPhone. On success, onBindSuccess saves the Intent's token and phone and opens
 * HomeActivity on a cleared task; code 500 opens an AgreementPopupView, and other failures toast
 * the server message.
 */
package com.weltatra.ztdh.app.activity.login;

import loading.LoadingDialog;

import api.ApiResponseUtil;
import common.PageIdResolver;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.AppHelpers;
import com.google.android.material.navigation.b;
import com.lxj.xpopup.core.BasePopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.databinding.AcLoginPasswordBinding;
import com.tencent.mmkv.MMKV;

import config.AgreementDialogConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Timer;

import app.listeners.AgreementPopupView;


import app.login.listener.WxBindPasswordBackClickListener;
import app.login.listener.WxBindPasswordResultConsumer;
import app.login.listener.WxBindPasswordTask;
import com.library.net.bean.BaseResponse;

import apm.util.ApmUtils;

public class WxBindPasswordActivity extends BaseActivity<AcLoginPasswordBinding> {
    /**
     * Both come from the launching Intent in initHeadView. phone is sent with every request, and
     * token is persisted only after a successful bind.
     */
    public String phone, token;
    public Timer countdownTimer;
    /**
     * Remaining resend seconds: set to 60 before each startCountdown and zeroed when the screen is
     * left through back or destroy.
     */
    public long countdownSeconds;

    // 提交验证码绑定手机号
    public static void bindPhone(WxBindPasswordActivity activity, CharSequence code) {
        // The code is trimmed before sending, while phone is the field set in initHeadView.
        // Consumers 2 and 3 take the response and the error, distinct from the 0 and 1 used by
        // sendPhoneCode.
        String input = code.toString();
        LoadingDialog.show(activity.mContext, true);
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", activity.phone);
        params.put("code", input.trim());
        activity.getApiService().bingPhone(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WxBindPasswordResultConsumer(activity, 2), new WxBindPasswordResultConsumer(activity, 3));
    }

    public static void onBindSuccess(WxBindPasswordActivity activity, BaseResponse result) {
        activity.mErrorManager.getClass();
        // The session token saved here is the one from the Intent, not from this response, and the
        // stored recommend value is cleared.
        if (ApiResponseUtil.isSuccess(result)) {
            AppHelpers.toast(activity.mContext, "绑定成功");
            MMKV.defaultMMKV().putString("recommend", "");
            PageIdResolver.saveToken(activity.mSetting, activity.token);
            PageIdResolver.savePhone(activity.mSetting, activity.phone);
            RepositoryHolder.repository.getUserInfo2(null, true);
            Intent intent = new Intent(activity.mContext, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else if (result.getCode() == 500) {
            // A 500 response opens AgreementPopupView built with 2 and this activity, using a
            // shadowed background.
            AgreementDialogConfig config = new AgreementDialogConfig();
            Boolean enabled = Boolean.TRUE;
            config.hasShadowBg = enabled;
            Boolean disabled = Boolean.FALSE;
            config.atView = null;
            config.popupPosition = null;
            // navigationBarColor and enableDrag are set again below. The values that
            // take effect are main_color_night and false, with back press dismissing
            // the popup and outside touch not dismissing it.
            config.navigationBarColor = 0;
            config.enableDrag = true;
            config.dismissOnBackPressed = enabled;
            config.dismissOnTouchOutside = disabled;
            config.navigationBarColor = activity.getColor(R.color.main_color_night);
            config.enableDrag = false;
            config.hasShadowBg = enabled;
            BasePopupView popupView = new AgreementPopupView(2, activity, activity);
            popupView.popupInfo = config;
            popupView.show();
        } else {
            // Any other failure shows the server's message as given.
            AppHelpers.toast(activity.mContext, result.getMsg());
        }
        // Reached on all three branches, so the dialog from bindPhone always closes once a
        // response arrives.
        LoadingDialog.dismiss();
    }

    public static void onBindError(WxBindPasswordActivity activity, Throwable error) {
        error.printStackTrace();
        AppHelpers.toast(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    // 重新发送验证码
    public static void sendPhoneCode(WxBindPasswordActivity activity) {
        LoadingDialog.show(activity.mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", activity.phone);
        activity.getApiService().getPhoneCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WxBindPasswordResultConsumer(activity, 0), new WxBindPasswordResultConsumer(activity, 1));
    }

    /**
     * Restarts the countdown at 60 only when the server accepts the resend. A rejected request
     * goes to handleError and leaves the countdown state as it was.
     */
    public static void onSendCodeSuccess(WxBindPasswordActivity activity, BaseResponse result) {
        activity.mErrorManager.getClass();
        if (ApiResponseUtil.isSuccess(result)) {
            activity.countdownSeconds = 60;
            activity.startCountdown();
        } else {
            activity.mErrorManager.getClass();
            ApiResponseUtil.handleError(result);
        }
        LoadingDialog.dismiss();
    }

    public static void onSendCodeError(WxBindPasswordActivity activity, Throwable error) {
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
        Intent it = getIntent();
        phone = it.getStringExtra("phone");
        token = it.getStringExtra("token");
        // Masks the middle four digits of an 11-character number: 13812345678 becomes 138****5678,
        // with substring(7) taking the last four. Other lengths leave tvPhone unchanged. The
        // "phone" extra must be present, because length() is called on it directly.
        if (phone.length() == 11) {
            String s1 = phone.substring(0, 3);
            String s2 = phone.substring(7);
            String summary = "验证码已发送至" + s1 + "****" + s2;
            mViewBinding.tvPhone.setText(summary);
        }
    }

    @Override
    public final void initView() {
        mViewBinding.titleLayout.leftIv.setVisibility(View.GONE);
        mViewBinding.titleLayout.rightIv.setImageResource(R.drawable.icon_white_close);
        mViewBinding.titleLayout.rightIv.setOnClickListener(new WxBindPasswordBackClickListener(this, 0));
        mViewBinding.tvResend.setOnClickListener(new WxBindPasswordBackClickListener(this, 1));
        mViewBinding.etCode.setOnTextFinishListener(new b(this, 8));
        mViewBinding.etCode.setFocusable(true);
        mViewBinding.etCode.setFocusableInTouchMode(true);
        mViewBinding.etCode.requestFocus();
        mViewBinding.etCode.postDelayed(new WxBindPasswordTask(this, 0), 200);
        // The countdown starts at 60 as soon as the screen opens, without sending a new code
        // request here.
        countdownSeconds = 60;
        startCountdown();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Nulling the field after cancel lets onDestroy run the same cleanup again without
        // touching a cancelled Timer.
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
        // 重置数值
        this.countdownSeconds = 0;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // 重置数值
        countdownSeconds = 0;
    }

    // 启动倒计时
    public final void startCountdown() {
        mViewBinding.tvResend.setTextColor(Color.parseColor("#8A8A8A")); // 灰色
        // A delay of 0 with a period of 1000 runs WxBindPasswordTask(this, 1) at once and then
        // every second, on the Timer's own thread rather than the main thread.
        countdownTimer = new Timer();
        // 每1000毫秒（1秒）执行一次
        countdownTimer.schedule(new WxBindPasswordTask(this, 1), 0, 1000);
    }
}
