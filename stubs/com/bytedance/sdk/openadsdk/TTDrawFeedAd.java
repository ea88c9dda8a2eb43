// Stand-in for the Pangle ad SDK's TTDrawFeedAd: a full-screen draw (vertical video feed) ad.
package com.bytedance.sdk.openadsdk;

public interface TTDrawFeedAd extends TTFeedAd {
}
