package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.weltatra.ztdh.app.app.PermissionHelper;

import app.listener.DispatchingListener;

/**
 * A long press on the share code saves the share card (the popup's content) to the album once the
 * storage permission is there. The type mirrors the popup's mode.
 */
public final class ShareCodeLongClickListener implements View.OnLongClickListener {
    public final ShareTaskPopupView popupView;
    public final int type;

    public ShareCodeLongClickListener(ShareTaskPopupView popupView, int type) {
        this.popupView = popupView;
        this.type = type;
    }

    @Override
    public boolean onLongClick(View v) {
        PermissionHelper.getInstance().requestPermission(popupView.getActivity(), new DispatchingListener(popupView, 26));
        return true;
    }
}
