package bookdetail;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/** Interaction listener of a detail screen's banner ad; the banner needs nothing done on its events. */
public final class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final Object activity;

    public ExpressInteractionListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
    }
}
