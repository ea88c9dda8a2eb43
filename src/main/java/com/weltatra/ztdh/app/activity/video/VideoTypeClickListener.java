/*
 * Handles clicks in VideoTypeListActivity: type 0 finishes the activity and any other type shows
 * the share popup. On first use the popup is built as a mode-0 ShareTaskPopupView hosted by the
 * activity. Its config has a shadow background, dragging, and dismissal on back press or outside
 * touch.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.weltatra.ztdh.app.R;

import config.AgreementDialogConfig;
import common.ClickHandler;

public final class VideoTypeClickListener extends ClickHandler {
    public final int type;
    public final VideoTypeListActivity activity;

    public VideoTypeClickListener(VideoTypeListActivity videoTypeListActivity, int i) {
        this.type = i;
        this.activity = videoTypeListActivity;
    }

    @Override
    public final void handleClick(View v) {
        int i = this.type;
        VideoTypeListActivity videoTypeListActivity = this.activity;
        switch (i) {
            case 0:
                videoTypeListActivity.finish();
                return;
            default:
                // The share popup is created once and reused on later clicks
                if (videoTypeListActivity.sharePopup == null) {
                    AgreementDialogConfig config = new AgreementDialogConfig();
                    config.hasShadowBg = Boolean.TRUE;
                    config.atView = null;
                    config.popupPosition = null;
                    config.navigationBarColor = 0;
                    config.enableDrag = true;
                    config.dismissOnBackPressed = Boolean.TRUE;
                    config.dismissOnTouchOutside = Boolean.TRUE;
                    // Replaces the 0 set above with the main_color_night color, so the navigation
                    // bar matches the popup.
                    config.navigationBarColor = videoTypeListActivity.getColor(R.color.main_color_night);
                    // maxWidth is the full screen width, so the bottom popup can span the screen.
                    config.maxWidth = com.bumptech.glide.ScreenHelpers.screenWidth(videoTypeListActivity);
                    // The activity is both the context and the host; mode 0 requires a
                    // VideoTypeListActivity host, which this satisfies.
                    ShareTaskPopupView popup = new ShareTaskPopupView(0, videoTypeListActivity, videoTypeListActivity);
                    popup.popupInfo = config;
                    videoTypeListActivity.sharePopup = popup;
                }
                // Later clicks show the same instance, so the config from the first click stays in
                // force.
                videoTypeListActivity.sharePopup.show();
                return;
        }
    }
}
