package ui;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import popup.PayTypePopup;

/** The VIP pay sheet closing (kind 1): the page behind it is no longer dimmed. */
public final class DismissListener implements PopupWindow.OnDismissListener {
    public final PayTypePopup popup;
    public final int kind;

    public DismissListener(PayTypePopup popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams attributes = ((Activity) popup.context).getWindow().getAttributes();
        attributes.alpha = 1.0F;
        ((Activity) popup.context).getWindow().setAttributes(attributes);
    }
}
