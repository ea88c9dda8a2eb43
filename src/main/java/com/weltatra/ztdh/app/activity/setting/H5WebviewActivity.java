/*
 * Shows a web page in a WebView, taking its title and address from the intent extras "title" and
 * "url". initHeadView reads both extras, initView configures the WebView settings and attaches its
 * client objects, and bodyMethod shows a loading indicator and loads the address. bodyMethod
 * depends on url having been read in initHeadView first. If the extra is missing, url is null.
 */
package com.weltatra.ztdh.app.activity.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;

import app.listeners.SwitchClickListener;
import settings.SettingWebViewClient;

import apm.util.ApmUtils;

import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcWebViewBinding;

import webchrome.WebChromeListener;

import loading.LoadingDialog;

public class H5WebviewActivity extends BaseActivity<AcWebViewBinding> {
    public String title;

    public static void logWebViewTag(H5WebviewActivity activity) {
        String tag = activity.TAG;
    }

    public static void logChromeTag(H5WebviewActivity activity) {
        String tag = activity.TAG;
    }

    @Override
    public void initView() {
        mViewBinding.webView.setBackgroundColor(Color.parseColor("#0f0f0f"));
        WebSettings settings = mViewBinding.webView.getSettings();
        // JavaScript and DOM storage are enabled so that pages relying on script and local storage
        // can run.
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true);//本地存储权限
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDisplayZoomControls(false);
        // With MIXED_CONTENT_NEVER_ALLOW, http sub-resources are not loaded inside an https page.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Text renders at 90 percent of the WebView's default size.
        settings.setTextZoom(90);

        // Both the page client and the chrome client receive this activity, and the chrome
        // listener is built with 3.
        mViewBinding.webView.setWebViewClient(new SettingWebViewClient(this));
        mViewBinding.webView.setWebChromeClient(new WebChromeListener(this, 3));
    }

    @Override
    public void bodyMethod() {
        LoadingDialog.show(mContext);
        // url holds whatever initHeadView read from the intent.
        mViewBinding.webView.loadUrl(url);
    }

    public static final int defaultCode = 0;
    public String url;



    @Override
    public void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(new SwitchClickListener(this, 6));
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        mViewBinding.titleLayout.title.setText(title);
    }

}
