package com.weltatra.ztdh.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.listener.DispatchingListener;
import util.SdkHolder;

/**
 * Where WeChat returns a pay answer: it goes to the pay-result handling of the screen that sent the
 * pay request, as Alipay's answer does.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /** Set by the paying screen before it sends its pay request. */
    public static DispatchingListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkHolder.instance.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        SdkHolder.instance.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        DispatchingListener target = listener;
        listener = null;
        if (target != null && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            target.onSuccess();
        } else if (target != null) {
            target.onFail(resp.errStr);
        }
        finish();
    }
}
