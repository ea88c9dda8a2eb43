// Stand-in for the WeChat open SDK's API object, with no WeChat app to talk to: a sign-in request
// is answered with an authorisation code "wx-" + a random UUID (the backend stand-in accepts that
// prefix), a pay request is answered as cancelled (not paid). As WeChat does, the answer is
// delivered by starting the app's <package>.wxapi.WXEntryActivity (WXPayEntryActivity for pay),
// which passes its intent to handleIntent.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

final class StandInWXAPI implements IWXAPI {

    static final String WECHAT_PACKAGE = "com.tencent.mm";
    static final String AUTH_CODE_PREFIX = "wx-";

    private final Context context;
    private final String appId;
    private boolean registered;

    StandInWXAPI(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        registered = appId != null && appId.equals(this.appId);
        return registered;
    }

    @Override
    public boolean isWXAppInstalled() {
        // Any launchable package with WeChat's name counts as installed; the WeChat SDK also
        // checks that package's signature.
        return context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE) != null;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!registered || req == null) {
            return false;
        }
        BaseResp resp;
        String entryActivity;
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp authResp = new SendAuth.Resp();
            authResp.errCode = BaseResp.ErrCode.ERR_OK;
            authResp.code = AUTH_CODE_PREFIX + UUID.randomUUID();
            authResp.state = ((SendAuth.Req) req).state;
            resp = authResp;
            entryActivity = ".wxapi.WXEntryActivity";
        } else if (req instanceof PayReq) {
            PayResp payResp = new PayResp();
            payResp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            payResp.errStr = "payment not made";
            payResp.prepayId = ((PayReq) req).prepayId;
            payResp.extData = ((PayReq) req).extData;
            resp = payResp;
            entryActivity = ".wxapi.WXPayEntryActivity";
        } else {
            return false;
        }
        resp.transaction = req.transaction;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Intent intent = new Intent()
                .setClassName(context.getPackageName(), context.getPackageName() + entryActivity)
                .putExtras(extras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Gives false when the app declares no matching entry activity; the WeChat SDK does not
        // check for one when sending.
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> context.startActivity(intent));
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey("_wxapi_command_type")) {
            return false;
        }
        int type = extras.getInt("_wxapi_command_type");
        if (type == SendAuth.COMMAND_TYPE) {
            handler.onResp(new SendAuth.Resp(extras));
            return true;
        }
        if (type == PayReq.COMMAND_TYPE) {
            handler.onResp(new PayResp(extras));
            return true;
        }
        // Other command types give false, including WeChat requests the SDK would pass to onReq;
        // this stub never calls onReq.
        return false;
    }
}
