/*
 * Receives the switch configuration and turns the server's pay options into pay-sheet rows,
 * written straight into the popup's shared static adapter. Options are kept only when vipEnabled
 * is set. Of those, only ALI and WECHAT become rows, each with its display name. Other strings are
 * dropped, so options [ALI, X, WECHAT] give two rows.
 */
package cash;

import com.library.net.bean.PayTypeBean;
import com.library.net.bean.SwitchConfig;
import com.weltatra.ztdh.app.base.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import popup.PayTypePopup;

/**
 * Fills the pay sheet with the payment types the server offers, once the switches say VIP sales
 * are open (kind 2); with sales closed the sheet offers none.
 */
public final class PayTypeTask implements ResultCallback {
    public final int kind;
    public final PayTypePopup popup;
    public final String[] payOptions;

    public PayTypeTask(int kind, PayTypePopup popup, String[] payOptions) {
        this.kind = kind;
        this.popup = popup;
        this.payOptions = payOptions;
    }

    @Override
    public void onResult(Object result, boolean fromCache) {
        List<Object> types = new ArrayList<>();
        if (((SwitchConfig) result).vipEnabled) {
            for (String option : payOptions) {
                if ("ALI".equals(option)) {
                    types.add(new PayTypeBean(option, "支付宝支付"));
                } else if ("WECHAT".equals(option)) {
                    types.add(new PayTypeBean(option, "微信支付"));
                }
            }
        }
        // Resets the check to the first row before the new list is drawn; with an empty list no
        // row shows as checked.
        PayTypePopup.payTypeAdapter.checkedPosition = 0;
        PayTypePopup.payTypeAdapter.setList(types);
    }

    @Override
    public void onError(Exception error) {
        error.printStackTrace();
        com.bumptech.glide.AppHelpers.toast(popup.context, "网络异常，请稍后再试");
    }
}
