/*
 * Forwards page-load progress to the web screen when kind is 4. Any value below 100 reports the
 * page as started and 100 reports it finished, so onPageStarted runs on every progress step of a
 * load. Other kinds get only the base class behaviour.
 */
package chrome;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.weltatra.ztdh.app.activity.setting.WebViewActivity;

/** Page progress of an in-app web screen (kind 4: WebViewActivity): its start and its end. */
public final class ActivityChromeClient extends WebChromeClient {
    public final Object activity;
    public final int kind;

    public ActivityChromeClient(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        switch (kind) {
            case 4:
                if (newProgress >= 100) {
                    WebViewActivity.onPageFinished((WebViewActivity) activity);
                } else {
                    WebViewActivity.onPageStarted((WebViewActivity) activity);
                }
                return;
            default:
        }
    }
}
