/*
 * Click handler for AgreementPopupView buttons. Every mode calls dismiss() on the popup, and any
 * non-zero mode then also notifies the popup's activity through
 * ChargeVipActivity.onAgreementConfirmed.
 */
package app.cash.callback;

import common.ClickHandler;

import android.view.View;

import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity;

import app.listeners.AgreementPopupView;

public final class PopupConfirmClick extends ClickHandler {
    public final int mode;
    public final AgreementPopupView popup;

    public PopupConfirmClick(AgreementPopupView agreementPopupView, int mode) {
        this.mode = mode;
        this.popup = agreementPopupView;
    }

    @Override
    public final void handleClick(View view) {
        AgreementPopupView agreementPopupView = this.popup;
        switch (this.mode) {
            case 0:
                agreementPopupView.dismiss();
                return;
            default:
                agreementPopupView.dismiss();
                // dismiss() runs before the callback. The cast requires the popup's activity to be a
                // ChargeVipActivity; otherwise it throws ClassCastException.
                ChargeVipActivity.onAgreementConfirmed((ChargeVipActivity) agreementPopupView.activity);
                return;
        }
    }
}
