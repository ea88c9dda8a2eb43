package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.net.bean.OtherTopBean;
import com.library.net.bean.VideoDetailBack;

import listener.Callback;

/**
 * Item click callback shared by the source list (index 0) and the episode list (any other index).
 */
public final class SourceItemClickListener implements Callback {
    public final int index;
    public final VideoDetailActivity.SourceFullPopupView fullPopupView;

    public SourceItemClickListener(VideoDetailActivity.SourceFullPopupView sourceFullPopupView, int i) {
        this.index = i;
        this.fullPopupView = sourceFullPopupView;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VideoDetailActivity activity;
        int i = this.index;
        VideoDetailActivity.SourceFullPopupView fullPopupView = this.fullPopupView;
        // position indexes straight into the activity's sourceList or episodeList, so each adapter
        // must show its list in the same order.
        switch (i) {
            case 0:
                activity = fullPopupView.activity;
                VideoDetailBack.SourceDTO data = (VideoDetailBack.SourceDTO) activity.sourceList.get(position);
                // Called before the selection in both branches.
                activity.prepareView.g(true);
                activity.selectSource(data);
                return;
            default:
                activity = fullPopupView.activity;
                OtherTopBean topBean = (OtherTopBean) activity.episodeList.get(position);
                activity.prepareView.g(true);
                activity.selectEpisode(position, topBean);
                return;
        }
    }
}
