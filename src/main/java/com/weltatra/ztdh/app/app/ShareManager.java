package com.weltatra.ztdh.app.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.library.net.bean.PlatFormBack;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.base.ResultCallback;

/**
 * Shares the app's link (the platform config's shareUrl) through the system share sheet and tells
 * the caller which share it was, or why it could not start.
 */
public final class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void share(Activity activity, int scene, ResultCallback callback) {
        PlatFormBack platform = RepositoryHolder.repository.platform;
        if (platform == null || platform.shareUrl == null || platform.shareUrl.isEmpty()) {
            callback.onError(new IllegalStateException("链接为空,请稍后重试"));
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, platform.shareUrl);
        try {
            activity.startActivity(Intent.createChooser(send, null));
            callback.onResult(scene, false);
        } catch (ActivityNotFoundException e) {
            callback.onError(e);
        }
    }
}
