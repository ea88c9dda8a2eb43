/*
 * Forwards the ad SDK's express-ad interaction events to SearchActivity handlers: click, show,
 * render failure and render success. The view, type, size, message and code arguments are not
 * passed on.
 */
package app.ui;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.weltatra.ztdh.app.activity.search.SearchActivity;

public final class SearchAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final SearchActivity activity;

    public SearchAdListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(View view, int type) {
        SearchActivity.handleAdClicked(activity);
    }

    @Override
    public void onAdShow(View view, int type) {
        SearchActivity.handleAdShow(activity);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        SearchActivity.handleAdRenderFail(activity);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        SearchActivity.handleAdRenderSuccess(activity);
    }
}
