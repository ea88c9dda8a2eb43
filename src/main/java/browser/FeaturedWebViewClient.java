/*
 * Links one tab's WebView page events to the entertainment fragment. Navigation decisions go to
 * the fragment's static rule method. A page start clears the tab's error, a page finish drops the
 * user-initiated mark, and a main-frame error sets the tab's message.
 */
package browser;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weltatra.ztdh.app.fragment.EntertainmentFragment;

/**
 * A tab's page events: loads pass through the fragment's navigation rules, progress and errors
 * show in its overlay.
 */
public final class FeaturedWebViewClient extends WebViewClient {
    public final EntertainmentFragment fragment;
    public final WebTab tab;

    public FeaturedWebViewClient(EntertainmentFragment fragment, WebTab tab) {
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The decision uses the URL together with the main-frame, gesture and redirect flags.
        // Returning true stops the WebView from loading the URL itself.
        return EntertainmentFragment.shouldOverrideUrlLoading(fragment, tab, request.getUrl().toString(),
                request.isForMainFrame(), request.hasGesture(), request.isRedirect());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Clears the last error before the new page loads, so the overlay does not keep showing an
        // old failure.
        tab.hasError = false;
        tab.errorMessage = "";
        fragment.updateProgress(tab);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The mark set when a popup opens from a user gesture lasts only until its first page
        // finishes.
        tab.userInitiated = false;
        fragment.updateProgress(tab);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Failures of subresources, such as an image, are ignored. Only a failure of the page
        // itself shows the retry message.
        if (request.isForMainFrame()) {
            EntertainmentFragment.setTabMessage(fragment, tab, "网页加载失败，点击重试");
        }
    }
}
