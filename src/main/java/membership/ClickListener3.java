/*
 * Drives the membership checkout on ChannelPaymentActivity by kind. Buying builds a JSON order
 * request whose id is kept in pendingRequest and posts it through the payment client, with
 * PaymentCallback kind 2 taking the answer. The cashier runs the Alipay PayTask off the main
 * thread, then asks the server for the order state. Query reloads plans or re-queries the pending
 * order; acknowledge closes after a paid order or clears every order field for a new one. Session
 * ids guard each async step.
 */
package membership;

import android.view.View;

import checkout.CashierInfo;

import com.alipay.sdk.app.PayTask;
import com.weltatra.ztdh.app.channels.ChannelPaymentActivity;

import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/** The membership checkout's buttons: 0 back, 1 buy, 2 query (or refresh plans), 3 cashier, 4 acknowledge. */
public final class ClickListener3 implements View.OnClickListener {
    public final ChannelPaymentActivity activity;
    public final int kind;

    public ClickListener3(ChannelPaymentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ChannelPaymentActivity a = activity;
        switch (kind) {
            case 0:
                a.finish();
                return;
            case 1: {
                // A disabled button, a user mismatch or no selected plan stops the purchase before
                // any state changes.
                if (!a.purchaseButton.isEnabled() || !a.ensureUserMatches() || a.selectedPlan == null) return;
                // A retry keeps the original request id, so the server answers with the same order.
                if (a.pendingRequest == null) {
                    // The id is a random UUID with hyphens removed, 32 hex characters; payload
                    // keeps the plan id of the first attempt, so a retry sends that plan even if
                    // the selection has since changed.
                    a.pendingRequest = new PendingRequest(UUID.randomUUID().toString().replace("-", ""), a.selectedPlan.planId);
                }
                a.pendingRetry = false;
                a.messageView.setText("正在创建订单…");
                a.refreshUi();
                String body;
                try {
                    body = new JSONObject().put("requestId", a.pendingRequest.key)
                            .put("planId", a.pendingRequest.payload).put("payChannel", "ALIPAY").toString();
                } catch (JSONException impossible) {
                    // JSONObject.put throws only for a null key or a non-finite number, neither of
                    // which occurs with these string values.
                    return;
                }
                PaymentCallback callback = new PaymentCallback(a, a.sessionId, 2);
                // The order is posted only when ensureSignedIn returns true; the same callback is
                // passed to it as well.
                if (a.paymentClient.ensureSignedIn(a.userId, callback)) {
                    a.paymentClient.post(MembershipApi.apiUrl("/v1/app/channelMembership/paymentOrders"), null, body,
                            a.userId, new androidx.constraintlayout.core.state.b(22), callback);
                }
                return;
            }
            case 2:
                // With no pending order the button refreshes the plans; with one it queries the
                // order, but only while the session is still valid.
                if (a.pendingRequest == null) {
                    a.reloadPlans();
                } else if (a.isSessionValid(a.sessionId)) {
                    a.messageView.setText("正在查询支付结果…");
                    a.queryPaymentOrder(a.sessionId);
                }
                return;
            case 3: {
                PaymentOrder order = a.currentOrder;
                // The cashier needs an existing payable order and a valid session; the session id
                // is captured so the answer can be dropped if the session changes meanwhile.
                if (order == null || !order.isPayable() || !a.isSessionValid(a.sessionId)) return;
                final long session = a.sessionId;
                final CashierInfo cashier = new CashierInfo(order.orderId,
                        CashierInfo.orderInfo(order.orderNo, order.amount, order.plan == null ? "会员" : order.plan.name));
                a.cashier = cashier;
                // The button stays disabled while the pay task runs and is not re-enabled in this
                // handler.
                a.cashierButton.setEnabled(false);
                new Thread(() -> {
                    // payV2 blocks until the billing app returns, so it runs on its own named
                    // thread and hands the result back through mainHandler for UI work.
                    Map<String, String> result = new PayTask(a).payV2(cashier.orderInfo, true);
                    a.mainHandler.post(() -> {
                        // The result status is recorded on the cashier even when the session has
                        // since changed.
                        cashier.resultStatus = result.get("resultStatus");
                        if (!a.isSessionValid(session)) return;
                        // The billing app's answer is never trusted; only the server's order state counts.
                        a.messageView.setText("支付未完成，订单仍待支付，正在向服务器核实…");
                        a.queryPaymentOrder(session);
                    });
                }, "membership-cashier").start();
                return;
            }
            default:
                // For a paid order, acknowledging only closes the screen.
                if (a.currentOrder != null && "PAID".equals(a.currentOrder.status)) {
                    a.finish();
                    return;
                }
                // A new order: the old one stays on the server and in the order history.
                a.pendingRequest = null;
                a.pendingRetry = false;
                a.currentOrder = null;
                a.orderId = null;
                a.orderNo = null;
                a.cashier = null;
                a.messageView.setText("请选择套餐，核对价格后再付款。");
                // Rendering after clearing makes the receipt and buttons show the no-order state.
                a.renderReceipt();
                a.refreshUi();
        }
    }
}
