// Stand-in for the Pangle ad SDK's TTAdManager: creates the ad loader for a context.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
