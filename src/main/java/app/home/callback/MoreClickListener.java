/*
 * Opens the drama detail screen for what the home feed is playing, reading the fragment through
 * the draw listener it was created with.
 */
package app.home.callback;

import android.view.View;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.weltatra.ztdh.app.activity.video.CSJShortVideoDetailActivity;
import com.weltatra.ztdh.app.fragment.HomeFragment;

import common.ClickHandler;

/**
 * Opens the playing drama in the drama screen, from the episode the feed is on.
 */
public final class MoreClickListener extends ClickHandler {
    public final HomeDrawListener drawListener;

    public MoreClickListener(HomeDrawListener homeDrawListener) {
        this.drawListener = homeDrawListener;
    }

    @Override
    public void handleClick(View view) {
        HomeFragment fragment = drawListener.fragment;
        // The loaded video detail's id wins; without a detail the fragment's dramaId is used, and
        // the group id is passed as text.
        int movieId = fragment.videoDetail != null ? fragment.videoDetail.id : fragment.dramaId;
        CSJShortVideoDetailActivity.startActivity(fragment.context, "S1", movieId,
                DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT, String.valueOf(fragment.groupId));
    }
}
