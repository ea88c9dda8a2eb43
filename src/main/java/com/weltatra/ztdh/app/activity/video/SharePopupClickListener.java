/*
 * Handles the buttons of a ShareTaskPopupView whose host is a VideoTypeListActivity. The share
 * link is read from the host's shareInfo at click time, so a link set after the popup was built is
 * still used. The host cast means this listener only works for popups hosted by that activity.
 */
package com.weltatra.ztdh.app.activity.video;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.weltatra.ztdh.app.app.ShareManager;

import app.callback.CallbackDispatcher;
import common.ClickHandler;

/**
 * Buttons of a mode-0 share popup: 0 calls dismiss(), 1 copies the link, and any other type starts a
 * share.
 */
public final class SharePopupClickListener extends ClickHandler {
    /**
     * Set at construction; ShareTaskPopupView passes 0 for close, 1 for copy and 2 for share.
     */
    public final int type;
    public final ShareTaskPopupView popupView;

    public SharePopupClickListener(ShareTaskPopupView shareTaskPopupView, int i) {
        this.type = i;
        this.popupView = shareTaskPopupView;
    }

    @Override
    public final void handleClick(View v) {
        int i = this.type;
        ShareTaskPopupView shareTaskPopupView = this.popupView;
        switch (i) {
            case 0:
                shareTaskPopupView.dismiss();
                return;
            case 1:
                // A null or empty link shows a toast and copies nothing.
                if (TextUtils.isEmpty(((VideoTypeListActivity) shareTaskPopupView.host).shareInfo.shareUrl)) {
                    com.bumptech.glide.ScreenHelpers.toast(shareTaskPopupView.getContext(), "链接为空,请稍后重试");
                    return;
                } else {
                    Context context = shareTaskPopupView.getContext();
                    String shareUrl = ((VideoTypeListActivity) shareTaskPopupView.host).shareInfo.shareUrl;
                    ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(shareUrl.trim());
                    com.bumptech.glide.ScreenHelpers.toast(shareTaskPopupView.getContext(), "已复制");
                    return;
                }
            default:
                shareTaskPopupView.getClass();
                // Starts a share through ShareManager with the value 11 and a CallbackDispatcher
                // of type 20 bound to the popup; the popup stays open while sharing.
                ShareManager.getInstance().share(shareTaskPopupView.getActivity(), 11, new CallbackDispatcher(shareTaskPopupView, 20));
                return;
        }
    }
}
