/*
 * Reports the scroll state of LocalShortVideoActivity's vertical pager to the activity's
 * PageTracker, together with the paging direction, and reacts to page selection. onPageScrolled
 * records scrollingBackward, and onPageScrollStateChanged passes that flag to onScrollIdle or
 * onScrolling, so the direction reported is the one from the latest scroll callback. On selection,
 * an ad page releases the player and blanks the labels, while any other page loads its detail;
 * both paths request a banner ad.
 */
package com.weltatra.ztdh.app.activity.video;

import androidx.viewpager.widget.ViewPager;

import com.weltatra.ztdh.app.databinding.ActivityViewPager2Binding;
import com.weltatra.ztdh.app.video.TikTokView;

import tracker.PageTracker;

public final class LocalShortVideoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    /**
     * True when the latest onPageScrolled reported a page before the current item, that is, a drag
     * toward an earlier page; false until the first scroll.
     */
    public boolean scrollingBackward;
    public final LocalShortVideoActivity activity;

    public LocalShortVideoPageChangeListener(LocalShortVideoActivity localShortVideoActivity) {
        this.activity = localShortVideoActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        super.onPageScrollStateChanged(i);
        LocalShortVideoActivity localShortVideoActivity = this.activity;
        // State 0 is ViewPager.SCROLL_STATE_IDLE; dragging and settling both go to onScrolling.
        if (i == 0) {
            PageTracker pageTracker = localShortVideoActivity.tracker;
            ((ActivityViewPager2Binding) LocalShortVideoActivity.contentBinding(localShortVideoActivity)).viewPager2.getCurrentItem();
            pageTracker.onScrollIdle(this.scrollingBackward);
            return;
        }
        PageTracker pageTracker2 = localShortVideoActivity.tracker;
        ((ActivityViewPager2Binding) LocalShortVideoActivity.getBinding(localShortVideoActivity)).viewPager2.getCurrentItem();
        pageTracker2.onScrolling(this.scrollingBackward);
    }

    @Override
    public final void onPageScrolled(int i, float f, int offsetPixels) {
        super.onPageScrolled(i, f, offsetPixels);
        LocalShortVideoActivity localShortVideoActivity = this.activity;
        // A position equal to the current item, as seen while dragging forward, leaves the flag
        // unchanged. For example, with current item 4, a position of 3 sets scrollingBackward to
        // true.
        if (i == ((ActivityViewPager2Binding) LocalShortVideoActivity.pageBinding(localShortVideoActivity)).viewPager2.getCurrentItem()) {
            return;
        }
        this.scrollingBackward = i < ((ActivityViewPager2Binding) LocalShortVideoActivity.screenBinding(localShortVideoActivity)).viewPager2.getCurrentItem();
    }

    @Override
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        LocalShortVideoActivity localShortVideoActivity = this.activity;
        // Ad pages release the player and clear the labels instead of playing an episode.
        if (localShortVideoActivity.videoList.get(i).isAd()) {
            // Releasing stops the previous episode from playing behind the ad page.
            localShortVideoActivity.player.release();
            localShortVideoActivity.loadBannerAd();
            TikTokView tikTokView = localShortVideoActivity.currentView;
            // currentView is null until a page view has been bound, and then no labels are
            // changed.
            if (tikTokView != null) {
                tikTokView.setName("广告");
                localShortVideoActivity.currentView.setClassyType("");
                localShortVideoActivity.currentView.setDes("");
                return;
            }
            return;
        }
        // Loads the detail for the selected position before requesting the banner ad.
        localShortVideoActivity.loadDetail(i);
        localShortVideoActivity.loadBannerAd();
    }
}
