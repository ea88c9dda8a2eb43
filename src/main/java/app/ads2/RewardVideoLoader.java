/*
 * Receives a reward video ad from the SDK, stores it on AdLoader, and shows it over the activity
 * as soon as it is cached. A RewardCloseListener is wired to the ad so that the result is reported
 * when the ad closes. Load errors report fail(1).
 */
package app.ads2;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public final class RewardVideoLoader implements TTAdNative.RewardVideoAdListener {

    public final AdLoader loader;

    public final AdCallback callback;

    public final Activity activity;

    public RewardVideoLoader(AdLoader loader, AdCallback callback, FragmentActivity activity) {
        this.loader = loader;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // Only stores the ad; showing waits for the cached callback that receives the ad.
        this.loader.rewardVideoAd = ad;
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        this.loader.rewardVideoAd = ttRewardVideoAd;

        RewardCloseListener rewardCloseListener = new RewardCloseListener(this);
        // The listener is set before showRewardVideoAd so that reward and close events from this
        // showing reach RewardCloseListener.
        ttRewardVideoAd.setRewardAdInteractionListener(rewardCloseListener);
        this.loader.rewardVideoAd.showRewardVideoAd(this.activity);
    }

    @Override
    public void onError(int code, String message) {
        if (this.callback != null) {
            this.callback.fail(1);
        }
    }
}
