/*
 * Builds a five-tab ranking screen. initView creates one JCPHBCommonFragment per title and passes
 * its index and name in arguments. It hands them to a FragmentStatePagerAdapter on the view pager
 * and binds the TabLayout to that pager. Each tab then gets a custom title view colored by whether
 * it is selected, and updateTabView restyles a given tab's custom view from its selection state.
 * After the tabs are built, initView requests platform data from the shared repository through a
 * CallbackDispatcher on this fragment.
 */
package com.weltatra.ztdh.app.fragment.recommend;

import app.callback.CallbackDispatcher;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.LazyViewPager2BaseFragment;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.databinding.FmHomePhbBinding;

import java.util.ArrayList;
import java.util.List;

import listeners.TabSelectedListener;

public class JCPHBFragment extends LazyViewPager2BaseFragment<FmHomePhbBinding> {

    /**
     * Position of the tab selected in initView. It must be below tabTitles.length, because
     * getTabAt returns null for an out-of-range index and the select() call would then throw.
     */
    public static final int INITIAL_INDEX = 0;

    public final ArrayList fragments = new ArrayList();
    /**
     * The fixed size of 5 sets both the page count and the tab count; initView fills every slot
     * before any loop reads them.
     */
    public final String[] tabTitles = new String[5];

    @Override
    public final void loadData() {

    }

    @Override
    public final void initView() {

        tabTitles[0] = "实时热榜";
        tabTitles[1] = "口碑榜";
        tabTitles[2] = "热搜榜";
        tabTitles[3] = "剧单榜";
        tabTitles[4] = "新剧榜";

        //实例化对应页面 添加到 fragments 集合
        for (int i = 0; i < tabTitles.length; i++) {
            JCPHBCommonFragment pageFragment = new JCPHBCommonFragment();
            Bundle args = new Bundle();
            // Each page learns its position and title only from these arguments; for example, page
            // 2 gets index 2 and name 热搜榜.
            args.putInt("index", i); //通过bundle传值
            args.putString("name", tabTitles[i]);
            pageFragment.setArguments(args);
            fragments.add(pageFragment);
        }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is moved to the
        // resumed state; the others stop at started.
        MyFragmentAdapter adapter = new MyFragmentAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // fragmentList has to be set before setAdapter, since getCount and getItem read it and
        // would dereference a null list.
        adapter.fragmentList = fragments;
        binding.viewPagerList.setAdapter(adapter);
        //设置预加载
        binding.viewPagerList.setOffscreenPageLimit(1);
        //将TabLayout与ViewPager绑定在一起
        binding.tabLayout.setupWithViewPager(binding.viewPagerList);

        binding.tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
        // The styling loop below relies on this selection: it reads isSelected to give tab 0 the
        // highlight color and a visible marker.
        binding.tabLayout.getTabAt(INITIAL_INDEX).select();

        //循环创建标签视图并设置
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            //每个标签对应的标签页项
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                //获取标签页对应的自定义布局
                View customView = LayoutInflater.from(context).inflate(R.layout.item_phb_tablayout, null);
                TextView tabTitle = customView.findViewById(R.id.tab_title);
                View vwTag = customView.findViewById(R.id.vw_tag);
                //设置标题
                tabTitle.setText(tabTitles[i]);

                //判断是否是默认选中项，设置配色
                if (tab.isSelected()) {
                    tabTitle.setTextColor(getResources().getColor(R.color.main_important_color));
                    vwTag.setVisibility(View.VISIBLE);
                } else {
                    // Unselected tabs start in #6f6f6f, with no size or bold change. updateTabView
                    // instead uses a color resource, size 14 and fake bold, so a tab's look shifts
                    // once it is restyled.
                    tabTitle.setTextColor(Color.parseColor("#6f6f6f"));
                    vwTag.setVisibility(View.INVISIBLE);
                }
                //将自定义布局设置到标签项
                tab.setCustomView(customView);
            }
        }

        RepositoryHolder.repository.getPlatform2(new CallbackDispatcher(this, 26), false);

    }

    /**
     * When selected, a tab gets fake bold, the highlight color and a visible marker; otherwise it
     * gets the night detail color and an invisible marker. A tab without a custom view is left
     * untouched.
     */
    public static void updateTabView(JCPHBFragment fragment, TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tabTitle = customView.findViewById(R.id.tab_title);
            tabTitle.setTextSize(14);
            tabTitle.getPaint().setFakeBoldText(tab.isSelected());
            int textColor = tab.isSelected() ? R.color.main_important_color : R.color.main_text_detail_color_night;
            tabTitle.setTextColor(fragment.getResources().getColor(textColor));
            View vwTag = customView.findViewById(R.id.vw_tag);
            vwTag.setVisibility(tab.isSelected() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 自定义的viewpager适配器
     */
    public class MyFragmentAdapter extends FragmentStatePagerAdapter {


        /**
         * Raw list of pages; getItem casts each element, so it must hold only Fragment instances.
         */
        public List fragmentList;

        public MyFragmentAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) fragmentList.get(position);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public final int getCount() {
            return fragmentList.size();
        }
    }

}
