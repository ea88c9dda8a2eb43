/*
 * Item click handler for VideoDetailActivity's full source popup. Index 0 treats the list as
 * sources and any other index treats it as episodes. In both cases the item is taken from the
 * activity's own list at the clicked position, so the adapter must show that same list in the same
 * order. The loading indicator is turned on before the selection call.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.net.bean.OtherTopBean;
import com.library.net.bean.VideoDetailBack;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class SourceItemClickListener implements OnItemClickListener {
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
        switch (i) {
            case 0:
                // The popup's context must be the VideoDetailActivity, or the cast fails.
                activity = (VideoDetailActivity) fullPopupView.getContext();
                // A position beyond getSourceDatas throws IndexOutOfBoundsException, so the
                // adapter data must not outgrow it.
                VideoDetailBack.SourceDTO data = activity.getSourceDatas().get(position);
                activity.getPrepareView().setLoading(true);
                activity.selectSource(data);
                return;
            default:
                activity = (VideoDetailActivity) fullPopupView.getContext();
                OtherTopBean topBean = activity.getEpisodeDatas().get(position);
                activity.getPrepareView().setLoading(true);
                // selectEpisode receives both the position and the episode bean taken from
                // getEpisodeDatas.
                activity.selectEpisode(position, topBean);
                return;
        }
    }
}
