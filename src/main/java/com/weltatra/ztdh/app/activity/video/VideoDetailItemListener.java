/*
 * Handles item taps in VideoDetailActivity's lists, picking the list by an action code fixed at
 * construction. Code 0 switches source, code 1 switches episode, and any other code passes the
 * adapter and position to onRecommendItemClick.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.net.bean.VideoDetailBack;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class VideoDetailItemListener implements OnItemClickListener {

    public final int action;
    public final VideoDetailActivity activity;

    public VideoDetailItemListener(VideoDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes sourceDatas or episodeDatas directly, so those lists must match the
        // adapter's data or get() throws.
        int i = this.action;
        VideoDetailActivity activity = this.activity;
        switch (i) {
            // For sources and episodes, the prepare view, when present, is put into its loading
            // state before the selection call starts. A null prepare view only skips that step;
            // the selection still runs.
            case 0:
                if (activity.getPrepareView() != null) {
                    activity.getPrepareView().setLoading(true);
                }
                activity.selectSource(activity.getSourceDatas().get(position));
                break;
            case 1:
                if (activity.getPrepareView() != null) {
                    activity.getPrepareView().setLoading(true);
                }
                activity.selectEpisode(position, activity.getEpisodeDatas().get(position));
                break;
            default:
                VideoDetailActivity.onRecommendItemClick(activity, adapter, position);
                break;
        }
    }
}
