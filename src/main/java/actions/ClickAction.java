/*
 * Pay button of the payment-type sheet. If the shared adapter lists no payment types, a toast
 * appears and the sheet stays open; otherwise the sheet closes and the checked type goes to the
 * sheet's pay listener.
 */
package actions;

import android.view.View;

import com.library.net.bean.PayTypeBean;

import popup.PayTypePopup;

/** The pay sheet's pay button (kind 8): closes the sheet and pays with the checked payment type. */
public final class ClickAction implements View.OnClickListener {
    public final PayTypePopup popup;
    public final int kind;

    public ClickAction(PayTypePopup popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (PayTypePopup.payTypeAdapter.getData().isEmpty()) {
            com.bumptech.glide.AppHelpers.toast(popup.context, "暂无可用的支付方式");
            return;
        }
        // checkedPosition must index into the adapter's list, or get throws.
        PayTypeBean payType = (PayTypeBean) PayTypePopup.payTypeAdapter.getData().get(PayTypePopup.payTypeAdapter.checkedPosition);
        popup.dismiss();
        popup.payListener.onPay(payType);
    }
}
