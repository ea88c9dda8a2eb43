// Stand-in for XPopup's ImageViewerPopupView: a full-screen viewer over a list of image urls.
package com.lxj.xpopup.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    public final List<Object> urls = new ArrayList<>();
    public int realPosition;

    public ImageViewerPopupView(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams contentLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
