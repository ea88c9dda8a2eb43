package app.listeners;

import com.library.net.bean.PlatFormBack;
import com.weltatra.ztdh.app.activity.SplashActivity;
import com.weltatra.ztdh.app.activity.setting.CustomerServiceActivity;
import com.weltatra.ztdh.app.base.ResultCallback;

/**
 * Repository answers for two screens. Kind 0: the splash screen's refresh of the stored user,
 * after which the home screen opens whether or not the refresh worked, unless the splash screen
 * is gone by then. Kind 1: the platform info for the customer-service screen, shown when it
 * arrives.
 */
public final class SplashRefreshListener implements ResultCallback {
    public final Object target;
    public final int kind;

    public SplashRefreshListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onError(Exception error) {
        switch (kind) {
            case 0:
                if (!((SplashActivity) target).isDestroyed()) {
                    ((SplashActivity) target).openHome();
                }
                break;
            default:
                error.printStackTrace();
                break;
        }
    }

    @Override
    public final void onResult(Object result, boolean fromCache) {
        switch (kind) {
            case 0:
                if (!((SplashActivity) target).isDestroyed()) {
                    ((SplashActivity) target).openHome();
                }
                break;
            default:
                CustomerServiceActivity activity = (CustomerServiceActivity) target;
                if (result != null) {
                    activity.platFormInfo = (PlatFormBack) result;
                    activity.showCustomerInfo();
                }
                break;
        }
    }
}
