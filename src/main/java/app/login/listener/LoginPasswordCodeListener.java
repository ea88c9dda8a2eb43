/*
 * Forwards a completed code entry from CodeEditText to the code login in LoginPasswordActivity.
 */
package app.login.listener;

import com.weltatra.ztdh.app.activity.login.LoginPasswordActivity;
import com.weltatra.ztdh.app.view.CodeEditText;

public final class LoginPasswordCodeListener implements CodeEditText.OnTextFinishListener {
    public final LoginPasswordActivity activity;

    public LoginPasswordCodeListener(LoginPasswordActivity loginPasswordActivity) {
        this.activity = loginPasswordActivity;
    }

    @Override
    public final void onTextFinish(CharSequence charSequence, int count) {
        // The count argument is ignored; only the text is passed on, converted to a String.
        LoginPasswordActivity.loginWithCode(this.activity, charSequence.toString());
    }
}
