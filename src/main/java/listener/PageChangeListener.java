/*
 * Keeps the collection tab header in step with swipes. Each page the ViewPager selects is passed
 * to HomeTabCollectFragment.selectTab, and scroll progress and state changes are ignored.
 */
package listener;

import androidx.viewpager.widget.ViewPager;

import com.weltatra.ztdh.app.fragment.collect.HomeTabCollectFragment;

/** Keeps the collection tabs' selected mark on the page the pager shows. */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeTabCollectFragment fragment;

    public PageChangeListener(HomeTabCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is the zero-based page index, the same numbering TabClickListener's kinds 0 to
        // 2 pass to selectTab.
        fragment.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
