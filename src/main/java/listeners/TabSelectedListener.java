package listeners;

import com.google.android.material.tabs.TabLayout;
import com.weltatra.ztdh.app.fragment.recommend.JCPHBFragment;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

/**
 * Restyles the tab that gains or loses the selection: the ranking tabs of JCPHBFragment or the
 * page tabs of RecommendFragment.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final Object host;

    public TabSelectedListener(Object host) {
        this.host = host;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        restyle(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        restyle(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private void restyle(TabLayout.Tab tab) {
        if (host instanceof JCPHBFragment) {
            JCPHBFragment.updateTabView((JCPHBFragment) host, tab);
        } else {
            RecommendFragment.updateTabStyle((RecommendFragment) host, tab);
        }
    }
}
