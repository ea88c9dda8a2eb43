// Stand-in for the Pangle drama SDK's widget factory: both widgets are a DramaPlayerFragment.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

final class StandInWidgetFactory implements IDJXWidgetFactory {

    @Override
    public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
        DramaPlayerFragment fragment = DramaPlayerFragment.forDetail(params);
        return () -> fragment;
    }

    @Override
    public IDJXWidget createDraw(DJXWidgetDrawParams params) {
        DramaPlayerFragment fragment = DramaPlayerFragment.forDraw(params);
        return () -> fragment;
    }
}
