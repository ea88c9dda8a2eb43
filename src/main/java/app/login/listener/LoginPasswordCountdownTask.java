/*
 * TimerTask used by the password login screen for two jobs chosen by type. Type 0 opens the soft
 * keyboard on the code field, and any other value counts the resend timer down by one.
 */
package app.login.listener;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.weltatra.ztdh.app.activity.login.LoginPasswordActivity;

import java.util.TimerTask;

public final class LoginPasswordCountdownTask extends TimerTask {
    public final int type;
    public final LoginPasswordActivity activity;

    public LoginPasswordCountdownTask(LoginPasswordActivity loginPasswordActivity, int type) {
        this.type = type;
        this.activity = loginPasswordActivity;
    }

    @Override
    public final void run() {
        int type = this.type;
        LoginPasswordActivity loginPasswordActivity = this.activity;
        switch (type) {
            case 0:
                ((InputMethodManager) loginPasswordActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(loginPasswordActivity.mViewBinding.etCode, 0);
                break;
            default:
                // This changes the shared countdownSeconds off the UI thread, because timer tasks
                // run on the Timer's thread. The follow-up work is therefore posted through
                // runOnUiThread instead of touching views here.
                loginPasswordActivity.countdownSeconds -= 1L;
                loginPasswordActivity.runOnUiThread(new androidx.camera.core.impl.d(this, 22));
                break;
        }
    }
}
