/*
 * Moves HomeLocalFragment's ViewPager to the tab matching the constructor's type: 0 always selects
 * page 0, 1 the hot page and any other value the good page. Each click rereads hasCsjTab; with it
 * set, types 1 and 2 map to pages 1 and 2, and without it to pages 0 and 1, matching
 * LocalPageChangeListener's layout.
 */
package app.home.callback;

import android.view.View;

import com.weltatra.ztdh.app.fragment.HomeLocalFragment;

public final class LocalTabClickListener implements View.OnClickListener {
        public final int type;
        public final HomeLocalFragment fragment;

    public LocalTabClickListener(HomeLocalFragment homeLocalFragment, int i) {
        this.type = i;
        this.fragment = homeLocalFragment;
    }

    @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            switch (this.type) {
                case 0:
                    int i = HomeLocalFragment.CLASS_INIT;
                    this.fragment.binding.viewPager.setCurrentItem(0);
                    return;
                case 1:
                    int i2 = HomeLocalFragment.CLASS_INIT;
                    this.fragment.binding.viewPager.setCurrentItem(this.fragment.hasCsjTab ? 1 : 0);
                    return;
                default:
                    int i3 = HomeLocalFragment.CLASS_INIT;
                    this.fragment.binding.viewPager.setCurrentItem(this.fragment.hasCsjTab ? 2 : 1);
                    return;
            }
        }
    }
