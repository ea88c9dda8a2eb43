/*
 * Chrome client that, for kind 3, logs through H5WebviewActivity on every progress step and
 * dismisses the shared loading dialog once progress reaches 100; any other kind only gets the
 * default behaviour.
 */
package webchrome;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.weltatra.ztdh.app.activity.setting.H5WebviewActivity;

import loading.LoadingDialog;

/**
 * Page progress of a web screen (kind 3: H5WebviewActivity): the loading dialog goes once the
 * page is complete.
 */
public final class WebChromeListener extends WebChromeClient {
    public final Object activity;
    public final int kind;

    public WebChromeListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        switch (kind) {
            case 3:
                // The cast requires that kind 3 is only ever paired with an H5WebviewActivity.
                H5WebviewActivity.logChromeTag((H5WebviewActivity) activity);
                if (newProgress >= 100) {
                    LoadingDialog.dismiss();
                }
                return;
            default:
        }
    }
}
