/*
 * Hands every launching intent, including one delivered to a running instance, to the WeChat API
 * held by SdkHolder, which calls back onReq or onResp. Both callbacks finish the activity.
 */
package com.weltatra.ztdh.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bumptech.glide.AppHelpers;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.weltatra.ztdh.app.activity.login.LoginCenterActivity;

import org.simple.eventbus.EventBus;

import util.SdkHolder;

/**
 * Where WeChat returns a sign-in answer: an authorised code goes to the login hub, which trades it
 * for a session.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkHolder.instance.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the newest intent rather than the one that created
        // the activity.
        setIntent(intent);
        SdkHolder.instance.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The code is posted under the login screen's tag, so only subscribers to that tag get
            // it; cancelled, denied or non-auth replies show the toast instead.
            EventBus.getDefault().post(((SendAuth.Resp) resp).code, LoginCenterActivity.WX_LOGIN_CODE);
        } else {
            AppHelpers.toast(this, "微信授权失败");
        }
        finish();
    }
}
