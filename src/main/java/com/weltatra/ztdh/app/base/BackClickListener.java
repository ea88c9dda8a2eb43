/*
 * Click listener for BaseActivity's back controls. Action 0 goes through onBackPressed, so any
 * override of back handling still runs; any other value, such as the 1 used by headBackListener,
 * calls finish directly.
 */
package com.weltatra.ztdh.app.base;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final int action;
    public final BaseActivity activity;
    public BackClickListener(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
         switch (action) {
            case 0:
                int i = BaseActivity.DEFAULT_FLAG;
                activity.onBackPressed();
                break;
            default:
                i = BaseActivity.DEFAULT_FLAG;
                activity.finish();
                break;
        }
    }
}
