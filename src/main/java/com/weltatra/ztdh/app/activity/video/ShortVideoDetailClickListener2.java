/*
 * Handles the detail screen's buttons, with the constructor's type choosing the action. Type 0
 * toggles praise and type 1 toggles collect. Type 2 calls the repository's getPlatform2 with a
 * dispatcher of code 14. Type 3 opens the episode dialog, and any other type handles back. Each
 * toggle sends the opposite of the current praised or collected flag. Type 2 also waits until both
 * videoDetail and introduceBack are set.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import app.callback.CallbackDispatcher;

import com.library.net.bean.VideoBack;
import com.library.net.bean.VideoIntroduceBack;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.base.RepositoryHolder;

import java.util.ArrayList;


import callback.VideoSelectCallback;

import common.ClickHandler;
import helper.ShortVideoHelper;
import helper.ShortVideoHelperProvider;

public final class ShortVideoDetailClickListener2 extends ClickHandler {
    public final int type;
    public final CSJShortVideoDetailActivity activity;

    public ShortVideoDetailClickListener2(CSJShortVideoDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void handleClick(View view) {
        int type = this.type;
        CSJShortVideoDetailActivity activity = this.activity;
        switch (type) {
            case 0 :
                // Already praised sends 0, otherwise 1. This listener does not flip the flag
                // itself.
                if (activity.praised) {
                    CSJShortVideoDetailActivity.praise(activity, 0);
                    return;
                }
                CSJShortVideoDetailActivity.praise(activity, 1);
                return;
            case 1 :
                // Same rule as praise: 0 when already collected, 1 otherwise.
                if (activity.collected) {
                    CSJShortVideoDetailActivity.collect(activity, 0);
                    return;
                }
                CSJShortVideoDetailActivity.collect(activity, 1);
                return;
            case 2 :
                if (activity.videoDetail != null && activity.introduceBack != null) {
                    RepositoryHolder.repository.getPlatform2(new CallbackDispatcher(activity, 14), false);
                    return;
                }
                return;
            // Does nothing until introduce and videoDetail have both loaded.
            case 3 : {
                if (activity.introduceBack == null || activity.videoDetail == null) {
                    return;
                }
                // Builds a VideoBack for the dialog from the introduce data, with desc taken from
                // introduce and totalEpisode taken from videoDetail.
                VideoBack videoBack = new VideoBack();
                VideoIntroduceBack introduceBack = activity.introduceBack;
                videoBack.classify = introduceBack.classify;
                videoBack.name = introduceBack.name;
                videoBack.desc = introduceBack.introduce;
                videoBack.cover = introduceBack.cover;
                videoBack.totalEpisode = activity.videoDetail.totalEpisode;
                ShortVideoHelper helper = ShortVideoHelperProvider.helper;
                ArrayList episodes = activity.pendingList;
                // episodeIndex is treated as 1-based, so episode 1 maps to dialog index 0.
                int index = activity.episodeIndex - 1;
                VideoSelectCallback callback = new VideoSelectCallback(this, 0);
                ShortVideoHelper.showEpisodeDialog(activity, episodes, index, videoBack, callback);
                return;
            }
            default : {
                // The activity finishes only when the helper's handleBack returns false.
                if (!ShortVideoHelper.handleBack(activity)) {
                    activity.finish();
                }
                return;
            }
        }
    }
}
