package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import app.callback.CallbackDispatcher;

import com.library.net.bean.VideoBack;
import com.library.net.bean.VideoIntroduceBack;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.base.RepositoryHolder;

import java.util.ArrayList;

import org.slf4j.Logger;

import selection.VideoSelectCallback;

import common.ClickHandler;
import utils.ShortVideoHelper;
import utils.ShortVideoHelperProvider;

/**
 * Click handler for the detail screen. The type chosen at construction selects like, collect, the
 * repository call, the episode picker, or back.
 */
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
            // Toggle: a liked video sends 0, an unliked one sends 1.
            case 0 :
                if (activity.liked) {
                    CSJShortVideoDetailActivity.updateLike(activity, 0);
                    return;
                }
                CSJShortVideoDetailActivity.updateLike(activity, 1);
                return;
            // Same toggle for collect: 0 removes it, 1 adds it.
            case 1 :
                if (activity.collected) {
                    CSJShortVideoDetailActivity.updateCollect(activity, 0);
                    return;
                }
                CSJShortVideoDetailActivity.updateCollect(activity, 1);
                return;
            case 2 :
                // Does nothing until both the detail and the introduction have loaded.
                if (activity.videoDetail != null && activity.introduce != null) {
                    Logger logger = DataRepository.logger;
                    RepositoryHolder.repository.getPlatform2(new CallbackDispatcher(activity, 14), false);
                    return;
                }
                return;
            // Requires introduce and videoDetail to be non-null. Their fields are read without a
            // check.
            case 3 : {
                VideoBack videoBack = new VideoBack();
                VideoIntroduceBack introduceBack = activity.introduce;
                videoBack.classify = introduceBack.classify;
                videoBack.name = introduceBack.name;
                videoBack.desc = introduceBack.introduce;
                videoBack.cover = introduceBack.cover;
                videoBack.totalEpisode = activity.videoDetail.totalEpisode;
                Logger logger = ShortVideoHelper.LOGGER;
                ShortVideoHelper helper = ShortVideoHelperProvider.INSTANCE;
                ArrayList episodes = activity.episodes;
                // Episodes are numbered from 1 and the list from 0. Example: episode 3 opens the
                // picker at index 2.
                int index = activity.currentEpisode - 1;
                VideoSelectCallback callback = new VideoSelectCallback(this, 0);
                ShortVideoHelper.showEpisodePicker(activity, episodes, index, videoBack, callback);
                return;
            }
            default : {
                Logger logger = ShortVideoHelper.LOGGER;
                // The activity closes only when interceptBack returns false.
                if (!ShortVideoHelper.interceptBack(activity)) {
                    activity.finish();
                }
                return;
            }
        }
    }
}
