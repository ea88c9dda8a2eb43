/*
 * Builds a FrameLayout and, right away, asks the ad SDK for one express banner for the placement.
 * On success the banner view replaces the frame's contents and onChange gets the ad. On an SDK
 * error the frame is emptied and onChange gets null. pause and resume only flip the paused flag.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;
import java.util.function.Consumer;

/**
 * A banner ad under a player: an express banner for the placement, loaded on creation and shown
 * in [view] once the SDK has it. onChange hears when the banner appears or goes.
 */
public final class AdBannerView {
    public final Activity activity;
    public final String placement;
    public final Consumer<Object> onChange;
    public final FrameLayout view;
    public TTNativeExpressAd ad;
    public boolean paused;

    public AdBannerView(Activity activity, String placement, Consumer<Object> onChange, Object slotWidth, Object slotHeight) {
        this.activity = activity;
        this.placement = placement;
        this.onChange = onChange;
        this.view = new FrameLayout(activity);
        // load runs from the constructor, so activity, placement, onChange and view must all be
        // assigned before this call.
        load();
    }

    private void load() {
        TTAdNative adNative;
        try {
            adNative = TTAdSdk.getAdManager().createAdNative(activity);
        } catch (RuntimeException sdkNotStarted) {
            return;
        }
        AdSlot slot = new AdSlot.Builder().setCodeId(placement).setAdCount(1).build();
        adNative.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                view.removeAllViews();
                if (onChange != null) onChange.accept(null);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A result arriving after the activity began finishing, or with no ads, leaves the
                // frame and ad as they were and tells no one.
                if (activity.isFinishing() || ads == null || ads.isEmpty()) return;
                ad = ads.get(0);
                View banner = ad.getExpressAdView();
                view.removeAllViews();
                if (banner != null) view.addView(banner);
                // onChange gets the ad even when it supplied no view, so the frame can end up
                // empty while listeners are told an ad exists.
                if (onChange != null) onChange.accept(ad);
            }
        });
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }
}
