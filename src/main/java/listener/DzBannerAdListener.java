package listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.weltatra.ztdh.app.fragment.collect.DzHomement;

import java.util.List;

/** Puts the express banner ad loaded for DzHomement into its banner; a failed load leaves the banner empty. */
public final class DzBannerAdListener implements TTAdNative.NativeExpressAdListener {
    public final DzHomement fragment;

    public DzBannerAdListener(DzHomement fragment) {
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
