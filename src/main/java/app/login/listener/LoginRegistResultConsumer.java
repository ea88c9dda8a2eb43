/*
 * RxJava consumer for the registration request. Mode zero hands the response to the activity's
 * onResult, and every other mode hands the failure to onRequestError. Each branch casts the value
 * to the type it expects, so a mismatched mode throws ClassCastException.
 */
package app.login.listener;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.login.LoginAccountRegistActivity;

import io.reactivex.functions.Consumer;

/**
 * 注册页面 Rx 回调：mode 0 为结果回调，其他为错误回调。
 */
public final class LoginRegistResultConsumer implements Consumer {

    public final LoginAccountRegistActivity activity;
    /** 0 = 结果回调，其他 = 错误回调 */
    public final int mode;

    public LoginRegistResultConsumer(LoginAccountRegistActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void accept(Object t) {
        switch (mode) {
            case 0:
                LoginAccountRegistActivity.onResult(activity, (BaseResponse) t);
                break;
            default:
                LoginAccountRegistActivity.onRequestError(activity, (Throwable) t);
                break;
        }
    }
}
