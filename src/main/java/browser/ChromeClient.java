package browser;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.weltatra.ztdh.app.fragment.EntertainmentFragment;

/**
 * A tab's progress, and the popup windows a page opens: with multiple windows on, a window the
 * user asked for becomes a new popup tab on top; a page closing its window closes that tab.
 */
public final class ChromeClient extends WebChromeClient {
    public final EntertainmentFragment fragment;
    public final WebTab tab;

    public ChromeClient(EntertainmentFragment fragment, WebTab tab) {
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        fragment.updateProgress(tab);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        if (!fragment.multipleWindowsEnabled || !isUserGesture || !fragment.isTabActive(tab)) {
            return false;
        }
        WebTab popup = fragment.createTab(true);
        if (popup == null) {
            return false;
        }
        popup.userInitiated = true;
        fragment.tabs.add(popup);
        fragment.selectTab(popup);
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(popup.webView);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        fragment.closeTab(tab);
    }
}
