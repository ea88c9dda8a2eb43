package browser;

import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.weltatra.ztdh.app.fragment.EntertainmentFragment;

import util.ToastUtils;

/**
 * Downloads are not kept in the app: an https download is handed to another app (the browser),
 * anything else is refused with a toast.
 */
public final class TabDownloadListener implements DownloadListener {
    public final EntertainmentFragment fragment;
    public final WebTab tab;
    public final WebView webView;

    public TabDownloadListener(EntertainmentFragment fragment, WebTab tab, WebView webView) {
        this.fragment = fragment;
        this.tab = tab;
        this.webView = webView;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (!fragment.launchExternalIntent(tab, url, true)) {
            ToastUtils.show(webView.getContext(), "暂不支持下载该文件");
        }
    }
}
