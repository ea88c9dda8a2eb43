/*
 * Calls the subclass's loadData once, from whichever callback completes the pair last: activity
 * creation or the visibility hint turning true.
 */
package com.weltatra.ztdh.app.base;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

/**
 * Loads its data once, the first time the fragment is both created and visible to the user.
 */
public abstract class LazyLoadFragment<T extends ViewBinding> extends BaseFragment<T> {

    public boolean mIsViewCreated;
    public boolean mIsUserVisible;
    /**
     * Set after the first load and not cleared here, so later hint changes do nothing.
     */
    public boolean mIsDataLoaded;

    public abstract void loadData();

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsViewCreated = true;

        if (mIsUserVisible && !mIsDataLoaded) {
            loadData();
            mIsDataLoaded = true;
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mIsUserVisible = isVisibleToUser;

        // Covers a page that becomes visible after creation; onActivityCreated covers one already
        // visible when created.
        if (mIsViewCreated && mIsUserVisible && !mIsDataLoaded) {
            loadData();
            mIsDataLoaded = true;
        }
    }
}
