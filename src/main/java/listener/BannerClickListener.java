/*
 * Handles taps on CollectHomement's picture banner. It passes the fragment's context and the
 * banner's PicParamsBean to CollectPages.openPicture, which opens the banner link and reports the
 * click.
 */
package listener;

import android.view.View;

import com.library.net.bean.PicParamsBean;
import com.weltatra.ztdh.app.fragment.collect.CollectHomement;

/** A tap on the picture banner of CollectHomement. */
public final class BannerClickListener implements View.OnClickListener {
    public final CollectHomement fragment;
    public final PicParamsBean picParams;

    public BannerClickListener(CollectHomement fragment, PicParamsBean picParams) {
        this.fragment = fragment;
        this.picParams = picParams;
    }

    @Override
    public void onClick(View v) {
        CollectPages.openPicture(fragment.context, picParams);
    }
}
