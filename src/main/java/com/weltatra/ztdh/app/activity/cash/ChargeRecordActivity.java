/*
 * Hosts two ChargeListFragment pages in a ViewPager, created with type 1 and type 2, and keeps the
 * coinTv and cashTv labels in step with the visible page. Label clicks go to ChargeRecordClick
 * with index 0 or 1. Page changes reach ChargeRecordPageListener as well as the inline listener
 * that toggles the labels' selected state. The adapter reads the activity's fragments list, so the
 * order of that list fixes which page sits at which index.
 */
package com.weltatra.ztdh.app.activity.cash;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.cash.callback.ChargeRecordClick;
import app.cash.callback.ChargeRecordPageListener;
import com.weltatra.ztdh.app.base.BaseActivity;
import apm.util.ApmUtils;
import com.weltatra.ztdh.app.databinding.AcChargerecordBinding;
import com.weltatra.ztdh.app.fragment.ChargeListFragment;

import java.util.ArrayList;
import java.util.List;

public class ChargeRecordActivity extends BaseActivity<AcChargerecordBinding> {
    /**
     * Index 0 holds the type-1 fragment and index 1 the type-2 fragment; the adapter's getCount
     * and getItem read this list.
     */
    public final ArrayList fragments = new ArrayList();

    @Override
    public final void initView() {
        mViewBinding.coinTv.setOnClickListener(new ChargeRecordClick(this, 0));
        mViewBinding.cashTv.setOnClickListener(new ChargeRecordClick(this, 1));
        ChargeListFragment coinFragment = new ChargeListFragment();
        Bundle args1 = new Bundle();
        // The "type" argument is how the two otherwise identical fragments differ: 1 for the page
        // matched to coinTv, 2 for the one matched to cashTv.
        args1.putInt("type", 1);
        coinFragment.setArguments(args1);
        ChargeListFragment cashFragment = new ChargeListFragment();
        Bundle args2 = new Bundle();
        args2.putInt("type", 2);
        cashFragment.setArguments(args2);
        fragments.add(coinFragment);
        fragments.add(cashFragment);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state; the other page is held at started.
        MyFragmentAdapter fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentAdapter.fragmentList = fragments;
        mViewBinding.viewPager2.setAdapter(fragmentAdapter);
        // A limit of 1 keeps the neighbouring page alive, which with two pages means both stay
        // created.
        mViewBinding.viewPager2.setOffscreenPageLimit(1);
        mViewBinding.viewPager2.addOnPageChangeListener(new ChargeRecordPageListener(this));
        mViewBinding.viewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int current) {
                // Any page other than 0 marks the cash tab selected. A third page would need its own
                // branch.
                if (current == 0) {
                    mViewBinding.coinTv.setSelected(true);
                    mViewBinding.cashTv.setSelected(false);
                } else {
                    mViewBinding.coinTv.setSelected(false);
                    mViewBinding.cashTv.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public final void bodyMethod() {

    }

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(view -> finish());
    }

    public class MyFragmentAdapter extends FragmentStatePagerAdapter {
        /**
         * Assigned right after construction in initView; getCount would throw a
         * NullPointerException if the pager asked before that.
         */
        public List fragmentList;

        public MyFragmentAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        /**
         * Overridden with an empty body, so the base adapter neither removes nor saves state for a
         * page that leaves the offscreen range.
         */
        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public final int getCount() {
            return fragmentList.size();
        }

        @NonNull
        @Override
        public final Fragment getItem(int position) {
            return (Fragment) fragmentList.get(position);
        }
    }
}
