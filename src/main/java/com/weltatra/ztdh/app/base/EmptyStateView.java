/*
 * LoadSir empty state whose sole job is supplying the view_common_empty layout.
 */
package com.weltatra.ztdh.app.base;

import com.weltatra.ztdh.app.R;

import com.kingja.loadsir.callback.Callback;

public final class EmptyStateView extends Callback {

    @Override
    public int onCreateView() {
        return R.layout.view_common_empty;
    }
}
