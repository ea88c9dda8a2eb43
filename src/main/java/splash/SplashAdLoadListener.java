package splash;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.weltatra.ztdh.app.activity.SplashActivity;

/**
 * Load callbacks of the SDK splash ad: a rendered ad is shown in the splash frame with the
 * activity's show listener; any failure goes on to the visitor step, then home.
 */
public final class SplashAdLoadListener implements TTAdNative.CSJSplashAdListener {
    public final SplashActivity activity;

    public SplashAdLoadListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSplashLoadSuccess(CSJSplashAd ad) {
        activity.splashAd = ad;
    }

    @Override
    public final void onSplashLoadFail(CSJAdError error) {
        activity.fetchVisitorOrEnter();
    }

    @Override
    public final void onSplashRenderSuccess(CSJSplashAd ad) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.splashAd = ad;
        ad.setSplashAdListener(activity.adLoadListener);
        activity.contentFrame.removeAllViews();
        ad.showSplashView(activity.contentFrame);
    }

    @Override
    public final void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        activity.fetchVisitorOrEnter();
    }
}
