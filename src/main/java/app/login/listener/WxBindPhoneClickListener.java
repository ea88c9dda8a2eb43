/*
 * Click handler for the WeChat bind-phone screen. Mode zero finishes the activity. Any other mode
 * validates the phone field before asking the activity to request a verification code, and it
 * stops at the first failed check after passing a message to AppHelpers.toast.
 */
package app.login.listener;

import android.text.TextUtils;
import android.view.View;

import com.weltatra.ztdh.app.activity.login.WxBindPhoneActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import common.ClickHandler;

/**
 * 微信绑定手机号页面点击监听器：
 * <ul>
 *   <li>mode 0：finish()</li>
 *   <li>其他：校验手机号非空且格式正确后调用 {@code requestCode}</li>
 * </ul>
 */
public final class WxBindPhoneClickListener extends ClickHandler {

    public final WxBindPhoneActivity activity;
    /** 0 = finish，其他 = 校验手机号并获取验证码 */
    public final int mode;

    public WxBindPhoneClickListener(WxBindPhoneActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void handleClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                // The emptiness check uses the raw text without trimming, so a field of spaces
                // passes here and is then rejected by the pattern below.
                if (TextUtils.isEmpty(activity.mViewBinding.etPhone.getText().toString())) {
                    com.bumptech.glide.AppHelpers.toast(activity.mContext, "请输入手机号");
                } else {
                    String phone = activity.mViewBinding.etPhone.getText().toString();
                    // Eleven digits in total: a three-digit prefix from the listed groups followed
                    // by exactly eight digits. For example, 13812345678 matches through 13[0-9],
                    // while 12012345678 and the ten-digit 1381234567 do not.
                    String check = "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|16[2,5-7]|172|19[1,2,5-9]|(147))\\d{8}$";
                    Matcher matcher = Pattern.compile(check).matcher(phone);
                    if (!matcher.matches()) {
                        com.bumptech.glide.AppHelpers.toast(activity.mContext, "请输入正确的手机号");
                    } else {
                        // The activity is only asked for a code once both checks have passed.
                        WxBindPhoneActivity.requestCode(activity);
                    }
                }
                break;
        }
    }
}
