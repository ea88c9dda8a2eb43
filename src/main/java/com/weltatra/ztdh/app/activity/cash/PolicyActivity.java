package com.weltatra.ztdh.app.activity.cash;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.weltatra.ztdh.app.activity.setting.WebViewActivity;

/**
 * The VIP page's agreement ("isPolicy" true: the member service agreement) or payment notice
 * (false), shown by the web page screen from the protocol of that type.
 */
public class PolicyActivity extends WebViewActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        boolean isPolicy = getIntent().getBooleanExtra("isPolicy", true);
        getIntent().putExtra("type", isPolicy ? "VIP_AGREEMENT" : "PAY_NOTICE");
        getIntent().putExtra("name", isPolicy ? "会员服务协议" : "付款须知");
        super.onCreate(savedInstanceState);
    }
}
