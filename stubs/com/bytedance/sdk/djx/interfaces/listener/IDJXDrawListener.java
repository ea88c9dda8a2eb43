// Stand-in for the Pangle drama SDK's IDJXDrawListener: drama player events plus the feed's own.
package com.bytedance.sdk.djx.interfaces.listener;

public abstract class IDJXDrawListener extends IDJXDramaListener {

    public void onChannelTabChange(int channelType) {
    }

    public void onDJXRefreshFinish() {
    }
}
