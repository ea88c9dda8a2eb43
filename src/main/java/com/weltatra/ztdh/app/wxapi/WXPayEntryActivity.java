package com.weltatra.ztdh.app.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import app.listener.DispatchingListener;

/**
 * Where WeChat returns a pay answer: it goes to the pay-result handling of the screen that sent the
 * pay request, as Alipay's answer does.
 */
public class WXPayEntryActivity extends WXEntryActivity {
    /** Set by the paying screen before it sends its pay request. */
    public static DispatchingListener listener;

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
