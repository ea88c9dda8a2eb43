/*
 * Handles the buttons of the share popup when a ranking page hosts it. Type, fixed per button,
 * picks one of three actions: dismiss the popup, copy the host's share link, or hand the share to
 * the share manager with a callback bound to the popup.
 */
package share;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.weltatra.ztdh.app.activity.video.ShareTaskPopupView;
import com.weltatra.ztdh.app.app.ShareManager;
import com.weltatra.ztdh.app.fragment.RankContentFragment;

import app.callback.CallbackDispatcher;
import common.ClickHandler;

/**
 * Buttons of a share popup hosted by a ranking page: 0 closes it, 1 copies the link, any other
 * type starts a share.
 */
public final class RankShareClickListener extends ClickHandler {
    public final ShareTaskPopupView popupView;
    public final int type;

    public RankShareClickListener(ShareTaskPopupView popupView, int type) {
        this.popupView = popupView;
        this.type = type;
    }

    @Override
    public void handleClick(View v) {
        switch (type) {
            case 0 -> popupView.dismiss();
            case 1 -> {
                // The cast requires the popup's host to be a ranking fragment; any other host
                // throws ClassCastException here.
                RankContentFragment host = (RankContentFragment) popupView.host;
                Context context = popupView.getContext();
                // A missing share info or an empty link shows a retry toast and copies nothing.
                // The trimmed link then replaces the clipboard text.
                if (host.shareInfo == null || TextUtils.isEmpty(host.shareInfo.shareUrl)) {
                    com.bumptech.glide.ScreenHelpers.toast(context, "链接为空,请稍后重试");
                    return;
                }
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(host.shareInfo.shareUrl.trim());
                com.bumptech.glide.ScreenHelpers.toast(context, "已复制");
            }
            // Every type other than 0 and 1 shares. The arrow cases do not fall through, so
            // copying never also shares. The values 11 and 20 are passed unchanged to the share
            // manager and the dispatcher.
            default -> ShareManager.getInstance().share(popupView.getActivity(), 11, new CallbackDispatcher(popupView, 20));
        }
    }
}
