/*
 * WebView client for the settings page. Links with an http or https prefix load in the same
 * WebView; any other scheme goes to the system as a view intent. The activity is notified of which
 * kind of link was followed before it is handled. Each finished page gets white body text and
 * images scaled to fit, and any SSL error cancels the load.
 */
package app.settings.ui;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weltatra.ztdh.app.activity.setting.WebViewActivity;

public final class WebViewClientImpl extends WebViewClient {
    public final WebViewActivity activity;
    
    public WebViewClientImpl(WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        WebViewActivity activity = this.activity;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            WebViewActivity.onExternalUrl(activity);
            
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
                // Returning true tells the WebView the link is handled. The false below, after a
                // failed start such as when no app handles the scheme, lets the WebView try the
                // URL itself.
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            WebViewActivity.onWebUrl(activity);
            // The URL is loaded explicitly and true is returned, so navigation stays in this
            // WebView.
            webView.loadUrl(url);
            return true;
        }
    }
    
    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Both scripts run after every finished page; images get max-width 100% and auto height,
        // so wide images fit the view width.
        webView.evaluateJavascript("javascript:document.body.style.setProperty('color', '#FFFFFF');", null);
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++) {var img = objs[i];  img.style.maxWidth = '100%'; img.style.height = 'auto'; }})()");
    }
    
    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Every certificate error stops the load, with no prompt and no way to proceed.
        sslErrorHandler.cancel();
    }
}
