/*
 * Receives the result of a draw feed ad request, stores the first ad on the AdLoader and starts
 * rendering it. A DrawRenderListener then puts the rendered view into the container. An empty
 * list, a null first ad, a missing mediation manager and an SDK error each report fail(1). Success
 * is reported later by the render listener, not here.
 */
package app.ads2;

import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.List;

public final class DrawFeedLoader implements TTAdNative.DrawFeedAdListener {

    public final AdLoader loader;

    public final AdCallback callback;

    public final FrameLayout container;

    public DrawFeedLoader(AdLoader loader, AdCallback callback, FrameLayout container) {
        this.loader = loader;
        this.callback = callback;
        this.container = container;
    }

    @Override
    public void onDrawFeedAdLoad(List ads) {
        // Only the first ad is used, even if more arrive; a null or empty list counts as failure.
        if (ads != null && ads.size() > 0) {
            this.loader.drawFeedAd = (TTDrawFeedAd) ads.get(0);
            TTNativeAd nativeAd = this.loader.drawFeedAd;
            if (nativeAd == null) {
                if (this.callback != null) {
                    this.callback.fail(1);
                }
                return;
            }
            // DrawRenderListener reads loader.drawFeedAd in its constructor, so the field has to
            // be assigned before this point.
            if (nativeAd.getMediationManager() != null) {
                this.loader.drawFeedAd.setExpressRenderListener(new DrawRenderListener(this));
                this.loader.drawFeedAd.render();
            } else if (this.callback != null) {
                this.callback.fail(1);
            }
        } else if (this.callback != null) {
            this.callback.fail(1);
        }
    }

    @Override
    public void onError(int code, String message) {
        // The SDK's code and message are dropped; the caller sees the same fail(1) as for an empty
        // result.
        if (this.callback != null) {
            this.callback.fail(1);
        }
    }
}
