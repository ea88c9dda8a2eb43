/*
 * Shows HTML content fetched from the server in a WebView. The title comes from the intent extra
 * "name" and the content type from "type". The "INIVT" type is fetched directly with getArticel.
 * Every other type goes through the repository's requestProtocol with callback tag 13.
 * onArticleResult renders the returned content as inline HTML. No loading dialog is involved, so
 * the error handler only logs and shows a toast.
 */
package com.weltatra.ztdh.app.activity.setting;

import app.callback.CallbackDispatcher;

import android.os.Bundle;
import android.webkit.WebSettings;

import com.bumptech.glide.AppHelpers;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.ProtocolBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.databinding.AcWebViewBinding;

import chrome.ActivityChromeClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;


import app.listeners.SwitchClickListener;

import api.ApiResponseUtil;

import apm.util.ApmUtils;

import app.settings.ui.ResponseConsumer;
import app.settings.ui.WebViewClientImpl;

public class WebViewActivity extends BaseActivity<AcWebViewBinding> {
    public String contentType;

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(new SwitchClickListener(this, 8));
        String name = getIntent().getStringExtra("name");
        mViewBinding.titleLayout.title.setText(name);
        contentType = getIntent().getStringExtra("type");
    }

    @Override
    public final void initView() {
        mViewBinding.webView.setBackgroundColor(getColor(R.color.main_color_night));
        //获取webview的控制器
        WebSettings mWebSetting = mViewBinding.webView.getSettings();
        // JavaScript and DOM storage are enabled, mixed http/https content is always allowed, and
        // text is scaled to 90 percent of the default 100.
        mWebSetting.setJavaScriptEnabled(true);
        mWebSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSetting.setDomStorageEnabled(true);
        //默认编码
        mWebSetting.setDefaultTextEncodingName("utf-8");
        mWebSetting.setDisplayZoomControls(false);
        //设置可以运行http和https混合内容
        mWebSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        //设置WebView中字体缩放的百分比 (默认是100)
        mWebSetting.setTextZoom(90);
        mViewBinding.webView.setWebViewClient(new WebViewClientImpl(this));

        mViewBinding.webView.setWebChromeClient(new ActivityChromeClient(this, 4));
    }

    @Override
    public final void bodyMethod() {

        // Calling equals on the constant means a missing "type" extra (null) falls through to the
        // repository branch.
        if ("INIVT".equals(contentType)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("essayEnum", contentType);

            getApiService()
                    .getArticel(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseConsumer(this, 0),
                            new ResponseConsumer(this, 1)).isDisposed();

        } else {
            RepositoryHolder.repository.getProtocol2(contentType, new CallbackDispatcher(this, 13), false);
        }


    }

    public static void onArticleError(WebViewActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        AppHelpers.toast(activity.mContext, "网络异常，请稍后再试");
    }

    public static void onArticleResult(WebViewActivity activity, BaseResponse response) {
        if (ApiResponseUtil.isSuccess(response)) {
            if (response.getCode() == 200) {
                // The HTML string from ProtocolBack.content is loaded with a null base URL as
                // text/html in utf-8.
                activity.mViewBinding.webView
                        .loadDataWithBaseURL(null, ((ProtocolBack) response.getData()).content, "text/html", "utf-8",
                                null);
            } else {
                AppHelpers.toast(activity.mContext, response.getMsg());
            }
        } else {
            ApiResponseUtil.handleError(response);
        }
    }

    /** How the last link was followed: 1 inside the page, 2 handed to the system. */
    public static int stateFlag;

    public static void onWebUrl(WebViewActivity activity) {
        stateFlag = 1;
    }

    public static void onExternalUrl(WebViewActivity activity) {
        stateFlag = 2;
    }

    public static void onPageStarted(WebViewActivity activity) {
        String tag = activity.TAG;
    }

    public static void onPageFinished(WebViewActivity activity) {
        String tag = activity.TAG;
    }

}
