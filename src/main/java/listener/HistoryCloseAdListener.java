package listener;

import android.view.View;

import com.weltatra.ztdh.app.fragment.collect.HistoryHomement;

/** The close button of the banner of HistoryHomement: kind 0 the ad banner, 1 the picture banner. */
public final class HistoryCloseAdListener implements View.OnClickListener {
    public final HistoryHomement fragment;
    public final int kind;

    public HistoryCloseAdListener(HistoryHomement fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        CollectPages.close(fragment.adapter, fragment.bannerView, kind);
    }
}
