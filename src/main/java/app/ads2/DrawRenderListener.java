/*
 * Handles render events for a draw feed ad. On render success it moves the ad's view into the
 * container of the DrawFeedLoader that created it. It reports through that loader's callback:
 * succeed() when the ad is shown, and fail(1) when rendering fails. Success is therefore signalled
 * on display, not on render.
 */
package app.ads2;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

public final class DrawRenderListener implements MediationExpressRenderListener {

    public final DrawFeedLoader drawLoader;

    private final TTNativeAd nativeAd;

    public DrawRenderListener(DrawFeedLoader drawLoader) {
        this.drawLoader = drawLoader;
        this.nativeAd = drawLoader.loader.drawFeedAd;
    }

    @Override
    public void onAdShow() {
        AdCallback callback = this.drawLoader.callback;
        if (callback != null) {
            callback.succeed();
        }
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        // The render message and code are dropped; the caller sees fail(1) as for load failures.
        AdCallback callback = this.drawLoader.callback;
        if (callback != null) {
            callback.fail(1);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
        // The ad is captured at creation, as FeedRenderListener does.
        TTNativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            View adView = nativeAd.getAdView();
            if (adView != null) {
                // A view can have only one parent, and Android's addView throws if the child is
                // still attached, so the view is detached first.
                ViewParent parent = adView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(adView);
                }
            }
            if (adView != null) {
                // The container is cleared only when a view exists, so a null view leaves the
                // previous contents visible; otherwise the new ad becomes its only child.
                ViewGroup viewGroup = this.drawLoader.container;
                viewGroup.removeAllViews();
                viewGroup.addView(adView);
            }
        }
    }
}
