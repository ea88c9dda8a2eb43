/*
 * Hides the book screen's banner container when the user picks a dislike reason. Showing or
 * cancelling the dialog changes nothing.
 */
package bookdetail;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.weltatra.ztdh.app.activity.book.BookDetailActivity;

/** A dislike reason picked on the book screen's banner ad hides the banner. */
public final class DislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final BookDetailActivity activity;

    public DislikeListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // Only the container's visibility changes here. The loaded ad stays in the activity's
        // field.
        activity.mViewBinding.rlBanner.setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {
    }
}
