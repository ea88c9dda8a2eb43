/*
 * Releases the start-up interstitial when the user closes it, through the fragment's startUpAd
 * field that StartUpAdLoadListener fills on load; show, click, completion and skip events are
 * ignored.
 */
package listeners;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

/**
 * Start-up interstitial events: once it is closed the ad is released, so it shows only once.
 */
public final class StartUpAdListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final RecommendFragment fragment;

    public StartUpAdListener(RecommendFragment fragment) {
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
        // The manager is destroyed only when ad and manager both exist; nulling startUpAd
        // afterwards drops the fragment's reference to the closed ad.
        if (fragment.startUpAd != null && fragment.startUpAd.getMediationManager() != null) {
            fragment.startUpAd.getMediationManager().destroy();
        }
        fragment.startUpAd = null;
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onSkippedVideo() {
    }
}
