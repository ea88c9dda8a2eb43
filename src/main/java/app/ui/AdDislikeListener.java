/*
 * Reacts when the user picks a reason in SearchActivity's ad dislike dialog. It lets the activity
 * handle the dislike, then empties the ad container and hides the banner row. Showing and
 * cancelling the dialog do nothing.
 */
package app.ui;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.weltatra.ztdh.app.activity.search.SearchActivity;

public final class AdDislikeListener implements TTAdDislike.DislikeInteractionCallback {

    public final SearchActivity activity;

    public AdDislikeListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        SearchActivity activity = this.activity;
        SearchActivity.handleAdDislike(activity);
        SearchActivity.adContentBinding(activity).content.removeAllViews();
        SearchActivity.adBannerBinding(activity).rlBanner.setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {

    }
}
