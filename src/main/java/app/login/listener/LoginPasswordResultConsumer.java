/*
 * Routes RxJava results for the password login screen back into LoginPasswordActivity, with one
 * instance per callback kind. The type chosen at construction decides which static handler
 * receives the value. Types 0 and 2 expect a BaseResponse (code sent, login done); 1 and every
 * other value expect a Throwable. Each instance must be subscribed in the slot matching its type,
 * or the cast fails.
 */
package app.login.listener;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.login.LoginPasswordActivity;

import io.reactivex.functions.Consumer;

public final class LoginPasswordResultConsumer implements Consumer {
    public final int type;
    public final LoginPasswordActivity activity;

    public LoginPasswordResultConsumer(LoginPasswordActivity loginPasswordActivity, int type) {
        this.type = type;
        this.activity = loginPasswordActivity;
    }

    @Override
    public final void accept(Object value) {
        int type = this.type;
        LoginPasswordActivity loginPasswordActivity = this.activity;
        switch (type) {
            case 0:
                LoginPasswordActivity.onSendCodeSuccess(loginPasswordActivity, (BaseResponse) value);
                break;
            case 1:
                LoginPasswordActivity.onSendCodeError(loginPasswordActivity, (Throwable) value);
                break;
            case 2:
                LoginPasswordActivity.onLoginSuccess(loginPasswordActivity, (BaseResponse) value);
                break;
            default:
                LoginPasswordActivity.onLoginError(loginPasswordActivity, (Throwable) value);
                break;
        }
    }
}
