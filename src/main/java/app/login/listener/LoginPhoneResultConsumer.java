/*
 * Receives the result of the code-send request on the phone login screen and hands it to
 * LoginPhoneActivity. Type 0 gets the BaseResponse, and any other type gets the error as a
 * Throwable.
 */
package app.login.listener;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.login.LoginPhoneActivity;

import io.reactivex.functions.Consumer;

public final class LoginPhoneResultConsumer implements Consumer {
    public final int type;
    public final LoginPhoneActivity activity;

    public LoginPhoneResultConsumer(LoginPhoneActivity loginPhoneActivity, int type) {
        this.type = type;
        this.activity = loginPhoneActivity;
    }

    @Override
    public final void accept(Object value) {
        int type = this.type;
        LoginPhoneActivity loginPhoneActivity = this.activity;
        switch (type) {
            case 0:
                LoginPhoneActivity.onSendCodeSuccess(loginPhoneActivity, (BaseResponse) value);
                break;
            // This instance must be subscribed as the error consumer, since the value is cast to
            // Throwable.
            default:
                LoginPhoneActivity.onSendCodeError(loginPhoneActivity, (Throwable) value);
                break;
        }
    }
}
