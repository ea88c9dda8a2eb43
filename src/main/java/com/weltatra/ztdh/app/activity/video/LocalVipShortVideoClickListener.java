package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import common.ClickHandler;
import common.NetworkUtils;

/**
 * Action buttons on a VIP video item. Type 0 sends action 0, and any other type sends action 1.
 */
public final class LocalVipShortVideoClickListener extends ClickHandler {
    public final int type;
    public final LocalVipShortVideoHolder holder;
    public final String title;

    public LocalVipShortVideoClickListener(LocalVipShortVideoHolder holder, String title, int type) {
        this.type = type;
        this.holder = holder;
        this.title = title;
    }

    @Override
    public final void handleClick(View view) {
        int type = this.type;
        String title = this.title;
        LocalVipShortVideoHolder holder = this.holder;
        switch (type) {
            case 0 :
                // With no network connection the click is silently ignored.
                if (NetworkUtils.isConnected()) {
                    LocalVipShortVideoActivity.handleVideoAction(holder.activity, 0, title);
                }
                return;
            default :
                if (NetworkUtils.isConnected()) {
                    LocalVipShortVideoActivity.handleVideoAction(holder.activity, 1, title);
                }
                return;
        }
    }
}
