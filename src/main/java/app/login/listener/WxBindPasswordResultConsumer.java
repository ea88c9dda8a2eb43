/*
 * Routes RxJava results for the WeChat bind password screen into WxBindPasswordActivity by type.
 * Types 0 and 2 receive a BaseResponse for a sent code and a completed bind; 1 and every other
 * value receive a Throwable for the matching failures. Each instance must be subscribed in the
 * slot matching its type, or the cast in accept throws ClassCastException.
 */
package app.login.listener;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.login.WxBindPasswordActivity;

import io.reactivex.functions.Consumer;

public final class WxBindPasswordResultConsumer implements Consumer {
    public final int type;
    public final WxBindPasswordActivity activity;

    public WxBindPasswordResultConsumer(WxBindPasswordActivity wxBindPasswordActivity, int type) {
        this.type = type;
        this.activity = wxBindPasswordActivity;
    }

    @Override
    public final void accept(Object value) {
        int type = this.type;
        WxBindPasswordActivity wxBindPasswordActivity = this.activity;
        switch (type) {
            case 0:
                WxBindPasswordActivity.onSendCodeSuccess(wxBindPasswordActivity, (BaseResponse) value);
                break;
            case 1:
                WxBindPasswordActivity.onSendCodeError(wxBindPasswordActivity, (Throwable) value);
                break;
            case 2:
                WxBindPasswordActivity.onBindSuccess(wxBindPasswordActivity, (BaseResponse) value);
                break;
            default:
                WxBindPasswordActivity.onBindError(wxBindPasswordActivity, (Throwable) value);
                break;
        }
    }
}
