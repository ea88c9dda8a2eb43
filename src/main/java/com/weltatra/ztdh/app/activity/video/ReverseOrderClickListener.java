/*
 * Toggles the episode order in a VideoDetailActivity source popup. It reverses the popup's episode
 * list in place and refreshes the adapter. Then it sets the icon and label from the activity's
 * isReoder flag and flips that flag.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltatra.ztdh.app.R;

import java.util.Collections;

import common.ClickHandler;

public final class ReverseOrderClickListener extends ClickHandler {
    public final VideoDetailActivity.SourceBottomPopupView popupView;
    public final ImageView orderIcon;
    public final TextView orderText;

    public ReverseOrderClickListener(VideoDetailActivity.SourceBottomPopupView popupView, ImageView orderIcon, TextView orderText) {
        this.popupView = popupView;
        this.orderIcon = orderIcon;
        this.orderText = orderText;
    }

    @Override
    public final void handleClick(View v) {
        Collections.reverse(popupView.getEpisodeItems());
        popupView.getEpisodeListAdapter().notifyDataSetChanged();
        // The popup's context must be the VideoDetailActivity itself, or this cast fails.
        VideoDetailActivity activity = (VideoDetailActivity) popupView.getContext();
        // The flag is read before it is flipped, so true here shows the icon_count_zheng icon and
        // its label, and false shows the icon_count_dao pair.
        if (activity.isReoder()) {
            orderIcon.setImageResource(R.drawable.icon_count_zheng);
            orderText.setText("正序");
        } else {
            orderIcon.setImageResource(R.drawable.icon_count_dao);
            orderText.setText("倒序");
        }
        activity.setReoder(!activity.isReoder());
    }
}
