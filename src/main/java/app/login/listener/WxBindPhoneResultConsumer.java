/*
 * RxJava consumer for the WeChat bind-phone request. Mode zero forwards a response to the
 * activity's onResult, and any other mode forwards a failure to onRequestError. The value is cast
 * to match the mode, so pairing the wrong mode with a stream throws ClassCastException.
 */
package app.login.listener;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.login.WxBindPhoneActivity;

import io.reactivex.functions.Consumer;

/**
 * 微信绑定手机号页面 Rx 回调：mode 0 为结果回调，其他为错误回调。
 */
public final class WxBindPhoneResultConsumer implements Consumer {

    public final WxBindPhoneActivity activity;
    /** 0 = 结果回调，其他 = 错误回调 */
    public final int mode;

    public WxBindPhoneResultConsumer(WxBindPhoneActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void accept(Object t) {
        switch (mode) {
            case 0:
                WxBindPhoneActivity.onResult(activity, (BaseResponse) t);
                break;
            default:
                WxBindPhoneActivity.onRequestError(activity, (Throwable) t);
                break;
        }
    }
}
