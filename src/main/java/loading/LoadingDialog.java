package loading;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

/**
 * The app's one loading dialog: a {@link LoadingPopup} shown over the given screen while a request
 * or an ad load is running. Only one is up at a time; showing again replaces the previous one.
 */
public final class LoadingDialog {
    private static BasePopupView current;

    private LoadingDialog() {
    }

    public static void show(Context context) {
        show(context, false);
    }

    public static void show(Context context, boolean cancelable) {
        dismiss();
        PopupInfo info = new PopupInfo();
        info.dismissOnBackPressed = cancelable;
        info.dismissOnTouchOutside = Boolean.FALSE;
        BasePopupView popup = new LoadingPopup(context);
        popup.popupInfo = info;
        current = popup.show();
    }

    public static void dismiss() {
        BasePopupView popup = current;
        current = null;
        if (popup != null) {
            popup.dismiss();
        }
    }
}
