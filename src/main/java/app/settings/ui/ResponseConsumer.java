/*
 * RxJava consumer that routes both outcomes of an article request to the activity. Type 0 casts
 * the value to BaseResponse and passes it to the result handler. Any other type casts the value to
 * Throwable and passes it to the error handler.
 */
package app.settings.ui;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.setting.WebViewActivity;

import io.reactivex.functions.Consumer;

public final class ResponseConsumer
implements Consumer<Object> {
    public final WebViewActivity activity;
    public final int type;

    public ResponseConsumer(WebViewActivity webViewActivity, int n) {
        this.type = n;
        this.activity = webViewActivity;
    }

    @Override
    public final void accept(Object object) {
        switch (this.type) {
            // A type that does not match the value fails the cast; for example, type 1 with a
            // BaseResponse throws ClassCastException.
            default: {
                WebViewActivity.onArticleError(this.activity, (Throwable)object);
                return;
            }
            case 0: 
        }
        WebViewActivity.onArticleResult(this.activity, (BaseResponse)object);
    }
}
