package task;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.weltatra.ztdh.app.activity.login.LoginPhoneActivity;

import java.util.TimerTask;

/**
 * Opens the soft keyboard on a screen's input once the screen has settled. Kind 1 is the phone
 * field of LoginPhoneActivity.
 */
public final class FocusTask extends TimerTask {
    public final Object target;
    public final int kind;

    public FocusTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                LoginPhoneActivity activity = (LoginPhoneActivity) target;
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(activity.mViewBinding.etPhone, 0);
                return;
            }
            default:
        }
    }
}
