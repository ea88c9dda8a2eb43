package splash;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.SplashActivity;

import io.reactivex.functions.Consumer;

/**
 * Both ends of the visitor request: kind 0 receives the response, kind 1 the failure, which ends
 * in the retry/exit dialog.
 */
public final class VisitorRequestListener implements Consumer {
    public final SplashActivity activity;
    public final int kind;

    public VisitorRequestListener(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                SplashActivity.handleVisitorResponse(activity, (BaseResponse) value);
                break;
            default:
                ((Throwable) value).printStackTrace();
                activity.showNetworkErrorDialog();
                break;
        }
    }
}
