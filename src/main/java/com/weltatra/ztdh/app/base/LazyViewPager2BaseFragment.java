/*
 * Gives pager pages a one-shot loadData hook run on the first onResume, with empty initData and
 * initView so subclasses only supply loadData.
 */
package com.weltatra.ztdh.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public abstract class LazyViewPager2BaseFragment<T extends ViewBinding> extends BaseFragment<T> {

    /**
     * A new fragment instance starts true again, so a recreated page loads once more.
     */
    public boolean firstResume = true;

    @Override
    public void initHeadView() {

    }

    @Override
    public void initView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    // Data is loaded on the first resume only, when the page actually becomes current.
    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            loadData();
            firstResume = false;
        }
    }

    public abstract void loadData();
}
