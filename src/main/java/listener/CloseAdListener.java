package listener;

import android.view.View;

import com.weltatra.ztdh.app.fragment.collect.CollectHomement;

/** The close button of the banner of CollectHomement: kind 0 the ad banner, 1 the picture banner. */
public final class CloseAdListener implements View.OnClickListener {
    public final CollectHomement fragment;
    public final int kind;

    public CloseAdListener(CollectHomement fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        CollectPages.close(fragment.adapter, fragment.bannerView, kind);
    }
}
