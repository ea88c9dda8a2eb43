package listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.weltatra.ztdh.app.fragment.collect.CollectHomement;

import java.util.List;

/** Puts the express banner ad loaded for CollectHomement into its banner; a failed load leaves the banner empty. */
public final class BannerAdListener implements TTAdNative.NativeExpressAdListener {
    public final CollectHomement fragment;

    public BannerAdListener(CollectHomement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        TTNativeExpressAd ad = CollectPages.bindAd(ads, fragment.adContainer);
        if (ad != null) {
            fragment.nativeAd = ad;
        }
    }
}
