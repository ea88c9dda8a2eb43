/*
 * One object serves as both the button's click listener and the dialog's confirm listener, so the
 * screen it finishes is the one it was built with.
 */
package com.weltatra.ztdh.app.base;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Head back button that asks before leaving: the screen finishes only when the user confirms.
 */
public final class BackDialogClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final BaseActivity activity;

    public BackDialogClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要离开当前页面吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", this)
                .show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
