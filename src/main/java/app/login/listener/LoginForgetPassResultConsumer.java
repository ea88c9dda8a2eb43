/*
 * RxJava consumer for the forgot-password request. Mode zero hands the response to the activity's
 * onResult, and every other mode hands the failure to onRequestError. The value is cast to match
 * the mode, so a mismatched pairing throws ClassCastException.
 */
package app.login.listener;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.login.LoginAccountFrogetPassActivity;

import io.reactivex.functions.Consumer;

/**
 * 忘记密码页面 Rx 回调：mode 0 为结果回调，其他为错误回调。
 */
public final class LoginForgetPassResultConsumer implements Consumer {

    public final LoginAccountFrogetPassActivity activity;
    /** 0 = 结果回调，其他 = 错误回调 */
    public final int mode;

    public LoginForgetPassResultConsumer(LoginAccountFrogetPassActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void accept(Object t) {
        switch (mode) {
            case 0:
                LoginAccountFrogetPassActivity.onResult(activity, (BaseResponse) t);
                break;
            default:
                LoginAccountFrogetPassActivity.onRequestError(activity, (Throwable) t);
                break;
        }
    }
}
