/*
 * Routes each checkout answer back to the screen that sent it, choosing the handler by the
 * activity's type and the step by kind. session is the request generation the screen had when it
 * sent the request, and an answer for a session the screen no longer accepts is dropped before
 * anything changes. Membership answers chain: a created order is read back, a read-back order that
 * is PAID triggers a status request with kind 3, and loaded plans trigger the read-back when a
 * purchase is pending.
 */
package membership;

import android.content.SharedPreferences;

import checkout.WorkEntitlement;

import com.weltatra.ztdh.app.channels.ChannelPaymentActivity;
import com.weltatra.ztdh.app.channels.ShortWorkCheckoutActivity;

import formatting.PriceFormatter;

import network.ApiError;

/**
 * Answers of the two checkouts. Membership checkout: 0 plans, 1 order read back by request id,
 * 2 order created (then read back), 3 membership status after a paid order. Single-work
 * checkout: 0 entitlement with the latest order, 1 order created.
 */
public final class PaymentCallback implements ResponseListener {
    public final Object activity;
    public final long session;
    public final int kind;

    public PaymentCallback(Object activity, long session, int kind) {
        this.activity = activity;
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result, ApiError error) {
        // Any activity that is not a ShortWorkCheckoutActivity is cast to ChannelPaymentActivity,
        // so only these two screens may create this callback.
        if (activity instanceof ShortWorkCheckoutActivity) {
            onWorkResult((ShortWorkCheckoutActivity) activity, result, error);
        } else {
            onPlanResult((ChannelPaymentActivity) activity, result, error);
        }
    }

    private void onPlanResult(ChannelPaymentActivity a, Object result, ApiError error) {
        if (!a.isSessionValid(session)) return;
        switch (kind) {
            case 0: {
                a.loadingPlans = false;
                if (error != null) {
                    a.messageView.setText("套餐读取失败（" + error.code + "），请刷新重试。");
                    a.refreshUi();
                    return;
                }
                a.planInfo = (MemberPlanInfo) result;
                String wanted = a.getIntent().getStringExtra("planId");
                a.selectedPlan = null;
                for (Object item : a.planInfo.plans) {
                    MemberPlan plan = (MemberPlan) item;
                    // The first plan becomes the default, and any plan whose planId equals the
                    // planId extra replaces it. With plans A, B, C and extra "B", A is picked and
                    // then B replaces it. With no match or no extra, A stays, and with no plans
                    // nothing is selected.
                    if (a.selectedPlan == null || plan.planId != null && plan.planId.equals(wanted)) a.selectedPlan = plan;
                }
                a.renderPlans();
                a.messageView.setText(!a.planInfo.enabled ? "会员服务暂未开放。"
                        : !a.planInfo.canBuy ? "暂未开放新订单，已有订单仍可查询。"
                        : "请选择套餐，核对价格后再付款。");
                a.renderReceipt();
                a.refreshUi();
                // A pending purchase is read back only here, after the plans are rendered.
                if (a.pendingRequest != null) a.queryPaymentOrder(session);
                return;
            }
            case 3:
                if (error == null) {
                    a.membershipExpiresAt = ((MembershipPlanInfo) result).expiresAt;
                    a.renderReceipt();
                }
                return;
            case 2:
                if (error == null) {
                    a.queryPaymentOrder(session);
                    return;
                }
                // An order that could not be created falls through to the shared error handling.
            default: {
                if (error != null) {
                    // pendingRetry lets the screen offer to retry the original order. A 404 gets
                    // its own message because the server has no such order.
                    a.pendingRetry = true;
                    a.messageView.setText(error.status == 404
                            ? "服务器未找到原订单，可重试原订单。"
                            : "订单结果暂未确认（" + error.code + "），可查询结果或重试原订单。");
                    a.renderReceipt();
                    a.refreshUi();
                    return;
                }
                // A paid order's receipt gives the membership's end, which the status holds.
                if (a.applyOrderResult((PaymentOrder) result) && "PAID".equals(a.currentOrder.status)) {
                    a.paymentClient.request(MembershipApi.apiUrl("/v1/app/channelMembership/status"), null, null, a.userId,
                            new androidx.constraintlayout.core.state.b(13), new PaymentCallback(a, session, 3));
                }
                a.renderReceipt();
                a.refreshUi();
            }
        }
    }

    private void onWorkResult(ShortWorkCheckoutActivity a, Object result, ApiError error) {
        // Stale answers are dropped before requesting is cleared, so a newer request stays marked
        // as running.
        if (!a.isRequestCurrent(session)) return;
        a.requesting = false;
        if (error != null) {
            a.statusText.setText(kind == 0 ? "作品信息读取失败（" + error.code + "），请刷新重试。" : "下单失败（" + error.code + "），请刷新订单。");
            a.refreshButtons();
            return;
        }
        if (kind == 0) {
            WorkEntitlement entitlement = (WorkEntitlement) result;
            a.entitlement = entitlement;
            a.loadingText.setText(entitlement.productName);
            a.priceText.setText("¥" + PriceFormatter.formatAmount(entitlement.amount));
            if (entitlement.owned) {
                a.statusText.setText("本部作品已解锁。");
            } else if (entitlement.order != null) {
                a.applyOrderState(entitlement.order);
            } else {
                a.currentOrder = null;
                // A savedOrderId with no order in the answer means an earlier order is not visible
                // yet, and that case gets a different note from having no order at all.
                a.statusText.setText(a.savedOrderId == null ? "尚未创建订单。" : "原订单暂未查到，请稍后刷新。");
            }
        } else {
            PaymentOrder order = (PaymentOrder) result;
            SharedPreferences.Editor editor = a.paymentIntentPrefs.edit();
            // The intent id goes into preferences under intentKey as well as into savedOrderId, so
            // it lasts beyond this screen instance.
            editor.putString(a.intentKey, order.intentId).apply();
            a.savedOrderId = order.intentId;
            a.applyOrderState(order);
        }
        a.refreshButtons();
    }
}
