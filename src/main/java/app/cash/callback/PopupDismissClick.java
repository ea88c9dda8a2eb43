/*
 * Click handler that, for any mode value, calls dismiss() on the wrapped popup. The mode is stored at
 * construction, but both switch branches take the same path, so the value has no effect on the
 * result.
 */
package app.cash.callback;

import common.ClickHandler;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

import app.listeners.AgreementPopupView;

public final class PopupDismissClick extends ClickHandler {
    public final int mode;
    public final AgreementPopupView popup;

    public PopupDismissClick(AgreementPopupView popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }

    @Override
    public final void handleClick(View view) {
        BasePopupView this$0;
        switch (this.mode) {
            case 0:
                this$0 = this.popup;
                this$0.dismiss();
                return;
            default:
                this$0 = this.popup;
                this$0.dismiss();
                return;
        }
    }
}
