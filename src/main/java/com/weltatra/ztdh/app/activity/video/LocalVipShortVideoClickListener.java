package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import common.ClickHandler;
import common.NetworkUtils;

/**
 * Action buttons on a VIP video item. Type 0 sends action 0, and any other type sends action 1:
 * the share sheet of that type for the link (the screen's {@code showShareDialog}).
 */
public final class LocalVipShortVideoClickListener extends ClickHandler {
    public final int type;
    public final LocalVipShortVideoActivity activity;
    public final String title;

    public LocalVipShortVideoClickListener(LocalVipShortVideoActivity activity, String title, int type) {
        this.type = type;
        this.activity = activity;
        this.title = title;
    }

    @Override
    public final void handleClick(View view) {
        int type = this.type;
        String title = this.title;
        LocalVipShortVideoActivity activity = this.activity;
        switch (type) {
            case 0 :
                // With no network connection the click is silently ignored.
                if (NetworkUtils.isConnected()) {
                    LocalVipShortVideoActivity.showShareDialog(activity, 0, title);
                }
                return;
            default :
                if (NetworkUtils.isConnected()) {
                    LocalVipShortVideoActivity.showShareDialog(activity, 1, title);
                }
                return;
        }
    }
}
