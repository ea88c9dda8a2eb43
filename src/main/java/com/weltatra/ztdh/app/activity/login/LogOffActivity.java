/*
 * Shows the log-off notice, fetched under NOTICE_FLAG, in a WebView, and lets the user submit or
 * withdraw an account log-off request with one button. logOffRequested decides which API
 * confirmLogOff calls. Only a successful response flips it, and the same response relabels the
 * button; any failure leaves both as they were. Each result and error handler dismisses the
 * loading dialog that confirmLogOff shows.
 */
package com.weltatra.ztdh.app.activity.login;

import android.os.Bundle;
import android.webkit.WebSettings;

import com.bumptech.glide.AppHelpers;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.ProtocolBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.base.ResultCallback;
import com.weltatra.ztdh.app.databinding.AcLogoffBinding;

import api.ApiResponseUtil;
import apm.util.ApmUtils;
import app.login.listener.LogOffClickListener;
import app.login.listener.LogOffResultConsumer;
import app.login.listener.LogOffWebViewClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loading.LoadingDialog;

/**
 * Account log-off: shows the log-off notice and sends the request; once sent, the same button
 * withdraws it.
 */
public class LogOffActivity extends BaseActivity<AcLogoffBinding> {
    public static final String NOTICE_FLAG = "LOGOFF";

    /**
     * Starts false, so a new instance of the screen always offers to submit. It is not read back
     * from the server here.
     */
    public boolean logOffRequested;
    /** Whether the last link opened inside the page (true) or was handed to the system. */
    public boolean openedInside;

    public static void markInternal(LogOffActivity activity) {
        activity.openedInside = true;
    }

    public static void markExternal(LogOffActivity activity) {
        activity.openedInside = false;
    }

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.title.setText("注销账号");
        mViewBinding.titleLayout.leftIv.setOnClickListener(new LogOffClickListener(this, 0));
    }

    @Override
    public final void initView() {
        mViewBinding.webView.setBackgroundColor(getColor(R.color.main_color_night));
        WebSettings settings = mViewBinding.webView.getSettings();
        // JavaScript is enabled for the notice HTML. The utf-8 default matches the encoding passed
        // to loadDataWithBaseURL below.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        mViewBinding.webView.setWebViewClient(new LogOffWebViewClient(this));
        mViewBinding.tvConfirm.setOnClickListener(new LogOffClickListener(this, 1));
    }

    @Override
    public final void bodyMethod() {
        RepositoryHolder.repository.getProtocol2(NOTICE_FLAG, new ResultCallback() {
            @Override
            public void onError(Exception error) {
                error.printStackTrace();
                AppHelpers.toast(mContext, "网络异常，请稍后再试");
            }

            @Override
            public void onResult(Object result, boolean fromCache) {
                // With a null base URL, WebView uses about:blank, so relative links in the notice
                // resolve against it.
                mViewBinding.webView.loadDataWithBaseURL(null, ((ProtocolBack) result).content, "text/html", "utf-8", null);
            }
        }, false);
    }

    public static void confirmLogOff(LogOffActivity activity) {
        // Shown before either branch. Every handler below dismisses it.
        LoadingDialog.show(activity.mContext);
        // True after a successful submission, so the same tap now withdraws it.
        if (activity.logOffRequested) {
            activity.getApiService().cancelLogOff()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LogOffResultConsumer(activity, 2), new LogOffResultConsumer(activity, 3))
                    .isDisposed();
        } else {
            activity.getApiService().logOff()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LogOffResultConsumer(activity, 0), new LogOffResultConsumer(activity, 1))
                    .isDisposed();
        }
    }

    public static void onLogOffResult(LogOffActivity activity, BaseResponse response) {
        LoadingDialog.dismiss();
        if (ApiResponseUtil.isSuccess(response)) {
            // The flag and the label change only after the server confirms success.
            activity.logOffRequested = true;
            activity.mViewBinding.tvConfirm.setText("撤销注销");
            AppHelpers.toast(activity.mContext, "已提交注销申请");
        } else {
            // A failed response leaves logOffRequested and the button text unchanged.
            ApiResponseUtil.handleError(response);
        }
    }

    public static void onLogOffError(LogOffActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        LoadingDialog.dismiss();
        AppHelpers.toast(activity.mContext, "网络异常，请稍后再试");
    }

    public static void onCancelResult(LogOffActivity activity, BaseResponse response) {
        LoadingDialog.dismiss();
        if (ApiResponseUtil.isSuccess(response)) {
            activity.logOffRequested = false;
            activity.mViewBinding.tvConfirm.setText("申请注销");
            AppHelpers.toast(activity.mContext, "已撤销注销申请");
        } else {
            ApiResponseUtil.handleError(response);
        }
    }

    public static void onCancelError(LogOffActivity activity, Throwable throwable) {
        // Withdrawal errors get the same handling as submission errors: stack trace, dialog
        // dismissed, network toast.
        onLogOffError(activity, throwable);
    }
}
