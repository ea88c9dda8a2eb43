/*
 * Click handler for the image ad in CSJShortVideoDetailActivity. Type 0 opens the activity's
 * adLink through an ACTION_VIEW intent, and every other type calls closeImageAd.
 */
package com.weltatra.ztdh.app.activity.video;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

public final class ShortVideoDetailClickListener implements View.OnClickListener {
    public final int type;
    public final CSJShortVideoDetailActivity activity;

    public ShortVideoDetailClickListener(CSJShortVideoDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.type;
        CSJShortVideoDetailActivity activity = this.activity;
        switch (i) {
            case 0:
                // A null or empty link makes the click do nothing. startActivity throws
                // ActivityNotFoundException if no app can handle the URI.
                if (!TextUtils.isEmpty(activity.adLink)) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.adLink)));
                    return;
                }
                return;
            case 1:
                int pageState = CSJShortVideoDetailActivity.pageState;
                activity.closeImageAd();
                return;
            default:
                activity.closeImageAd();
                return;
        }
    }
}
