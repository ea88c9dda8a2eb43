/*
 * Handles the single-work checkout's buttons by kind, driving the activity's shared order state:
 * requestSeq, requesting, currentOrder and the saved payment intent. Unlock creates a payment
 * order through the payment client, and refresh re-reads the order. Pay hands the current order to
 * the payment SDK on a worker thread, then re-reads the order. The last button either leaves after
 * a paid order or drops the order so a new one can be placed.
 */
package checkout;

import android.view.View;

import androidx.constraintlayout.core.state.b;

import com.alipay.sdk.app.PayTask;
import com.weltatra.ztdh.app.channels.ShortWorkCheckoutActivity;

import java.util.UUID;

import membership.MembershipApi;
import membership.PaymentCallback;
import membership.PaymentOrder;

import org.json.JSONException;
import org.json.JSONObject;

/** The single-work checkout's buttons: 0 back, 1 unlock, 2 refresh, 3 pay, 4 done/close order. */
public final class ActivityClickListener implements View.OnClickListener {
    public final ShortWorkCheckoutActivity activity;
    public final int kind;

    public ActivityClickListener(ShortWorkCheckoutActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ShortWorkCheckoutActivity a = activity;
        switch (kind) {
            case 0:
                a.finish();
                return;
            case 1: {
                if (!a.canUnlock()) return;
                // Cancels any request still running and bumps the sequence, so an answer tied to
                // an older id can be told apart and ignored.
                a.paymentClient.cancel();
                long id = ++a.requestSeq;
                a.requesting = true;
                a.statusText.setText("正在创建订单…");
                a.refreshButtons();
                PaymentCallback callback = new PaymentCallback(a, id, 1);
                // Stops here when ensureSignedIn returns false; the callback carrying this request
                // id was handed to it.
                if (!a.paymentClient.ensureSignedIn(a.accountId, callback)) return;
                try {
                    // Each order request carries a fresh 32-character id: the random UUID with its
                    // four dashes removed.
                    String body = new JSONObject().put("requestId", UUID.randomUUID().toString().replace("-", ""))
                            .put("workId", a.workIdValue).put("payChannel", "ALIPAY").toString();
                    a.paymentClient.post(MembershipApi.apiUrl("/v1/app/channelMembership/paymentOrders"), null, body,
                            a.accountId, new b(22), callback);
                } catch (JSONException impossible) {
                    a.requesting = false;
                    a.refreshButtons();
                }
                return;
            }
            case 2:
                a.requestOrderStatus();
                return;
            case 3: {
                PaymentOrder order = a.currentOrder;
                if (order == null || !order.isPayable() || a.requesting) return;
                // Reuses the current sequence rather than bumping it, so any newer request started
                // while the payment app is open causes this result to be dropped.
                final long seq = a.requestSeq;
                a.requesting = true;
                a.refreshButtons();
                String info = CashierInfo.orderInfo(order.orderNo, order.amount, order.productName);
                new Thread(() -> {
                    // payV2 blocks until the payment app returns, which is why it runs on its own
                    // thread; its return value is not read.
                    new PayTask(a).payV2(info, true);
                    a.runOnUiThread(() -> {
                        if (!a.isRequestCurrent(seq)) return;
                        a.requesting = false;
                        // Only the server's order state counts; the order is read again.
                        a.requestOrderStatus();
                    });
                }, "work-cashier").start();
                return;
            }
            default:
                if (a.currentOrder != null && "PAID".equals(a.currentOrder.status)) {
                    a.finish();
                    return;
                }
                // Forgets the stored payment intent and the current order, and allows a new order
                // to be placed.
                a.paymentIntentPrefs.edit().remove(a.intentKey).apply();
                a.savedOrderId = null;
                a.currentOrder = null;
                a.allowReorder = true;
                a.orderInfoText.setText("");
                a.statusText.setText("原订单已关闭，可重新下单。");
                a.refreshButtons();
        }
    }
}
