/*
 * Click handler for the main login screen, with one instance per control and the action fixed by
 * mode. It can close the screen, open one of two phone-login screens, start WeChat authorisation
 * through the shared SDK holder, or show the user agreement or privacy policy. WeChat login and
 * LoginPhoneActivity are gated on the agreement checkbox. When that box is unchecked, a prompt is
 * passed to AppHelpers.toast and nothing else happens. NewLoginPhoneActivity opens without that check.
 */
package app.login.listener;

import android.content.Intent;
import android.view.View;

import com.weltatra.ztdh.app.activity.login.LoginCenterActivity;
import com.weltatra.ztdh.app.activity.login.LoginPhoneActivity;
import com.weltatra.ztdh.app.activity.login.NewLoginPhoneActivity;
import com.weltatra.ztdh.app.activity.setting.WebViewActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import common.ClickHandler;
import util.SdkHolder;
import util.WeChatApiHolder;

/**
 * 登录页面（LoginCenterActivity）点击监听器：
 * <ul>
 *   <li>0：finish()</li>
 *   <li>1：跳转 {@link NewLoginPhoneActivity}</li>
 *   <li>2：已勾选协议时发起微信授权，否则提示</li>
 *   <li>3：已勾选协议时跳转 {@link LoginPhoneActivity}，否则提示</li>
 *   <li>4：用户协议 → {@link WebViewActivity}</li>
 *   <li>其他：隐私政策 → {@link WebViewActivity}</li>
 * </ul>
 */
public final class LoginCenterClickListener extends ClickHandler {

    public final LoginCenterActivity activity;
    /**
     * 0 = finish，1 = NewLoginPhoneActivity，2 = 微信登录，3 = LoginPhoneActivity，
     * 4 = 用户协议，其他 = 隐私政策
     */
    public final int mode;

    public LoginCenterClickListener(LoginCenterActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void handleClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.startActivity(new Intent(activity.mContext, NewLoginPhoneActivity.class));
                break;
            case 2:
                // The checkbox is read at click time, so ticking it later is enough; no state is
                // kept in this listener.
                if (!activity.mViewBinding.ckBox.isChecked()) {
                    com.bumptech.glide.AppHelpers.toast(activity.mContext, "请同意勾选协议");
                } else {
                    // 调起微信 SDK 发起授权
                    WeChatApiHolder sdk = SdkHolder.instance;
                    final SendAuth.Req req = new SendAuth.Req();
                    // snsapi_userinfo is the WeChat authorisation scope. The state string travels
                    // with the request, and the SDK returns it with the response.
                    req.scope = "snsapi_userinfo";
                    req.state = "niu_niu_login";
                    // sendReq only hands the request over; the login result does not come back
                    // through this method.
                    sdk.api.sendReq(req);
                }
                break;
            case 3:
                if (!activity.mViewBinding.ckBox.isChecked()) {
                    com.bumptech.glide.AppHelpers.toast(activity.mContext, "请同意勾选协议");
                } else {
                    // Unlike the buttons that open NewLoginPhoneActivity, this one leaves the
                    // login screen open underneath.
                    activity.startActivity(new Intent(activity.mContext, LoginPhoneActivity.class));
                }
                break;
            case 4:
                Intent i1 = new Intent(activity.mContext, WebViewActivity.class);
                i1.putExtra("type", "PAID");
                i1.putExtra("name", "用户协议");
                activity.startActivity(i1);
                break;
            // Modes above four and negative modes all open the privacy policy.
            default:
                Intent i2 = new Intent(activity.mContext, WebViewActivity.class);
                i2.putExtra("type", "AGENT");
                i2.putExtra("name", "隐私政策");
                activity.startActivity(i2);
                break;
        }
    }
}
