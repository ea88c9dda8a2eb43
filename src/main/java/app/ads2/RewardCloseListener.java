/*
 * Tracks whether a shown reward video granted a valid reward. When the ad closes, it reports
 * succeed() if a reward was granted or fail(2) if not. The report goes through the callback of the
 * RewardVideoLoader that created this listener.
 */
package app.ads2;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public final class RewardCloseListener implements TTRewardVideoAd.RewardAdInteractionListener {

    public final RewardVideoLoader loader;

    /**
     * Set by onRewardArrived and never reset, so one instance serves one showing.
     */
    public boolean rewarded;

    public RewardCloseListener(RewardVideoLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {
        // Only closing reports an outcome. A valid reward followed by close gives succeed(), and a
        // close with no valid reward gives fail(2). Nothing is reported if callback is null.
        AdCallback callback = this.loader.callback;
        if (callback == null) {
            return;
        }
        if (this.rewarded) {
            callback.succeed();
        } else {
            callback.fail(2);
        }
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMessage) {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle bundle) {
        // An invalid reward leaves the flag unchanged, so an earlier valid reward still counts.
        if (isRewardValid) {
            this.rewarded = true;
        }
    }
}
