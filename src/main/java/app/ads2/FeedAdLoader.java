/*
 * Receives the result of a feed ad request, attaches a no-op dislike handler to the first ad, and
 * starts rendering it. FeedRenderListener then places the view into the container. No outcome is
 * reported anywhere. An empty list, a null ad, a missing mediation manager or a load error all end
 * silently.
 */
package app.ads2;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

public final class FeedAdLoader implements TTAdNative.FeedAdListener {

    public final Activity activity;

    public final FrameLayout container;

    public FeedAdLoader(FragmentActivity activity, FrameLayout frameLayout) {
        this.activity = activity;
        this.container = frameLayout;
    }

    @Override
    public void onFeedAdLoad(List ads) {
        // Only the first ad in the list is used.
        if (ads != null && ads.size() > 0) {
            TTFeedAd feedAd = (TTFeedAd) ads.get(0);
            if (feedAd == null) {

                return;
            }

            DislikeListener dislikeListener = new DislikeListener();
            feedAd.setDislikeCallback(this.activity, dislikeListener);
            
            // Without a mediation manager the ad is neither rendered nor placed.
            if (feedAd.getMediationManager() != null) {
                feedAd.setExpressRenderListener(new FeedRenderListener(this, feedAd));
                feedAd.render();
            }
        }
    }

    @Override
    public void onError(int code, String message) {
    }
}
