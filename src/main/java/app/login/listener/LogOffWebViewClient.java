/*
 * WebViewClient for the log-off page. After each load it injects white body text and scales images
 * to the view width. It cancels any load that hits an SSL error. It keeps http and https
 * navigation inside the WebView, hands other schemes to the system, and records on the activity
 * which path was taken.
 */
package app.login.listener;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weltatra.ztdh.app.activity.login.LogOffActivity;

/**
 * 注销账号页面 WebView 客户端：页面样式注入、SSL 错误处理与跳转拦截。
 */
public final class LogOffWebViewClient extends WebViewClient {

    public final LogOffActivity activity;

    public LogOffWebViewClient(LogOffActivity activity) {
        this.activity = activity;
    }

    /** 加载完成：注入字体颜色 + 图片最大宽度样式。 */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        view.evaluateJavascript("javascript:document.body.style.setProperty('color', '#FFFFFF');", null);
        // Passing a javascript: URL to loadUrl runs the script against the current page. Every img
        // gets a max width of 100% and auto height, so wide images fit the view.
        view.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++) {var img = objs[i];  img.style.maxWidth = '100%'; img.style.height = 'auto'; }})()");
    }

    /** SSL 错误时取消加载。 */
    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load, so a page with a certificate error is never shown.
        handler.cancel();
    }

    /** 跳转拦截：http/https 在当前 WebView 内加载，其他链接交给系统处理。 */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) { // 网页加载
            LogOffActivity.markInternal(activity);
            view.loadUrl(url);
            // Returning true tells the WebView that this navigation has already been handled here.
            return true;
        } else {
            LogOffActivity.markExternal(activity);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
