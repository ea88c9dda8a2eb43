/*
 * Click handler for the phone login screen, where the type passed in picks one of six actions. It
 * closes the screen, switches to NewLoginPhoneActivity, or starts a WeChat authorization. It can
 * also validate the phone number before requesting a code, or open the user agreement or privacy
 * policy in WebViewActivity.
 */
package app.login.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import common.ClickHandler;
import util.SdkHolder;
import util.WeChatApiHolder;
import com.bumptech.glide.AppHelpers;
import com.weltatra.ztdh.app.activity.login.LoginPhoneActivity;
import com.weltatra.ztdh.app.activity.login.NewLoginPhoneActivity;
import com.weltatra.ztdh.app.activity.setting.WebViewActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.regex.Pattern;

public final class LoginPhoneClickListener extends ClickHandler {
    public final int type;
    public final LoginPhoneActivity activity;

    public LoginPhoneClickListener(LoginPhoneActivity loginPhoneActivity, int type) {
        this.type = type;
        this.activity = loginPhoneActivity;
    }

    @Override
    public final void handleClick(View view) {
        int type = this.type;
        LoginPhoneActivity loginPhoneActivity = this.activity;
        switch (type) {
            case 0:
                loginPhoneActivity.finish();
                break;
            case 1:
                // Starts the one-key login screen and then finishes this one, so going back does
                // not return here.
                loginPhoneActivity.startActivity(new Intent(loginPhoneActivity.mContext, NewLoginPhoneActivity.class));
                loginPhoneActivity.finish();
                break;
            case 2:
                // WeChat authorization request for login
                WeChatApiHolder api = SdkHolder.instance;
                // Sends an authorization request through the shared WeChat API object held by
                // SdkHolder, with a fixed scope and state string.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "niu_niu_login";
                api.api.sendReq(req);
                break;
            case 3:
                // An empty field stops here: a prompt is passed to AppHelpers.toast and no code is requested.
                if (TextUtils.isEmpty(loginPhoneActivity.mViewBinding.etPhone.getText().toString())) {
                    AppHelpers.toast(loginPhoneActivity.mContext, "请输入手机号");
                    break;
                } else {
                    // The number must be 11 digits, a listed three-digit prefix followed by
                    // exactly eight digits. For example, 13812345678 matches (138 then 12345678),
                    // while 1381234567 fails with only seven digits after the prefix.
                    if (Pattern.compile("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|16[2,5-7]|172|19[1,2,5-9]|(147))\\d{8}$").matcher(loginPhoneActivity.mViewBinding.etPhone.getText().toString()).matches()) {
                        LoginPhoneActivity.startModifyPassActivity(loginPhoneActivity);
                        break;
                    } else {
                        AppHelpers.toast(loginPhoneActivity.mContext, "请输入正确的手机号");
                        break;
                    }
                }
            // Every path in case 3 ends in break, so control never falls through into case 4.
            case 4:
                // Both document links open WebViewActivity and differ only in the type and name
                // extras.
                Intent intent = new Intent(loginPhoneActivity.mContext, WebViewActivity.class);
                intent.putExtra("type", "PAID");
                intent.putExtra("name", "用户协议");
                loginPhoneActivity.startActivity(intent);
                break;
            // Every type above 4 opens the privacy policy.
            default:
                Intent privacyIntent = new Intent(loginPhoneActivity.mContext, WebViewActivity.class);
                privacyIntent.putExtra("type", "AGENT");
                privacyIntent.putExtra("name", "隐私政策");
                loginPhoneActivity.startActivity(privacyIntent);
                break;
        }
    }
}
