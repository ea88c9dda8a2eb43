/*
 * Places a rendered feed ad's view into the container of the FeedAdLoader that requested it,
 * replacing whatever the container showed. Render failures, show events and click events are
 * ignored.
 */
package app.ads2;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

public final class FeedRenderListener implements MediationExpressRenderListener {

    public final FeedAdLoader feedLoader;
    
    public final TTFeedAd feedAd;

    public FeedRenderListener(FeedAdLoader feedLoader, TTFeedAd ad) {
        this.feedLoader = feedLoader;
        // The ad is passed in rather than read from shared state, so each listener places exactly
        // the ad it was created for.
        this.feedAd = ad;
    }

    @Override
    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
        TTFeedAd ad = this.feedAd;
        if (ad != null) {
            View adView = ad.getAdView();
            if (adView != null) {
                // The view is detached from any previous parent first, because Android's addView
                // throws for a child that already has one.
                ViewParent parent = adView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(adView);
                }
            }
            if (adView != null) {
                // Runs only when a view exists, so a null view leaves the container's previous
                // contents in place.
                this.feedLoader.container.removeAllViews();
                this.feedLoader.container.addView(adView);
            }
        }
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClick() {
    }
}
