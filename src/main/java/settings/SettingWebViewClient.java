/*
 * Keeps navigation of the in-app web screen inside its WebView and closes the shared loading
 * dialog once a page finishes.
 */
package settings;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weltatra.ztdh.app.activity.setting.H5WebviewActivity;

import loading.LoadingDialog;

/** Web client of H5WebviewActivity: pages stay in the view, and the loading dialog goes when one is done. */
public final class SettingWebViewClient extends WebViewClient {
    public final H5WebviewActivity activity;

    public SettingWebViewClient(H5WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link is logged through the activity and then loaded in this same view. Returning
        // true tells WebView that the load has been handled here.
        H5WebviewActivity.logWebViewTag(activity);
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LoadingDialog.dismiss();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling makes the WebView abandon a page whose certificate check fails instead of
        // showing it.
        handler.cancel();
    }
}
