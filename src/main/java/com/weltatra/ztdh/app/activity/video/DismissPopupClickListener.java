package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import common.ClickHandler;

/**
 * Click handler that calls dismiss() on the popup it was built with.
 */
public final class DismissPopupClickListener extends ClickHandler {
    public final VideoDetailActivity.SourceBottomPopupView popupView;

    public DismissPopupClickListener(VideoDetailActivity.SourceBottomPopupView popupView) {
        this.popupView = popupView;
    }

    @Override
    public final void handleClick(View v) {
        popupView.dismiss();
    }
}
