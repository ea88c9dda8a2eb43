/*
 * Handles taps on HistoryHomement's picture banner. It passes the fragment's context and this
 * banner's PicParamsBean to CollectPages.openPicture, which opens the banner's link and reports
 * the click.
 */
package listener;

import android.view.View;

import com.library.net.bean.PicParamsBean;
import com.weltatra.ztdh.app.fragment.collect.HistoryHomement;

/** A tap on the picture banner of HistoryHomement. */
public final class HistoryBannerClickListener implements View.OnClickListener {
    public final HistoryHomement fragment;
    public final PicParamsBean picParams;

    public HistoryBannerClickListener(HistoryHomement fragment, PicParamsBean picParams) {
        this.fragment = fragment;
        this.picParams = picParams;
    }

    @Override
    public void onClick(View v) {
        CollectPages.openPicture(fragment.context, picParams);
    }
}
