package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.net.bean.OtherTopBean;
import com.library.net.bean.VideoDetailBack;

import adaptercallback.Callback;
import clicklistener.ItemChildClickListener;

public final class VideoDetailItemListener implements Callback, ItemChildClickListener {

    public final int action;
    public final VideoDetailActivity activity;

    public VideoDetailItemListener(VideoDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes sourceList or episodeList directly, so those lists must match the
        // adapter's data or get() throws.
        int i = this.action;
        VideoDetailActivity activity = this.activity;
        switch (i) {
            case 0:
                // The preparing state is shown only when the prepare view exists; selection goes
                // ahead either way.
                if (activity.prepareView != null) {
                    activity.prepareView.setPreparing(true);
                }
                activity.selectSource((VideoDetailBack.SourceDTO) activity.sourceList.get(position));
                break;
            case 1:
                if (activity.prepareView != null) {
                    activity.prepareView.setPreparing(true);
                }
                activity.selectEpisode(position, (OtherTopBean) activity.episodeList.get(position));
                break;
            // Any action other than 0 or 1 is handled as a recommendation click.
            default:
                VideoDetailActivity.onRecommendClick(activity, adapter, position);
                break;
        }
    }
}
