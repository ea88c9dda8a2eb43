/*
 * Loads the timed interstitial in two steps: on load the ad is stored in the fragment's indexAd
 * and wired to indexAdListener, and once cached it is shown over the host activity. Load errors
 * are ignored, so nothing is shown.
 */
package listeners;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

/**
 * Loads the timed (INDEX) interstitial of the recommend tab and shows it once it is cached.
 */
public final class IndexAdLoadListener implements TTAdNative.FullScreenVideoAdListener {
    public final RecommendFragment fragment;

    public IndexAdLoadListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        fragment.indexAd = ad;
        // Attaching the listener before the ad is shown means a close reaches IndexAdListener,
        // which releases the ad stored just above.
        ad.setFullScreenVideoAdInteractionListener(fragment.indexAdListener);
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        // The fragment may be detached by the time caching ends; getActivity then returns null and
        // the ad is left unshown.
        if (fragment.getActivity() != null) {
            ad.showFullScreenVideoAd(fragment.getActivity());
        }
    }
}
