/*
 * RxJava consumer for the log-off screen that routes each value to one of four activity handlers,
 * chosen by mode. Modes zero and two receive a response, from the log-off and cancel-log-off
 * requests respectively. Mode one and all other values receive a throwable from those same
 * requests.
 */
package app.login.listener;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.login.LogOffActivity;

import io.reactivex.functions.Consumer;

/**
 * 注销账号页面 Rx 回调，按 mode 分发到 {@code LogOffActivity} 的四个处理方法。
 */
public final class LogOffResultConsumer implements Consumer {

    public final LogOffActivity activity;
    /** 0 = 注销结果回调, 1 = 注销错误回调, 2 = 取消注销结果回调, 其他 = 取消注销错误回调 */
    public final int mode;

    public LogOffResultConsumer(LogOffActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void accept(Object t) {
        switch (mode) {
            case 0:
                LogOffActivity.onLogOffResult(activity, (BaseResponse) t);
                break;
            case 1:
                LogOffActivity.onLogOffError(activity, (Throwable) t);
                break;
            case 2:
                LogOffActivity.onCancelResult(activity, (BaseResponse) t);
                break;
            // Every mode outside zero to two, negatives included, is treated as the cancel-error
            // callback, so its argument must be a Throwable.
            default:
                LogOffActivity.onCancelError(activity, (Throwable) t);
                break;
        }
    }
}
