// Stand-in for the Pangle ad SDK's TTFeedAd: a feed (native) ad.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
