// Stand-in for the Aliyun fusion-auth SDK's AlicomFusionBusiness (one-key phone login). There is no
// carrier network here: a started scene lets the app restyle the page, then reports success with a
// verify token "onekey-" + a random UUID, which the backend stand-in accepts by that prefix. All
// callbacks arrive on the main thread.
package com.alicom.fusion.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alicom.fusion.auth.error.AlicomFusionEvent;
import com.alicom.fusion.auth.numberauth.FusionNumberAuthModel;
import com.alicom.fusion.auth.token.AlicomFusionAuthToken;

import java.util.UUID;

public class AlicomFusionBusiness {

    public static final String VERIFY_TOKEN_PREFIX = "onekey-";
    static final String NODE_PHONE_NUMBER_AUTH = "PHONE_NUMBER_AUTH";
    static final String CODE_SUCCESS = "000000";
    static final String CODE_TOKEN_INVALID = "600011";
    static final String CODE_SCENE_STOPPED = "700000";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AlicomFusionAuthCallBack callBack;
    private AlicomFusionAuthUICallBack uiCallBack;
    private boolean tokenValid;
    private String runningTemplateId;
    private boolean destroyed;

    public void initWithToken(Context context, String schemeCode, AlicomFusionAuthToken token) {
        mainHandler.post(() -> {
            if (callBack == null || destroyed) {
                return;
            }
            tokenValid = token != null && !TextUtils.isEmpty(token.getAuthToken());
            if (tokenValid) {
                callBack.onSDKTokenAuthSuccess();
            } else {
                callBack.onSDKTokenAuthFailure(token, new AlicomFusionEvent(CODE_TOKEN_INVALID, "sdk token invalid"));
            }
        });
    }

    public void setAlicomFusionAuthCallBack(AlicomFusionAuthCallBack callBack) {
        this.callBack = callBack;
    }

    public void setAlicomFusionAuthUICallBack(AlicomFusionAuthUICallBack uiCallBack) {
        this.uiCallBack = uiCallBack;
    }

    public void startSceneWithTemplateId(Context context, String templateId) {
        runningTemplateId = templateId;
        mainHandler.post(() -> {
            if (callBack == null || destroyed || !templateId.equals(runningTemplateId)) {
                return;
            }
            if (!tokenValid) {
                callBack.onVerifyFailed(new AlicomFusionEvent(CODE_TOKEN_INVALID, "sdk token invalid"), NODE_PHONE_NUMBER_AUTH);
                return;
            }
            if (uiCallBack != null) {
                uiCallBack.onPhoneNumberVerifyUICustomView(templateId, NODE_PHONE_NUMBER_AUTH, new FusionNumberAuthModel());
            }
            String verifyToken = VERIFY_TOKEN_PREFIX + UUID.randomUUID();
            callBack.onVerifySuccess(verifyToken, NODE_PHONE_NUMBER_AUTH, new AlicomFusionEvent(CODE_SUCCESS, "success"));
        });
    }

    public void continueSceneWithTemplateId(String templateId, boolean isSuccess) {
        if (!templateId.equals(runningTemplateId)) {
            return;
        }
        runningTemplateId = null;
        mainHandler.post(() -> {
            if (callBack != null && !destroyed) {
                callBack.onTemplateFinish(isSuccess
                        ? new AlicomFusionEvent(CODE_SUCCESS, "success")
                        : new AlicomFusionEvent(CODE_SCENE_STOPPED, "scene ended without login"));
            }
        });
    }

    public void stopSceneWithTemplateId(String templateId) {
        if (templateId != null && templateId.equals(runningTemplateId)) {
            runningTemplateId = null;
        }
    }

    public void destory() {
        destroyed = true;
        runningTemplateId = null;
        callBack = null;
        uiCallBack = null;
    }
}
