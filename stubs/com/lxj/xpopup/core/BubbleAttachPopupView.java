// Stand-in for XPopup's BubbleAttachPopupView: an attached popup drawn as a bubble below its anchor.
package com.lxj.xpopup.core;

import android.content.Context;

public class BubbleAttachPopupView extends AttachPopupView {
    public BubbleAttachPopupView(Context context) {
        super(context);
    }
}
