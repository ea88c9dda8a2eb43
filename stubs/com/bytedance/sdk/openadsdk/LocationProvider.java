// Stand-in for the Pangle ad SDK's LocationProvider: a location the app may hand to the SDK.
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
}
