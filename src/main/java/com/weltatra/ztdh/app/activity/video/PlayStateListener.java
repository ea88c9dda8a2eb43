/*
 * Moves a vertical video pager to the next item when the player reports state 5, for one of three
 * hosts chosen by the constructor's type: 0 for a LocalShortVideoActivity, 1 for a
 * LocalVipShortVideoActivity, and any other value for a LocalShortVideoFragment. target is cast to
 * the matching host inside its branch, so the object and the type passed together must agree.
 * Every other state is ignored.
 */
package com.weltatra.ztdh.app.activity.video;

import com.weltatra.ztdh.app.databinding.ActivityViewPager2Binding;
import com.weltatra.ztdh.app.fragment.LocalShortVideoFragment;
import com.weltatra.ztdh.app.view.VerticalViewPager;

import player.StateChangeAdapter;

public final class PlayStateListener extends StateChangeAdapter {
    public final int type;
    public final Object target;

    public PlayStateListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onPlayStateChanged(int state) {
        int nextIndex;
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                if (state == 5) {
                    LocalShortVideoActivity localShortVideoActivity = (LocalShortVideoActivity) obj;
                    // Skip ad pages when moving on to the next video
                    nextIndex = ((ActivityViewPager2Binding) LocalShortVideoActivity.viewBindingOf(localShortVideoActivity)).viewPager2.getCurrentItem() + 1;
                    while (nextIndex < localShortVideoActivity.videoList.size() &&
                            localShortVideoActivity.videoList.get(nextIndex).isAd()) {
                        nextIndex++;
                    }
                    if (nextIndex < localShortVideoActivity.videoList.size()) {
                        ((ActivityViewPager2Binding) LocalShortVideoActivity.layoutBinding(localShortVideoActivity)).viewPager2.setCurrentItem(nextIndex, true);
                    }
                }
                return;
            case 1:
                if (state == 5) {
                    LocalVipShortVideoActivity localVipShortVideoActivity = (LocalVipShortVideoActivity) obj;
                    // The VIP activity and the fragment step exactly one item without skipping
                    // ads, and only when a next item exists; the last item stays put.
                    if (localVipShortVideoActivity.mViewBinding.viewPager2.getCurrentItem() + 1 < localVipShortVideoActivity.videoModels.size()) {
                        localVipShortVideoActivity.mViewBinding.viewPager2.setCurrentItem(localVipShortVideoActivity.mViewBinding.viewPager2.getCurrentItem() + 1);
                    }
                }
                return;
            default:
                if (state == 5) {
                    LocalShortVideoFragment localShortVideoFragment = (LocalShortVideoFragment) obj;
                    if (localShortVideoFragment.binding.viewPager2.getCurrentItem() + 1 < localShortVideoFragment.videoList.size()) {
                        VerticalViewPager viewPager2 = localShortVideoFragment.binding.viewPager2;
                        viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                    }
                }
                return;
        }
    }
}
