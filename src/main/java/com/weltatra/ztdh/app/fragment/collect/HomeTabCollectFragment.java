/*
 * Hosts the collected, history and liked pages in one view pager, switched by three tab labels.
 * initView creates the pages in a fixed order that matches the tab positions 0, 1 and 2, and it
 * attaches the pager adapter and a page-change listener. selectTab keeps the pager and the
 * selected tab label in step. The host refreshes its pages when an activity result arrives with
 * request code 1, 2 or 3, when it is shown again after being hidden, and on every resume after the
 * first.
 */
package com.weltatra.ztdh.app.fragment.collect;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.databinding.FragmentCollectBinding;

import java.util.ArrayList;

import listener.PageChangeListener;
import listener.TabClickListener;

public class HomeTabCollectFragment extends BaseFragment<FragmentCollectBinding> {
    public static final int START_TAB = 0;
    /**
     * List order is the tab order: index 0 collected, 1 history, 2 liked.
     */
    public ArrayList<Fragment> pages;
    public CollectHomement collectPage;
    public HistoryHomement historyPage;
    public DzHomement dzPage;
    public boolean firstResume = true;
    public int startTab = START_TAB;


    @Override
    public final void initView() {
        pages = new ArrayList<>();
        collectPage = new CollectHomement();
        // Only the collected page receives a link back to this fragment.
        collectPage.parentTab = this;

        historyPage = new HistoryHomement();
        dzPage = new DzHomement();

        pages.add(collectPage);
        pages.add(historyPage);
        pages.add(dzPage);
        MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(getChildFragmentManager());
        binding.viewPager2.setAdapter(myFragmentAdapter);
        binding.viewPager2.addOnPageChangeListener(new PageChangeListener(this));
        // Applies startTab, which may have been stored by an earlier selectTab call made while
        // binding was still null.
        selectTab(startTab);
    }

    @Override
    public final void initHeadView() {
        binding.tvCollect.setOnClickListener(new TabClickListener(this,0));
        binding.tvHistory.setOnClickListener(new TabClickListener(this,1));
        binding.tvDianzan.setOnClickListener(new TabClickListener(this,2));
        // The edit area shares the listener type and uses index 3, outside the page range.
        binding.llEdit.setOnClickListener(new TabClickListener(this,3));

    }


    /** Shows page position (0 collected, 1 history, 2 liked) and marks its tab as the selected one. */
    public final void selectTab(int position) {
        // LibraryActivity asks before the view exists; initView applies it then.
        startTab = position;
        if (binding == null) {
            return;
        }
        // A position outside 0 to 2 leaves every tab label unselected.
        binding.viewPager2.setCurrentItem(position);
        binding.tvCollect.setSelected(position == 0);
        binding.tvHistory.setSelected(position == 1);
        binding.tvDianzan.setSelected(position == 2);
    }

    public class MyFragmentAdapter extends FragmentStatePagerAdapter {
        // Pages are never destroyed, so their state is kept while switching tabs
        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {

        }

        public MyFragmentAdapter(FragmentManager fm) {
            // With this behavior only the page on screen is resumed, while the other pages stay at
            // an earlier lifecycle state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public final int getCount() {
            // Backed by the same pages list, so the pager holds the three fragments created in
            // initView.
            return pages.size();
        }

        @Override
        public final Fragment getItem(int position) {
            return pages.get(position);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code refreshes one page on RESULT_OK: 1 refreshes collected, 2 refreshes
        // history and 3 refreshes liked; any other code or result does nothing.
        if(requestCode==1&& resultCode== Activity.RESULT_OK){
            if(collectPage!=null ){
                collectPage.refreshData();
            }
        }

        if(requestCode==2&& resultCode== Activity.RESULT_OK){
            if(historyPage!=null ){
                historyPage.refreshData();
            }
        }

        if(requestCode==3&& resultCode == Activity.RESULT_OK){
            if(dzPage!=null ){
                dzPage.refreshData();
            }
        }
    }



    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes all three pages when shown again; a page whose view is not built returns early
        // from refreshData.
        if(!hidden){
            if(collectPage!=null ){
                collectPage.refreshData();
            }
            if(historyPage!=null ){
                historyPage.refreshData();
            }
            if(dzPage!=null ){
                dzPage.refreshData();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first resume is skipped because each page loads its first page from its own
        // initView; later resumes reload all three pages.
        if (!firstResume) {
            if(collectPage!=null ){
                collectPage.refreshData();
            }
            if(historyPage!=null ){
                historyPage.refreshData();
            }
            if(dzPage!=null ){
                dzPage.refreshData();
            }
        }
        firstResume = false;
    }
}
