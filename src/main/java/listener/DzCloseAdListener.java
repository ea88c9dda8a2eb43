package listener;

import android.view.View;

import com.weltatra.ztdh.app.fragment.collect.DzHomement;

/** The close button of the banner of DzHomement: kind 0 the ad banner, 1 the picture banner. */
public final class DzCloseAdListener implements View.OnClickListener {
    public final DzHomement fragment;
    public final int kind;

    public DzCloseAdListener(DzHomement fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        CollectPages.close(fragment.adapter, fragment.bannerView, kind);
    }
}
