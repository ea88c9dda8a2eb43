/*
 * Click handler for the account-and-password login screen, with one instance per button and the
 * action chosen by mode. It can finish the screen, open registration or forgot-password on top of
 * it, switch to one of two phone-login screens, or ask the activity to log in. The two phone-login
 * branches finish after starting the new screen, so the account screen does not stay on the back
 * stack.
 */
package app.login.listener;

import android.content.Intent;
import android.view.View;

import com.weltatra.ztdh.app.activity.login.LoginAccountActivity;
import com.weltatra.ztdh.app.activity.login.LoginAccountFrogetPassActivity;
import com.weltatra.ztdh.app.activity.login.LoginAccountRegistActivity;
import com.weltatra.ztdh.app.activity.login.LoginPhoneActivity;
import com.weltatra.ztdh.app.activity.login.NewLoginPhoneActivity;

import common.ClickHandler;

/**
 * 账号密码登录页面点击监听器：
 * <ul>
 *   <li>0：finish()</li>
 *   <li>1：跳转注册页</li>
 *   <li>2：跳转忘记密码页</li>
 *   <li>3：跳转 {@link NewLoginPhoneActivity} 并 finish()</li>
 *   <li>4：跳转 {@link LoginPhoneActivity} 并 finish()</li>
 *   <li>其他：调用 {@code LoginAccountActivity.login}</li>
 * </ul>
 */
public final class LoginAccountClickListener extends ClickHandler {

    public final LoginAccountActivity activity;
    /** 0 = finish，1 = 注册页，2 = 忘记密码页，3 = NewLoginPhoneActivity，4 = LoginPhoneActivity，其他 = 登录 */
    public final int mode;

    public LoginAccountClickListener(LoginAccountActivity activity, int mode) {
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
                // Registration and forgot-password are started without finishing, so pressing back
                // returns here.
                activity.startActivity(new Intent(activity.mContext, LoginAccountRegistActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity.mContext,
                        LoginAccountFrogetPassActivity.class));
                break;
            case 3:
                activity.startActivity(new Intent(activity.mContext, NewLoginPhoneActivity.class));
                // finish comes after startActivity, so the new screen has already been launched
                // when this one is removed.
                activity.finish();
                break;
            case 4:
                activity.startActivity(new Intent(activity.mContext, LoginPhoneActivity.class));
                activity.finish();
                break;
            // Every mode above four, and any negative mode, triggers login.
            default:
                LoginAccountActivity.login(activity);
                break;
        }
    }
}
