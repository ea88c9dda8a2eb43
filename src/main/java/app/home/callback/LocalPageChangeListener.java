/*
 * Keeps HomeLocalFragment's tab labels, indicators and child pages in step with the ViewPager's
 * selected page. With the flag set, the pages are 0 the csj tab, 1 hot and 2 good; without it, 0
 * is hot and 1 is good. The selected label turns opaque white (-1) and the others turn white at
 * alpha B3. The selected indicator becomes visible while the rest are hidden, and hotFragment and
 * goodFragment are told whether they are current. Scroll callbacks are ignored.
 */
package app.home.callback;

import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.weltatra.ztdh.app.fragment.HomeLocalFragment;

public final class LocalPageChangeListener implements ViewPager.OnPageChangeListener {
        public final HomeLocalFragment fragment;
        /**
         * flag is set when the drama feed tab comes first, so onPageSelected uses the three-page
         * code.
         */
        public final boolean flag;

    public LocalPageChangeListener(HomeLocalFragment homeLocalFragment) {
        this.fragment = homeLocalFragment;
        // Read once here, so a later change to hasCsjTab does not reach this listener, whereas
        // LocalTabClickListener reads it on each click.
        this.flag = homeLocalFragment.hasCsjTab;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
        public final void onPageScrollStateChanged(int i) {
        }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
        public final void onPageScrolled(int i, float f, int i2) {
        }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
        public final void onPageSelected(int i) {
            if (this.flag) {
                int i2 = HomeLocalFragment.CLASS_INIT;
                this.fragment.binding.csjTv.setTextColor(i == 0 ? -1 : Color.parseColor("#B3FFFFFF"));
                this.fragment.binding.csjHot.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                this.fragment.binding.hotTv.setTextColor(i == 1 ? -1 : Color.parseColor("#B3FFFFFF"));
                this.fragment.binding.lineHot.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
                this.fragment.binding.goodTv.setTextColor(i == 2 ? -1 : Color.parseColor("#B3FFFFFF"));
                this.fragment.binding.lineGood.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
                // The csj page has no isCurrentPage flag here, so on page 0 both hotFragment and
                // goodFragment are marked as not current.
                this.fragment.hotFragment.isCurrentPage = i == 1;
                this.fragment.goodFragment.isCurrentPage = i == 2;
                return;
            }
            int i3 = HomeLocalFragment.CLASS_INIT;
            this.fragment.binding.hotTv.setTextColor(i == 0 ? -1 : Color.parseColor("#B3FFFFFF"));
            this.fragment.binding.lineHot.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            this.fragment.binding.goodTv.setTextColor(i == 1 ? -1 : Color.parseColor("#B3FFFFFF"));
            this.fragment.binding.lineGood.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
            this.fragment.hotFragment.isCurrentPage = i == 0;
            this.fragment.goodFragment.isCurrentPage = i == 1;
        }
    }
