/*
 * RxJava consumer for the login request. Mode zero hands the response to the activity's onResult,
 * and every other mode hands the failure to onRequestError. Each branch casts the value to the
 * type it expects, so a mismatched mode throws ClassCastException.
 */
package app.login.listener;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.login.LoginCenterActivity;

import io.reactivex.functions.Consumer;

/**
 * 登录页面 Rx 回调：{@link #mode} = 0 为结果回调，其他为错误回调。
 */
public final class LoginCenterResultConsumer implements Consumer {

    public final LoginCenterActivity activity;
    /** 0 = 登录结果回调，其他 = 错误回调 */
    public final int mode;

    public LoginCenterResultConsumer(LoginCenterActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void accept(Object t) {
        switch (mode) {
            case 0:
                LoginCenterActivity.onResult(activity, (BaseResponse) t);
                break;
            default:
                LoginCenterActivity.onRequestError(activity, (Throwable) t);
                break;
        }
    }
}
