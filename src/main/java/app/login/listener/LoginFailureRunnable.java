/*
 * Handles a failed one-key login for NewLoginPhoneActivity, reached as the target of a
 * CallbackDispatcher together with the SDK's AlicomFusionEvent. Every type calls LoadingDialog.dismiss
 * and reads the error code. Types 0 and 1 pass a failure message to AppHelpers.toast and always finish the
 * activity. Other types stop the authentication scene and finish only when activityRef is set and
 * not already finishing.
 */
package app.login.listener;

import android.app.Activity;

import com.alicom.fusion.auth.error.AlicomFusionEvent;
import com.bumptech.glide.AppHelpers;
import com.weltatra.ztdh.app.activity.login.NewLoginPhoneActivity;

import app.callback.CallbackDispatcher;
import loading.LoadingDialog;

public final class LoginFailureRunnable implements Runnable {
    public final int type;
    public final CallbackDispatcher holder;
    public final AlicomFusionEvent event;

    public LoginFailureRunnable(CallbackDispatcher callbackDispatcher, AlicomFusionEvent alicomFusionEvent, int type) {
        this.type = type;
        this.holder = callbackDispatcher;
        this.event = alicomFusionEvent;
    }

    @Override
    public final void run() {
        int type = this.type;
        AlicomFusionEvent alicomFusionEvent = this.event;
        CallbackDispatcher callbackDispatcher = this.holder;
        switch (type) {
            case 0: {
                LoadingDialog.dismiss();
                String tag = ((NewLoginPhoneActivity) callbackDispatcher.target).tag;
                alicomFusionEvent.getErrorCode();
                AppHelpers.toast(((NewLoginPhoneActivity) callbackDispatcher.target).mContext, "一键登录失败，请使用其他方式。");
                ((NewLoginPhoneActivity) callbackDispatcher.target).finish();
                break;
            }
            case 1: {
                LoadingDialog.dismiss();
                String tag = ((NewLoginPhoneActivity) callbackDispatcher.target).tag;
                alicomFusionEvent.getErrorCode();
                alicomFusionEvent.getErrorMsg();
                AppHelpers.toast(((NewLoginPhoneActivity) callbackDispatcher.target).mContext, "一键登录失败，请使用其他方式。");
                ((NewLoginPhoneActivity) callbackDispatcher.target).finish();
                break;
            }
            default: {
                LoadingDialog.dismiss();
                String tag = ((NewLoginPhoneActivity) callbackDispatcher.target).tag;
                alicomFusionEvent.getErrorCode();
                NewLoginPhoneActivity newLoginPhoneActivity = (NewLoginPhoneActivity) callbackDispatcher.target;
                // The scene is stopped by appId before the finish check, so the SDK page is torn
                // down even when finish is skipped.
                newLoginPhoneActivity.fusionBusiness.stopSceneWithTemplateId(newLoginPhoneActivity.appId);
                Activity activity = ((NewLoginPhoneActivity) callbackDispatcher.target).activityRef;
                // A null activityRef, or one already finishing, skips finish, so finish is not
                // called a second time on a closing screen.
                if (activity != null && !activity.isFinishing()) {
                    ((NewLoginPhoneActivity) callbackDispatcher.target).finish();
                }
                break;
            }
        }
    }
}
