/*
 * Click handler for the one-key login screen: type 0 tries to start the operator authentication
 * scene, and any other type switches to password login.
 */
package app.login.listener;

import android.view.View;

import common.ClickHandler;
import com.bumptech.glide.AppHelpers;
import com.weltatra.ztdh.app.activity.login.NewLoginPhoneActivity;

public final class NewLoginPhoneClickListener extends ClickHandler {
    public final int type;
    public final NewLoginPhoneActivity activity;

    public NewLoginPhoneClickListener(NewLoginPhoneActivity newLoginPhoneActivity, int type) {
        this.type = type;
        this.activity = newLoginPhoneActivity;
    }

    @Override
    public final void handleClick(View view) {
        int type = this.type;
        NewLoginPhoneActivity newLoginPhoneActivity = this.activity;
        switch (type) {
            case 0:
                // Unless the agreement checkbox is ticked, the only effect is a prompt passed to
                // AppHelpers.toast.
                if (newLoginPhoneActivity.mViewBinding.ckBox.isChecked()) {
                    // A missing fusionBusiness triggers a prompt and fetchToken(true), and the
                    // click ends there: the scene can only start once the token has arrived.
                    if (newLoginPhoneActivity.fusionBusiness == null) {
                        AppHelpers.toast(newLoginPhoneActivity.mContext, "初始化未完成，请稍等");
                        newLoginPhoneActivity.fetchToken(true);
                        break;
                    }
                    // running decides whether the current token can be used. When it is false the
                    // token is treated as expired, and fetchToken(true) reinitializes instead of
                    // starting the scene with appId.
                    if (newLoginPhoneActivity.running) {
                        newLoginPhoneActivity.fusionBusiness.startSceneWithTemplateId(newLoginPhoneActivity.mContext, newLoginPhoneActivity.appId);
                        break;
                    } else {
                        AppHelpers.toast(newLoginPhoneActivity.mContext, "token已过期,正在重新初始化");
                        newLoginPhoneActivity.fetchToken(true);
                        break;
                    }
                } else {
                    AppHelpers.toast(newLoginPhoneActivity.mContext, "请同意勾选协议");
                    break;
                }
            default:
                newLoginPhoneActivity.goToPasswordLogin();
                break;
        }
    }
}
