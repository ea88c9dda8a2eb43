package com.weltatra.ztdh.app.base;

import com.weltatra.ztdh.app.R;

import state.StateCallback;

public final class EmptyStateView extends StateCallback {

    @Override
    public int onCreateView() {
        return R.layout.view_common_empty;
    }
}
