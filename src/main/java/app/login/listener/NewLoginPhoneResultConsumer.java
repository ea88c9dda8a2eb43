/*
 * Routes RxJava results for the one-key login screen into NewLoginPhoneActivity by type. Type 0
 * forwards a verification error, 1 forwards the login BaseResponse, and any other value forwards a
 * login error. Type 0 and types above 1 must be subscribed as error consumers, because the value
 * is cast to Throwable.
 */
package app.login.listener;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.login.NewLoginPhoneActivity;

import io.reactivex.functions.Consumer;

public final class NewLoginPhoneResultConsumer implements Consumer {
    public final int type;
    public final NewLoginPhoneActivity activity;

    public NewLoginPhoneResultConsumer(NewLoginPhoneActivity newLoginPhoneActivity, int type) {
        this.type = type;
        this.activity = newLoginPhoneActivity;
    }

    @Override
    public final void accept(Object value) {
        int type = this.type;
        NewLoginPhoneActivity newLoginPhoneActivity = this.activity;
        switch (type) {
            case 0:
                NewLoginPhoneActivity.onVerifyError(newLoginPhoneActivity, (Throwable) value);
                break;
            case 1:
                NewLoginPhoneActivity.onLoginResponse(newLoginPhoneActivity, (BaseResponse) value);
                break;
            default:
                NewLoginPhoneActivity.onLoginError(newLoginPhoneActivity, (Throwable) value);
                break;
        }
    }
}
