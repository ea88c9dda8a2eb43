/*
 * Keeps the charge-record tab headers in step with the ViewPager. On each page selection, page 0
 * highlights the coin header and page 1 highlights the cash header.
 */
package app.cash.callback;

import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import com.weltatra.ztdh.app.activity.cash.ChargeRecordActivity;
import com.weltatra.ztdh.app.databinding.AcChargerecordBinding;

public final class ChargeRecordPageListener implements ViewPager.OnPageChangeListener {
    public final ChargeRecordActivity activity;

    public ChargeRecordPageListener(ChargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        // The selected tab gets text colour -1 (0xFFFFFFFF, opaque white) and a visible underline
        // (0 is View.VISIBLE). The other tab gets #B3FFFFFF, white at about 70% alpha, and
        // visibility 8 (View.GONE). A page index other than 0 or 1 dims both headers.
        ChargeRecordActivity this$0 = this.activity;
        this$0.mViewBinding.coinTv.setTextColor(i == 0 ? -1 : Color.parseColor("#B3FFFFFF"));
        this$0.mViewBinding.lineCoin.setVisibility(i == 0 ? 0 : 8);
        this$0.mViewBinding.cashTv.setTextColor(i == 1 ? -1 : Color.parseColor("#B3FFFFFF"));
        this$0.mViewBinding.lineCash.setVisibility(i == 1 ? 0 : 8);
    }
}
