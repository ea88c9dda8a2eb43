/*
 * Handles taps on DzHomement's picture banner by giving the fragment's context and this banner's
 * PicParamsBean to CollectPages.openPicture, which opens the link and reports the click.
 */
package listener;

import android.view.View;

import com.library.net.bean.PicParamsBean;
import com.weltatra.ztdh.app.fragment.collect.DzHomement;

/** A tap on the picture banner of DzHomement. */
public final class DzBannerClickListener implements View.OnClickListener {
    public final DzHomement fragment;
    public final PicParamsBean picParams;

    public DzBannerClickListener(DzHomement fragment, PicParamsBean picParams) {
        this.fragment = fragment;
        this.picParams = picParams;
    }

    @Override
    public void onClick(View v) {
        CollectPages.openPicture(fragment.context, picParams);
    }
}
