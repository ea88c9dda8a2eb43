/*
 * Relays ViewPager page events from the VIP short-video screen to playback and to the page
 * tracker. Selecting a page plays that page's video. Scroll callbacks record whether the drag is
 * toward a lower index. Scroll-state changes pass that flag to the tracker, so the value reported
 * is whatever the latest qualifying scroll callback left.
 */
package com.weltatra.ztdh.app.activity.video;

import androidx.viewpager.widget.ViewPager;


import tracker.PageTracker;

public final class LocalVipPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    /**
     * True when the last recorded scroll reported a page below the current item. It is left
     * unchanged while the scrolled position equals the current item.
     */
    public boolean scrolledLeft;
    public final LocalVipShortVideoActivity activity;

    public LocalVipPageChangeListener(LocalVipShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        this.activity.playVideo(position);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        LocalVipShortVideoActivity activity = this.activity;
        // Example: with current item 3, dragging back reports position 2, so scrolledLeft becomes
        // true. Dragging forward reports position 3, which is skipped and keeps the earlier value.
        if (position != activity.mViewBinding.viewPager2.getCurrentItem()) {
            this.scrolledLeft = position < activity.mViewBinding.viewPager2.getCurrentItem();
        }

    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        LocalVipShortVideoActivity activity = this.activity;
        // 0 is ViewPager's idle scroll state; every other state is reported as scrolling.
        if (state == 0) {
            PageTracker tracker = activity.pageTracker;
            activity.mViewBinding.viewPager2.getCurrentItem();
            tracker.onScrollIdle(this.scrolledLeft);
        } else {
            PageTracker tracker = activity.pageTracker;
            activity.mViewBinding.viewPager2.getCurrentItem();
            tracker.onScrolling(this.scrolledLeft);
        }

    }
}
