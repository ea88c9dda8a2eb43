package v4;

import android.view.ViewGroup;

import com.weltatra.ztdh.app.ads.AdCreativeLayout;

/** One previewed ad of the QA page; release stops it and takes it off the page. */
public final class AdBannerView {
    public AdCreativeLayout layout;

    public void release() {
        if (layout != null) {
            layout.destroy();
            if (layout.getParent() instanceof ViewGroup) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            layout = null;
        }
    }
}
