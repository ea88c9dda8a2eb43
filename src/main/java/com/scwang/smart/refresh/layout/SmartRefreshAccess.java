package com.scwang.smart.refresh.layout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** The app's reach into a refresh layout's refresh listener (TaskRunner kind 20). */
public final class SmartRefreshAccess {
    private SmartRefreshAccess() {
    }

    public static OnRefreshListener refreshListener(SmartRefreshLayout layout) {
        return layout.mRefreshListener;
    }
}
