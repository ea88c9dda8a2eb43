/*
 * Click handler that dismisses its agreement popup; both switch branches do the same, so the type
 * value never changes the outcome.
 */
package com.weltatra.ztdh.app.base;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

import common.ClickHandler;
import app.listeners.AgreementPopupView;

/**
 * 点击后关闭弹窗
 */
public final class PopupDismissListener extends ClickHandler {
    public final int type;
    public final AgreementPopupView popup;

    @Override
    public final void handleClick(View v) {
        int i = this.type;
        BasePopupView popup = this.popup;
        switch (i) {
            case 0:
                popup.dismiss();
                break;
            default:
                popup.dismiss();
        }
    }

    public PopupDismissListener(final AgreementPopupView popup, final int type) {
        super();
        this.type = type;
        this.popup = popup;
    }
}
