/*
 * RxJava consumer that routes VIP-purchase request results back to ChargeVipActivity. Modes 0 and
 * 2 receive BaseResponse successes for the VIP list and the pay options. Modes 1, 3 and any other
 * value receive Throwables for the matching failure handlers.
 */
package app.cash.callback;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity;

import io.reactivex.functions.Consumer;

public final class ChargeVipCallback implements Consumer {
    public final int mode;
    public final ChargeVipActivity activity;

    public ChargeVipCallback(ChargeVipActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                this.activity.handleResponse((BaseResponse) obj);
                return;
            case 1:
                this.activity.handleError((Throwable) obj);
                return;
            case 2:
                this.activity.onPayListLoaded((BaseResponse) obj);
                return;
            case 3:
                this.activity.handlePayListError((Throwable) obj);
                return;
            // Every mode above 3 lands here, so any new mode must be added as an explicit case
            // before this branch.
            default:
                this.activity.handlePayListError((Throwable) obj);
                return;
        }
    }
}
