// Stand-in for the Kuaishou ad SDK's KsInterstitialAd: a loaded interstitial ad shown with a play
// config.
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsInterstitialAd {
    void showInterstitialAd(Activity activity, KsVideoPlayConfig config);
}
