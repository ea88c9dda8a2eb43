/*
 * Turns the index picked in the episode sheet into a jump on the screen that kind names. The drama
 * screen and the SDK detail screen take the index directly. The two short-video pagers search
 * their list for the page that holds that episode.
 */
package callback;

import com.library.net.bean.VideoModel;
import com.weltatra.ztdh.app.activity.video.CSJShortVideoDetailActivity;
import com.weltatra.ztdh.app.activity.video.DramaDetailActivity;
import com.weltatra.ztdh.app.activity.video.LocalShortVideoActivity;
import com.weltatra.ztdh.app.activity.video.LocalVipShortVideoActivity;
import com.weltatra.ztdh.app.activity.video.ShortVideoDetailClickListener2;

/**
 * The episode picked in the episode sheet (its 0-based episode index); kind picks the screen:
 * 0 the drama screen, 1 the drama SDK's detail screen, 2 the free and 3 the paid short-video pager.
 */
public final class VideoSelectCallback {
    /**
     * For kind 0 this is a ShortVideoDetailClickListener2, whose activity is used. For every other
     * kind it is the screen itself.
     */
    public final Object target;
    public final int kind;

    public VideoSelectCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onSelect(int episodeIndex) {
        switch (kind) {
            case 0: {
                CSJShortVideoDetailActivity activity = ((ShortVideoDetailClickListener2) target).activity;
                // This screen counts episodes from 1, so index 0 becomes episode 1. The play
                // position is reset to 0.
                activity.episodeIndex = episodeIndex + 1;
                activity.currentDuration = 0;
                // The widget may not exist yet. In that case only the fields change.
                if (activity.dramaDetailWidget != null) {
                    activity.dramaDetailWidget.setCurrentDramaIndex(episodeIndex + 1);
                }
                return;
            }
            // The index is passed on unchanged.
            case 1:
                ((DramaDetailActivity) target).playEpisode(episodeIndex);
                return;
            case 2: {
                LocalShortVideoActivity activity = (LocalShortVideoActivity) target;
                // Pages can hold ads as well as episodes, so a page number is not the episode
                // index. For example, with an ad on page 1, episode index 1 sits on page 2.
                for (int page = 0; page < activity.videoList.size(); page++) {
                    VideoModel model = activity.videoList.get(page);
                    if (!model.isAd() && model.getIndex() == episodeIndex) {
                        // Passing false jumps to the page without the scroll animation.
                        activity.mViewBinding.viewPager2.setCurrentItem(page, false);
                        return;
                    }
                }
                // An index that is not found in the list leaves the pager where it is.
                return;
            }
            case 3:
            // Any other kind is taken as the paid pager.
            default: {
                LocalVipShortVideoActivity activity = (LocalVipShortVideoActivity) target;
                for (int page = 0; page < activity.videoModels.size(); page++) {
                    VideoModel model = activity.videoModels.get(page);
                    if (!model.isAd() && model.getIndex() == episodeIndex) {
                        activity.mViewBinding.viewPager2.setCurrentItem(page, false);
                        return;
                    }
                }
            }
        }
    }
}
