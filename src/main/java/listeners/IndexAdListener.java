/*
 * Releases the recommend tab's timed interstitial when the user closes it, through the fragment's
 * shared indexAd field that IndexAdLoadListener fills on load; show, click, completion and skip
 * events are ignored.
 */
package listeners;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

/**
 * Timed (INDEX) interstitial events: a closed ad is released; the countdown loads the next one.
 */
public final class IndexAdListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final RecommendFragment fragment;

    public IndexAdListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {
        // The mediation manager is destroyed only when both the ad and its manager exist; nulling
        // indexAd afterwards drops the fragment's reference to the closed ad.
        if (fragment.indexAd != null && fragment.indexAd.getMediationManager() != null) {
            fragment.indexAd.getMediationManager().destroy();
        }
        fragment.indexAd = null;
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onSkippedVideo() {
    }
}
