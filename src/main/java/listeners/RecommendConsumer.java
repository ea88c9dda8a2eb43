package listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

import io.reactivex.functions.Consumer;

/**
 * Kind 0 receives ResponseMapper's verdict on the recommend list (TRUE once the pages are built);
 * kind 1 the request's error. Both show the error page with retry when there is nothing to show.
 */
public final class RecommendConsumer implements Consumer {
    public final RecommendFragment fragment;
    public final int kind;

    public RecommendConsumer(RecommendFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        if (kind == 0 && Boolean.TRUE.equals(o)) {
            showPages(fragment);
            fragment.viewPagerHelper.showSuccess();
        } else {
            fragment.viewPagerHelper.showCallback(ErrorView.class);
        }
    }

    /**
     * One page per fragment ResponseMapper built, one tab per title, each with the custom tab
     * view that updateTabStyle restyles; only the drama and ranking tabs carry an icon.
     */
    public static void showPages(RecommendFragment fragment) {
        RecommendFragment.MyFragmentAdapter adapter = fragment.new MyFragmentAdapter(
                fragment.getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.fragmentList = fragment.fragments;
        fragment.tabTitles = fragment.titles;
        fragment.binding.viewPagerList.setAdapter(adapter);
        fragment.binding.viewPagerList.setOffscreenPageLimit(1);
        fragment.binding.tabLayout.setupWithViewPager(fragment.binding.viewPagerList);
        for (int i = 0; i < fragment.binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = fragment.binding.tabLayout.getTabAt(i);
            View customView = LayoutInflater.from(fragment.context).inflate(R.layout.item_recommend_tab, null);
            ((TextView) customView.findViewById(R.id.tab_title)).setText(fragment.titles[i]);
            ImageView tabImg = customView.findViewById(R.id.tab_img);
            tabImg.setVisibility(i < 2 ? View.VISIBLE : View.GONE);
            tab.setCustomView(customView);
            RecommendFragment.updateTabStyle(fragment, tab);
        }
        fragment.binding.tabLayout.addOnTabSelectedListener(new TabSelectedListener(fragment));
        TabLayout.Tab first = fragment.binding.tabLayout.getTabAt(RecommendFragment.INITIAL_INDEX);
        if (first != null) {
            first.select();
        }
    }
}
