package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import app.callback.CallbackDispatcher;

import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.base.RepositoryHolder;

import org.slf4j.Logger;

import common.ClickHandler;

/**
 * Close button on a VIP video item. Type 0 posts a dispatcher to the repository, and any other
 * type closes the screen.
 */
public final class ShortVideoCloseClickListener extends ClickHandler {
    public final int type;
    public final LocalVipShortVideoHolder holder;

    public ShortVideoCloseClickListener(LocalVipShortVideoHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void handleClick(View view) {
        switch (this.type) {
            case 0 : {
                Logger logger = DataRepository.logger;
                RepositoryHolder.repository.getPlatform2(new CallbackDispatcher(this, 18), false);
                return;
            }
            default :
                // Finishes the activity that owns the holder, not just the item.
                holder.activity.finish();
                return;
        }
    }
}
