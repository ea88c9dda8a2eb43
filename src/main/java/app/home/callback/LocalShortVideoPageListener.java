/*
 * Reacts to page changes in LocalShortVideoFragment's pager. It tracks the scroll direction, plays
 * the selected video, loads a flow ad into ad pages and handles paging near the end of the list.
 * onPageScrolled records scrollForward, and onPageScrollStateChanged passes it to the fragment's
 * PageTracker. onPageSelected either loads an ad into the matching VideoViewHolder or plays the
 * video. When the fragment's loopEnabled flag is set, it wraps back to item 0 at the last
 * position; when it is not, it calls loadMore near the end.
 */
package app.home.callback;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.library.net.bean.VideoModel;
import com.library.net.view.DYLoadingView;
import com.weltatra.ztdh.app.fragment.LocalShortVideoFragment;

import common.PageIdResolver;
import app.ads2.AdLoader;
import app.ads2.AdManagerHolder;
import app.cache.Dispatcher;
import config.AdConfigReader;
import tracker.PageTracker;
import shortvideo.VideoViewHolder;

public final class LocalShortVideoPageListener extends ViewPager.SimpleOnPageChangeListener {
    /**
     * scrollForward is set in onPageScrolled and read on each scroll-state change, so it keeps the
     * last direction seen.
     */
    public boolean scrollForward;
    public final LocalShortVideoFragment fragment;

    public LocalShortVideoPageListener(LocalShortVideoFragment localShortVideoFragment) {
        this.fragment = localShortVideoFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        super.onPageScrollStateChanged(i);
        LocalShortVideoFragment videoFragment = this.fragment;
        // State 0 is ViewPager's idle state. Every other state, dragging or settling, goes to
        // onScrolling.
        if (i == 0) {
            PageTracker tracker = videoFragment.tracker;
            int currentItem = videoFragment.binding.viewPager2.getCurrentItem();
            boolean forward = this.scrollForward;
            tracker.onScrollIdle(forward);
            return;
        }
        PageTracker tracker = videoFragment.tracker;
        int currentItem = videoFragment.binding.viewPager2.getCurrentItem();
        boolean forward = this.scrollForward;
        tracker.onScrolling(forward);
    }

    @Override
    public final void onPageScrolled(int i, float f, int offsetPixels) {
        super.onPageScrolled(i, f, offsetPixels);
        int id = LocalShortVideoFragment.ID;
        LocalShortVideoFragment localShortVideoFragment = this.fragment;
        // The flag changes only while the reported position differs from the current item. It
        // becomes true when the position is below the current item.
        if (i != localShortVideoFragment.binding.viewPager2.getCurrentItem()) {
            boolean forward = false;
            if (i < localShortVideoFragment.binding.viewPager2.getCurrentItem()) {
                forward = true;
            }
            this.scrollForward = forward;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        LocalShortVideoFragment videoFragment = this.fragment;
        if (((VideoModel) videoFragment.videoList.get(position)).isAd()) {
            // With looping on, selecting an ad in the last slot jumps straight to item 0 without
            // loading the ad.
            if (videoFragment.loopEnabled && videoFragment.videoList.size() - 1 == position) {
                videoFragment.binding.viewPager2.setCurrentItem(0);
                return;
            }
            // Find the page view for this position and load a flow ad into it
            int childCount = videoFragment.binding.viewPager2.getChildCount();
            // The pager's children are the attached pages, each tagged with its VideoViewHolder.
            // Only the first holder whose position matches gets the ad. If none matches, nothing
            // is loaded.
            for (int childIndex = 0; childIndex < childCount; childIndex++) {
                VideoViewHolder viewHolder = (VideoViewHolder) (videoFragment.binding).viewPager2
                        .getChildAt(childIndex).getTag();
                if (viewHolder.position == position) {
                    View adView = videoFragment.adView;
                    if (adView != null) {
                        videoFragment.adView.release();
                        // An Android view can have only one parent, so the shared adView is
                        // removed from its old FrameLayout before another ad is loaded.
                        ViewParent parent = adView.getParent();
                        if (parent instanceof FrameLayout) {
                            ((FrameLayout) parent).removeView(adView);
                        }
                    }
                    videoFragment.binding.viewPager2.setNeedShowAd(true);
                    DYLoadingView loadingView = viewHolder.loadingView;
                    // The spinner shows while the cover is hidden but keeps its layout space.
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.start();
                    viewHolder.coverView.setVisibility(View.INVISIBLE);
                    // The ad id is read under the INDEX_FLOW_AD and FLOW_AD_ID keys, with a page
                    // id resolved from the fragment's preferences.
                    String adId = AdConfigReader.getAdId("INDEX_FLOW_AD", "FLOW_AD_ID", PageIdResolver.getAdIds(videoFragment.preferences));
                    AdLoader adLoader = AdManagerHolder.manager;
                    FragmentActivity activity = videoFragment.getActivity();
                    int width = videoFragment.binding.viewPager2.getWidth();
                    // The ad area is the pager's full width, and its height is the pager height
                    // less ScreenHelpers.dpToPx(context, 146).
                    int height = videoFragment.binding.viewPager2.getHeight()
                            - com.bumptech.glide.ScreenHelpers.dpToPx(videoFragment.getContext(), 146.0F);
                    // The Dispatcher is given this listener and the chosen holder, so the load
                    // result can be applied to that page.
                    Dispatcher callback = new Dispatcher(25, this, viewHolder);
                    adLoader.load(0, activity, adId, width, height, viewHolder.adContainer, callback);
                    return;
                }
            }
            return;
        }
        // A non-ad item with an empty URL is skipped entirely: no playback, no load-more and no
        // loop jump.
        if (TextUtils.isEmpty(((VideoModel) videoFragment.videoList.get(position)).getUrl())) {
            return;
        }
        videoFragment.playVideo(position);
        // This fires on the last two positions. With 10 items, position 8 gives 8 < 9 and loads
        // more, while position 7 gives 8 < 8 and does not.
        if (videoFragment.videoList.size() - 2 < position + 1 && !videoFragment.loopEnabled) {
            videoFragment.loadMore();
        }
        // With looping on, reaching the last item resets the pager to 0 instead of loading more.
        if (videoFragment.loopEnabled && videoFragment.videoList.size() - 1 == position) {
            videoFragment.binding.viewPager2.setCurrentItem(0);
        }
    }
}
