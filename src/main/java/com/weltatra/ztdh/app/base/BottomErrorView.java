/*
 * LoadSir state that shows view_common_bottom_error; its reload override only defers to the
 * Callback default.
 */
package com.weltatra.ztdh.app.base;

import android.content.Context;
import android.view.View;

import com.weltatra.ztdh.app.R;

import com.kingja.loadsir.callback.Callback;

public final class BottomErrorView extends Callback {

    @Override
    public int onCreateView() {
        return R.layout.view_common_bottom_error;
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {
        return super.onReloadEvent(context, view);
    }
}
