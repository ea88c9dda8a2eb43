/*
 * Click handler for the registration screen. It finishes the screen, opens one of two documents in
 * WebViewActivity, or asks the activity to submit. Both document branches pass the same two
 * extras, a type key and a display name, with different values. They leave this screen open
 * beneath the web view.
 */
package app.login.listener;

import android.content.Intent;
import android.view.View;

import com.weltatra.ztdh.app.activity.login.LoginAccountRegistActivity;
import com.weltatra.ztdh.app.activity.setting.WebViewActivity;

import common.ClickHandler;

/**
 * 注册页面点击监听器：
 * <ul>
 *   <li>0：finish()</li>
 *   <li>1：用户协议，打开 {@code WebViewActivity}</li>
 *   <li>2：隐私政策，打开 {@code WebViewActivity}</li>
 *   <li>其他：调用 {@code submit}</li>
 * </ul>
 */
public final class LoginRegistClickListener extends ClickHandler {

    public final LoginAccountRegistActivity activity;
    /** 0 = finish，1 = 用户协议，2 = 隐私政策，其他 = 提交注册 */
    public final int mode;

    public LoginRegistClickListener(LoginAccountRegistActivity activity, int mode) {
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
                Intent intent1 = new Intent(activity.mContext, WebViewActivity.class);
                // Here "PAID" is paired with the user agreement title, and below "AGENT" goes with
                // the privacy policy title; LoginCenterClickListener uses the same pairs.
                intent1.putExtra("type", "PAID");
                intent1.putExtra("name", "用户协议");
                activity.startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(activity.mContext, WebViewActivity.class);
                intent2.putExtra("type", "AGENT");
                intent2.putExtra("name", "隐私政策");
                activity.startActivity(intent2);
                break;
            // Modes above two and negative modes submit the registration; no fields are checked
            // here first.
            default:
                LoginAccountRegistActivity.submit(activity);
                break;
        }
    }
}
