package bookdetail;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.weltatra.ztdh.app.activity.book.BookDetailActivity;

import java.util.List;

/** Keeps the first banner ad loaded for the book screen and binds it; a failed load leaves the banner empty. */
public final class BannerAdListener implements TTAdNative.NativeExpressAdListener {
    public final BookDetailActivity activity;

    public BannerAdListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) {
            return;
        }
        activity.expressAd = ads.get(0);
        BookDetailActivity.bindExpressAd(activity);
    }
}
