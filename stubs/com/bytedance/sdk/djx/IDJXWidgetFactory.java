// Stand-in for the Pangle drama SDK's IDJXWidgetFactory: creates the drama player widgets.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

public interface IDJXWidgetFactory {
    IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params);

    IDJXWidget createDraw(DJXWidgetDrawParams params);
}
