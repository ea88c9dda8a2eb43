package splash;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.weltatra.ztdh.app.activity.SplashActivity;

/**
 * Show callbacks of the SDK splash ad; closing it (skipped or timed out) goes on to the visitor step, then home.
 */
public final class SplashAdShowListener implements CSJSplashAd.SplashAdListener {
    public final SplashActivity activity;

    public SplashAdShowListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSplashAdShow(CSJSplashAd ad) {
        activity.adShowing = true;
    }

    @Override
    public final void onSplashAdClick(CSJSplashAd ad) {
    }

    @Override
    public final void onSplashAdClose(CSJSplashAd ad, int closeType) {
        activity.adShowing = false;
        activity.fetchVisitorOrEnter();
    }
}
