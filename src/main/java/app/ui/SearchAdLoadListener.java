/*
 * Receives the result of an express-ad request for SearchActivity. An error and an empty result
 * each go to their own handler. Otherwise the first ad is stored on the activity and shown.
 */
package app.ui;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.weltatra.ztdh.app.activity.search.SearchActivity;

import java.util.List;

public final class SearchAdLoadListener implements TTAdNative.NativeExpressAdListener {

    public final SearchActivity activity;

    public SearchAdLoadListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        SearchActivity.handleAdLoadError(activity);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        SearchActivity activity = this.activity;
        // Null and empty lists are both treated as no ad. Only element 0 is used, even if more ads
        // arrive.
        if (list != null && list.size() > 0) {
            // handleAdLoaded runs before expressAd is assigned, and showExpressAd runs only after
            // the assignment.
            SearchActivity.handleAdLoaded(activity);
            activity.expressAd = list.get(0);
            SearchActivity.showExpressAd(activity);
        } else {
            SearchActivity.handleAdLoadEmpty(activity);
        }
    }
}
