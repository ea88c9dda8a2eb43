package app.mediation;

import android.view.View;
import android.view.ViewGroup;

/** A rendered ad view waiting for the container it is shown in. */
public final class AdViewHolder {
    public final View adView;

    public AdViewHolder(View adView) {
        this.adView = adView;
    }

    /** Moves the ad view into the container, replacing whatever it held. */
    public void attachTo(ViewGroup container) {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
    }
}
