/*
 * Click handler for the charge-result screen. Both mode values finish the same activity, so the
 * mode never changes the outcome.
 */
package app.cash.callback;

import common.ClickHandler;

import android.view.View;

import com.weltatra.ztdh.app.activity.cash.ChargeResultActivity;

public final class ChargeResultCloseClick extends ClickHandler {
    public final int mode;
    public final ChargeResultActivity activity;

    public ChargeResultCloseClick(ChargeResultActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void handleClick(View view) {
        switch (this.mode) {
            case 0:
                ChargeResultActivity this$0 = this.activity;
                this$0.finish();
                return;
            default:
                ChargeResultActivity this$02 = this.activity;
                this$02.finish();
                return;
        }
    }
}
