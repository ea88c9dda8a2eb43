/*
 * Click handler for the password login screen whose type picks the action: 0 closes the activity,
 * and every other value asks LoginPasswordActivity to resend the code.
 */
package app.login.listener;

import android.view.View;

import common.ClickHandler;
import com.weltatra.ztdh.app.activity.login.LoginPasswordActivity;

public final class LoginPasswordClickListener extends ClickHandler {
    public final int type;
    public final LoginPasswordActivity activity;

    public LoginPasswordClickListener(LoginPasswordActivity loginPasswordActivity, int type) {
        this.type = type;
        this.activity = loginPasswordActivity;
    }

    @Override
    public final void handleClick(View view) {
        int type = this.type;
        LoginPasswordActivity loginPasswordActivity = this.activity;
        switch (type) {
            case 0:
                loginPasswordActivity.finish();
                break;
            // Every type other than 0 lands here, so a new action needs its own case placed before
            // default.
            default:
                LoginPasswordActivity.resendCode(loginPasswordActivity);
                break;
        }
    }
}
