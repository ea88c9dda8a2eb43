/*
 * Builds the tab strip and pager for the home short-video area. initHeadView reads hasCsjTab from
 * the arguments before initView builds the page list. When the drama feed is included it is page 0
 * and the hot and good lists move to pages 1 and 2; otherwise they are pages 0 and 1. Tab clicks
 * and page changes both go to listeners given this fragment.
 */
package com.weltatra.ztdh.app.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.weltatra.ztdh.app.databinding.FragmentLocalHomeBinding;
import com.weltatra.ztdh.app.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import android.view.View;
import app.home.callback.LocalPageChangeListener;
import app.home.callback.LocalTabClickListener;

/**
 * The short-video tab: a pager of the "hot" and "good" short-video lists, preceded by the drama feed
 * when hasCsjTab is set.
 */
public final class HomeLocalFragment extends BaseFragment<FragmentLocalHomeBinding> {
    public static int CLASS_INIT = 0;
    public static final int LIST_HOT = 0;
    public static final int LIST_GOOD = 1;

    public Context mContext;
    public boolean hasCsjTab;
    public HomeFragment csjFragment;
    public LocalShortVideoFragment hotFragment;
    public LocalShortVideoFragment goodFragment;
    public final List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initHeadView() {
        mContext = context;
        // Missing arguments or a missing key both leave the drama feed out.
        hasCsjTab = getArguments() != null && getArguments().getBoolean("hasCsjTab", false);
    }

    @Override
    public void initView() {
        // Clearing first keeps a second initView from adding the pages twice.
        fragments.clear();
        if (hasCsjTab) {
            csjFragment = new HomeFragment();
            fragments.add(csjFragment);
        }
        hotFragment = LocalShortVideoFragment.newInstance(LIST_HOT);
        goodFragment = LocalShortVideoFragment.newInstance(LIST_GOOD);
        fragments.add(hotFragment);
        fragments.add(goodFragment);
        binding.csjTv.setVisibility(hasCsjTab ? View.VISIBLE : View.GONE);
        binding.csjHot.setVisibility(View.GONE);
        // The limit equals the page count, 3 with the drama feed and 2 without, so no page's view
        // is destroyed when the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // With this behaviour only the selected page's fragment reaches RESUMED; the others stop
        // at STARTED, so their onResume runs only once they are selected.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        binding.viewPager.addOnPageChangeListener(new LocalPageChangeListener(this));
        binding.csjTv.setOnClickListener(new LocalTabClickListener(this, 0));
        binding.hotTv.setOnClickListener(new LocalTabClickListener(this, 1));
        binding.goodTv.setOnClickListener(new LocalTabClickListener(this, 2));
        // ViewPager does not report the initial page to its listeners, so the first tab's selected
        // state is applied here by hand.
        new LocalPageChangeListener(this).onPageSelected(0);
    }
}
