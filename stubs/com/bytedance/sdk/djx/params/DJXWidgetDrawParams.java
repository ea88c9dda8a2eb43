// Stand-in for the Pangle drama SDK's DJXWidgetDrawParams: options of the vertical drama feed.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public final class DJXWidgetDrawParams {
    public IDJXDrawListener listener;
    public IDJXAdListener adListener;
    public DJXDramaDetailConfig detailConfig;

    private DJXWidgetDrawParams() {
    }

    public static DJXWidgetDrawParams obtain() {
        return new DJXWidgetDrawParams();
    }

    public DJXWidgetDrawParams listener(IDJXDrawListener listener) {
        this.listener = listener;
        return this;
    }

    public DJXWidgetDrawParams adListener(IDJXAdListener adListener) {
        this.adListener = adListener;
        return this;
    }

    public DJXWidgetDrawParams detailConfig(DJXDramaDetailConfig detailConfig) {
        this.detailConfig = detailConfig;
        return this;
    }
}
