/*
 * RxJava consumer that serves as either the success or the error callback of a balance-detail
 * request, selected by mode. Mode 0 hands the BaseResponse to the activity's handleResponse. Any
 * other mode treats the value as a Throwable.
 */
package app.cash.callback;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.cash.BalanceDetailActivity;
import com.weltatra.ztdh.app.base.ErrorView;

import io.reactivex.functions.Consumer;

public final class BalanceDetailCallback implements Consumer {
    public final int mode;
    public final BalanceDetailActivity activity;

    public BalanceDetailCallback(BalanceDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                this.activity.handleResponse((BaseResponse) obj);
                return;
            default:
                // A non-zero mode must only ever be given a Throwable; any other value fails this
                // cast with ClassCastException.
                Throwable th = (Throwable) obj;
                BalanceDetailActivity this$0 = this.activity;
                th.printStackTrace();
                this$0.finishFailedLoad();
                // The error view replaces the page only while firstLoad is set. On later loads a
                // failure ends the refresh or load-more and leaves the current content shown.
                if (this$0.firstLoad) {
                    this$0.loader.showCallback(ErrorView.class);
                    return;
                }
                return;
        }
    }
}
