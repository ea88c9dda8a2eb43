/*
 * Tab-header click listener for the charge-record screen. Mode 0 switches to the coin tab and any
 * other mode switches to the cash tab, so one class serves both headers.
 */
package app.cash.callback;

import android.view.View;

import com.weltatra.ztdh.app.activity.cash.ChargeRecordActivity;

public final class ChargeRecordClick implements View.OnClickListener {
    public final int mode;
    public final ChargeRecordActivity activity;

    public ChargeRecordClick(ChargeRecordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.mViewBinding.viewPager2.setCurrentItem(0);
                return;
            default:
                this.activity.mViewBinding.viewPager2.setCurrentItem(1);
                return;
        }
    }
}
