package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import app.callback.CallbackDispatcher;

import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.base.RepositoryHolder;


import common.ClickHandler;

/**
 * Close button on a VIP video item. Type 0 posts a dispatcher to the repository for the share link
 * (its answer opens the share sheet), and any other type closes the screen.
 */
public final class ShortVideoCloseClickListener extends ClickHandler {
    public final int type;
    public final LocalVipShortVideoActivity activity;

    public ShortVideoCloseClickListener(LocalVipShortVideoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void handleClick(View view) {
        switch (this.type) {
            case 0 : {
                RepositoryHolder.repository.getPlatform2(new CallbackDispatcher(activity, 17), false);
                return;
            }
            default :
                // Finishes the activity, not just the item.
                activity.finish();
                return;
        }
    }
}
