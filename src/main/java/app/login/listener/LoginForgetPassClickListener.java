/*
 * Click handler for the forgot-password screen. Mode zero finishes the activity and any other mode
 * calls submit on it; the handler runs no input checks of its own before submitting.
 */
package app.login.listener;

import android.view.View;

import com.weltatra.ztdh.app.activity.login.LoginAccountFrogetPassActivity;

import common.ClickHandler;

/**
 * 忘记密码页面点击监听器：{@code mode=0} finish()，其他调用 {@code submit}。
 */
public final class LoginForgetPassClickListener extends ClickHandler {

    public final LoginAccountFrogetPassActivity activity;
    /** 0 = finish，其他 = submit */
    public final int mode;

    public LoginForgetPassClickListener(LoginAccountFrogetPassActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void handleClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            // Any non-zero mode, negatives included, submits.
            default:
                LoginAccountFrogetPassActivity.submit(activity);
                break;
        }
    }
}
