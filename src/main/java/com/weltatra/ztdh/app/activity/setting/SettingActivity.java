/*
 * Runs the settings screen. It reads the "pushEnable" flag from MMKV into a switch, shows the
 * cache size and the installed version name, and requests settings through
 * RepositoryHolder.repository. Each row gets a SettingActionClickListener or
 * SettingItemClickListener, built from this activity and an integer tag. Logging out is a chain:
 * logOut shows the loading dialog and calls the logout API. A 200 result clears the stored tokens
 * and requests a visitor token. The visitor result saves that token and finishes the screen. The
 * loading dialog stays open across both requests and is dismissed on every path that ends the
 * chain.
 */
package com.weltatra.ztdh.app.activity.setting;

import api.ApiResponseUtil;
import common.PageIdResolver;

import app.callback.CallbackDispatcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.bumptech.glide.AppHelpers;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.VisitorBack;
import com.library.net.http.ApiFactory;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.databinding.AcSettingBinding;
import com.tencent.mmkv.MMKV;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import loading.LoadingDialog;

import app.cash.callback.LoginSwitchListener;


import apm.util.ApmUtils;
import util.CacheUtils;

import settings.SettingActionClickListener;
import settings.SettingItemClickListener;
import settings.SettingResponseConsumer;

public class SettingActivity extends BaseActivity<AcSettingBinding> {

    /**
     * The value type takes when the intent has no "type" extra, and the value it is reset to after
     * the visitor token is stored.
     */
    private static final int TYPE_DEFAULT = 0;
    public int type;

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        // 设置状态栏模式
        ApmUtils.setLightStatusBar(getWindow(), false);
        // 返回
        mViewBinding.titleLayout.leftIv.setOnClickListener(new SettingActionClickListener(this, 0));
        mViewBinding.titleLayout.title.setText("设置");

        // Defaults to true when the key was never written, so on a fresh install the switch starts
        // checked.
        boolean notification = MMKV.defaultMMKV().getBoolean("pushEnable", true);
        mViewBinding.btnSwitch.setChecked(notification);
        mViewBinding.btnSwitch.setOnCheckedChangeListener(new LoginSwitchListener(this, 4));

        mViewBinding.filling.setOnClickListener(new SettingActionClickListener(this, 1));
    }

    @Override
    public final void initView() {
        type = getIntent().getIntExtra("type", TYPE_DEFAULT);

        // A failure to measure the cache is rethrown unchecked, so it aborts initView instead of
        // leaving the label blank.
        try {
            mViewBinding.tvCache.setText(CacheUtils.getCacheSize(mContext));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        //青少年模式
        mViewBinding.llYoung.setOnClickListener(new SettingItemClickListener(this, 0));

        //关于我们
        mViewBinding.llAboutUs.setOnClickListener(new SettingItemClickListener(this, 1));
        mViewBinding.llCache.setOnClickListener(new SettingActionClickListener(this, 2));


        // If the package lookup throws, versionName stays null and the version label is set with
        // null.
        String versionName = null;
        Context context = mContext;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewBinding.tvVersion.setText(versionName);

        mViewBinding.llVersion.setOnClickListener(new SettingActionClickListener(this, 3));

        //退出
        mViewBinding.tvExit.setOnClickListener(new SettingActionClickListener(this, 4));
        mViewBinding.rlLogoff.setOnClickListener(new SettingActionClickListener(this, 5));

        // The settings request uses callback tag 11 and passes false as its last argument.
        RepositoryHolder.repository.getSwitchConfig2(new CallbackDispatcher(this, 11), false);
    }

    @Override
    public final void bodyMethod() {
    }

    /**
     * Success needs two checks: ErrorManager.isSuccess and then code 200. Only a 200 response
     * clears the tokens and chains the visitor request. Any other code just dismisses the dialog
     * and shows the server message.
     */
    public static void onLogOutResult(SettingActivity activity, BaseResponse response) {
        if (ApiResponseUtil.isSuccess(response)) {
            if (response.getCode() == 200) {
                AppHelpers.toast(activity.mContext, "已退出登录");
                // Both tokens are overwritten with empty strings rather than removed. The login
                // token is written with commit, which is synchronous, and the visitor token with
                // apply, which is asynchronous.
                SharedPreferences.Editor mEditor = activity.mSetting.edit();
                mEditor.putString("login_header_token", "");
                mEditor.commit();
                SharedPreferences.Editor visitorEditor = activity.mSetting.edit();
                visitorEditor.putString("visitor_token", "");
                visitorEditor.apply();
                //获取游客token
                activity.getApiService()
                        .getVisitorInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SettingResponseConsumer(activity, 2), new SettingResponseConsumer(activity, 3));
            } else {
                LoadingDialog.dismiss();
                AppHelpers.toast(activity.mContext, response.getMsg());
            }
        } else {
            LoadingDialog.dismiss();
            ApiResponseUtil.handleError(response);
        }
    }

    /**
     * On success, the new token is stored in the static ApiFactory.apiHeaderToken and also
     * persisted through PageIdResolver.saveVisitorToken. type is reset to TYPE_DEFAULT, and the
     * settings screen closes.
     */
    public static void onVisitorInfoResult(SettingActivity activity, BaseResponse response) {
        if (ApiResponseUtil.isSuccess(response)) {
            LoadingDialog.dismiss();
            activity.type = TYPE_DEFAULT;
            ((VisitorBack) response.getData()).toString();
            String token = ApiFactory.apiHeaderToken = ((VisitorBack) response.getData()).token;
            PageIdResolver.saveVisitorToken(activity.mSetting, token);
            activity.finish();
        } else {
            LoadingDialog.dismiss();
            ApiResponseUtil.handleError(response);
        }
    }

    public static void onVisitorInfoError(SettingActivity activity, Throwable throwable) {
        LoadingDialog.dismiss();
        throwable.printStackTrace();
        AppHelpers.toast(activity.mContext, "网络异常，请稍后再试");
    }

    public static void openAboutUs(SettingActivity activity) {
        activity.startActivity(new Intent(activity.mContext, AboutusActivity.class));
    }

    public static void onLogOutError(SettingActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        LoadingDialog.dismiss();
        AppHelpers.toast(activity.mContext, "网络异常，请稍后再试");
    }

    /**
     * 注销操作
     */
    public static void logOut(SettingActivity activity) {

        // The dialog is shown before the request is subscribed, and every terminal handler in the
        // chain dismisses it.
        LoadingDialog.show(activity.mContext);

        activity.getApiService()
                .logOut()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SettingResponseConsumer(activity, 0), new SettingResponseConsumer(activity, 1));
    }

}
