package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.view.View;

import com.weltatra.ztdh.app.fragment.EntertainmentFragment;

/**
 * The entertainment page's first inset pass, posted to its root once the view is attached, so
 * the title bar is padded under the status bar before any inset change arrives. The shrinker
 * moved it into the transport library's package.
 */
public final class b implements Runnable {
    public final EntertainmentFragment fragment;
    public final View root;
    public final View titleView;
    public final int titleHeight;

    public b(EntertainmentFragment fragment, View root, View titleView, int titleHeight) {
        this.fragment = fragment;
        this.root = root;
        this.titleView = titleView;
        this.titleHeight = titleHeight;
    }

    @Override
    public final void run() {
        fragment.applyTopInset(root, titleView, titleHeight, root.getRootWindowInsets());
    }
}
