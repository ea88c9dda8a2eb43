/*
 * Receives the SDK's dislike events for a feed ad and ignores every one of them, so showing,
 * selecting and cancelling cause no action.
 */
package app.ads2;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public final class DislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public DislikeListener() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
    }

    @Override
    public void onCancel() {
    }
}
