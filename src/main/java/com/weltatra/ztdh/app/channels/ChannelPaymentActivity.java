/*
 * Runs a membership checkout screen. When the screen resumes, it loads plans for the stored user,
 * shows them in a two-column grid, and sets the message, receipt and buttons from the current
 * order and any pending request. Each load or query captures sessionId. Pausing, destroying or
 * releasing the screen increments it, so isSessionValid can reject work from an older session. The
 * user id read at creation is re-checked against the preference store at each step; if it changes
 * or is empty, the screen cancels work, clears order state and finishes. refreshUi recomputes
 * every button after a state change and reschedules the expiry re-check.
 */
package com.weltatra.ztdh.app.channels;

import account.AccountStore;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.core.state.b;
import androidx.media3.exoplayer.analytics.m_2;

import checkout.CashierInfo;

import com.weltatra.ztdh.app.databinding.ActivityMember543CheckoutBinding;
import com.weltatra.ztdh.app.databinding.ItemMember543PlanBinding;
import com.weltatra.ztdh.app.read.DurationFormatter;

import java.util.List;

import membership.ClickListener3;
import membership.MemberPlan;
import membership.MemberPlanInfo;
import membership.MembershipApi;
import membership.PaymentCallback;
import membership.PaymentOrder;
import membership.PendingRequest;
import membership.PollCallback;
import membership.PollTask;
import membership.ViewFactory;

import network.ApiError;

import preferences.PrefsChangeListener;

import ui.LayoutChangeListener;

public final class ChannelPaymentActivity extends AppCompatActivity {

    /**
     * Zero is also the mode argument given to ClickListener3 for the back button and to
     * PaymentCallback for the plan load.
     */
    public static final int NO_ERROR = 0;

    /**
     * Expiry re-check tasks built in refreshUi are posted on this main-thread handler through the
     * poller's listener binding.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * refreshUi reads this poller's key as a b and its payload as a LayoutChangeListener bound to
     * this activity; the poller is cancelled before each rebuild and on pause and destroy.
     */
    public final PendingRequest poller = new PendingRequest(
            new b(7),
            new LayoutChangeListener(this, 19));
    public SharedPreferences prefs;
    public final PrefsChangeListener preferenceListener = new PrefsChangeListener(this, 3);

    public MembershipApi paymentClient;
    public AlertDialog dialog;
    public GridLayout planGrid;
    public TextView purchaseButton, messageView, receiptView, queryButton, cashierButton, ackButton;
    public String orderId, orderNo, userId;
    public MemberPlan selectedPlan;
    public PaymentOrder currentOrder;
    public PendingRequest pendingRequest;
    public CashierInfo cashier;
    public MemberPlanInfo planInfo;
    /** The membership's end, read from the status once an order is PAID (a renewal adds to the old end). */
    public Long membershipExpiresAt;
    /**
     * reloadPlans, onPause, onDestroy and releaseAndFinish each increment this, so any value
     * captured earlier stops matching.
     */
    public long sessionId;
    public boolean resumed, loadingPlans, closed, pendingRetry;


    @SuppressWarnings("deprecation")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String storedUserId = AccountStore.getAccountId(prefs);
        // A missing id becomes the empty string, which isUserUnchanged treats as no user, so the
        // first ensureUserMatches in onResume finishes the screen.
        userId = storedUserId == null ? "" : storedUserId;
        paymentClient = new MembershipApi(this);

        // FLAG_SECURE keeps the checkout window out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setStatusBarColor(Color.rgb(15, 15, 15));
        getWindow().setNavigationBarColor(Color.rgb(15, 15, 15));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        ActivityMember543CheckoutBinding binding = ActivityMember543CheckoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.memberCheckoutBack.setOnClickListener(new ClickListener3(this, NO_ERROR));
        planGrid = binding.memberCheckoutPlans;
        purchaseButton = binding.memberCheckoutPurchase;
        messageView = binding.memberCheckoutMessage;
        receiptView = binding.memberCheckoutReceipt;
        queryButton = binding.memberCheckoutQuery;
        cashierButton = binding.memberCheckoutCashier;
        ackButton = binding.memberCheckoutAck;
        purchaseButton.setOnClickListener(new ClickListener3(this, 1));
        queryButton.setOnClickListener(new ClickListener3(this, 2));
        cashierButton.setOnClickListener(new ClickListener3(this, 3));
        ackButton.setOnClickListener(new ClickListener3(this, 4));
        prefs.registerOnSharedPreferenceChangeListener(preferenceListener);
        // This runs before onResume, so resumed is still false and every live-dependent button
        // starts disabled.
        refreshUi();
    }

    @Override
    public final void onDestroy() {
        poller.cancel();
        prefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        // Incrementing here makes callbacks that are still in flight fail the session check after
        // teardown.
        sessionId++;
        paymentClient.release();
        userId = null;
        closed = true;
        currentOrder = null;
        planInfo = null;
        selectedPlan = null;
        if (dialog != null) { dialog.dismiss(); dialog = null; }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        poller.cancel();
        resumed = false;
        sessionId++;
        // loadingPlans is cleared together with the cancelled request; otherwise the guard in
        // reloadPlans would block every later resume.
        paymentClient.cancelPending();
        loadingPlans = false;
        if (dialog != null) { dialog.dismiss(); dialog = null; }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        // A user mismatch has already finished the activity inside ensureUserMatches, so loading
        // stops here.
        if (!ensureUserMatches()) return;
        reloadPlans();
    }

    public final void reloadPlans() {
        // The loadingPlans guard drops duplicate reload requests while one is in flight.
        if (!ensureUserMatches() || !resumed || loadingPlans) return;
        paymentClient.cancelPending();
        // Pre-increment gives this load a fresh session value, which the callback carries so older
        // loads no longer match.
        final long session = ++sessionId;
        loadingPlans = true;
        pendingRetry = false;
        currentOrder = null;
        planInfo = null;
        selectedPlan = null;
        planGrid.removeAllViews();
        renderReceipt();
        refreshUi();
        // With a pending request, the load is framed as a lookup of the original order, so the
        // purchase is not repeated.
        messageView.setText(pendingRequest == null ? "正在读取套餐…" : "正在查询原订单，不会重复下单…");
        paymentClient.loadPlans(userId, new PaymentCallback(this, session, NO_ERROR));
    }

    /**
     * A session counts as valid only while the same user is signed in, the screen is resumed and
     * alive, and the captured value equals the current sessionId.
     */
    public final boolean isSessionValid(long session) { return ensureUserMatches() && resumed && !isFinishing() && !isDestroyed() && session == sessionId; }
    public final boolean isUserUnchanged() {
        // Once closed, or with no user id, this is always false, so ensureUserMatches releases the
        // screen.
        if (closed || userId == null || userId.isEmpty()) return false;
        String storedUserId = AccountStore.getAccountId(prefs);
        return userId.equals(storedUserId == null ? "" : storedUserId);
    }
    public final boolean ensureUserMatches() {
        if (isUserUnchanged()) return true;
        releaseAndFinish();
        return false;
    }
    public final void renderPlans() {
        planGrid.removeAllViews();
        int index = 0;
        // planInfo must be non-null here; the list is cast unchecked to MemberPlan.
        for (final MemberPlan plan : (List<MemberPlan>) planInfo.plans) {
            ItemMember543PlanBinding cardBinding = ItemMember543PlanBinding.inflate(getLayoutInflater(), planGrid, false);
            View card = cardBinding.getRoot();
            cardBinding.memberPlanName.setText(plan.name);
            cardBinding.memberPlanPrice.setText("¥" + plan.price());
            DurationFormatter.appendDuration(new StringBuilder(),
                    plan.days, "天会员",
                    cardBinding.memberPlanDuration);
            cardBinding.memberPlanBenefits.setText(
                    plan.benefits.summary() + (plan.benefits.manualReview ? "\n提现优先人工审核" : "\n短剧 / 影视 VIP"));
            // The row is index / 2 and the column is index % 2, each with weight 1. For example,
            // the fourth plan (index 3) goes to row 1, column 1.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(index / 2), GridLayout.spec(index % 2, 1f));
            // Width 0 with the column weight splits the grid evenly; -2 is WRAP_CONTENT for
            // height.
            params.width = 0; params.height = -2; params.setMargins(ViewFactory.dp(this, 4), ViewFactory.dp(this, 4), ViewFactory.dp(this, 4), ViewFactory.dp(this, 4));
            planGrid.addView(card, params); index++;
            card.setOnClickListener(new com.google.android.material.snackbar.a(4, this, plan));
        }
        updatePlanSelection();
    }

    public final void updatePlanSelection() {
        if (planInfo == null) return;
        for (int i = 0; i < planGrid.getChildCount(); i++) {
            View card = planGrid.getChildAt(i);
            // This compares by reference and assumes children and plans share one order, which
            // renderPlans guarantees by adding cards in list order.
            boolean selected = selectedPlan == planInfo.plans.get(i);
            card.setSelected(selected);
            card.setContentDescription(((MemberPlan) planInfo.plans.get(i)).name + (selected ? "，已选择" : ""));
        }
    }

    /**
     * pendingRequest must be non-null, because its key is the request id used for the lookup.
     */
    public final void queryPaymentOrder(final long session) {
        String requestId = (String) pendingRequest.key;
        PaymentCallback callback = new PaymentCallback(this, session, 1);
        // The lookup proceeds only when ensureSignedIn returns true.
        if (paymentClient.ensureSignedIn(userId, callback)) {
            if (!MembershipApi.isValidRequestId(requestId)) {
                // A malformed id is reported to the same callback as a 400 error without any
                // network call.
                callback.onResult(null, new ApiError(400, "INVALID_PAYMENT_REQUEST"));
            } else {
                paymentClient.request(MembershipApi.apiUrl("/v1/app/channelMembership/paymentOrders/byRequest/" + requestId),
                        null, null, userId, new b(22), callback);
            }
        }
    }

    public final void renderReceipt() {
        // With no order, the text only tells apart "nothing created" and "original request kept,
        // awaiting server".
        if (currentOrder == null) {
            receiptView.setText(pendingRequest == null ? "尚未创建订单" : "已保留原订单请求，等待服务器确认。");
            return;
        }
        androidx.media3.container.a.B(new StringBuilder("订单号：").append(currentOrder.orderId).append("\n")
                        .append(currentOrder.plan.name).append(" · ").append(currentOrder.plan.days).append("天\n金额：¥").append(currentOrder.plan.price()),
                "PAID".equals(currentOrder.status) && membershipExpiresAt != null ? "\n会员有效期至 " + ViewFactory.formatDateTime(membershipExpiresAt) + "（北京时间）" : "",
                receiptView);
    }

    /**
     * An order counts as expired only while it is PENDING, not yet flagged expired, and has a
     * deadline. For example, expiresAt = now - 1 gives true, and a null expiresAt gives false.
     */
    public final boolean isPaymentExpired() { return currentOrder != null && !currentOrder.expired && "PENDING".equals(currentOrder.status) && currentOrder.expiresAt != null && currentOrder.expiresAt <= System.currentTimeMillis(); }

    public final boolean applyOrderResult(PaymentOrder result) {
        // The returned plan must match the plan id saved in the pending request's payload;
        // otherwise the order is dropped and not shown.
        if (pendingRequest == null || !pendingRequest.payload.equals(result.plan.planId)) {
            currentOrder = null;
            messageView.setText("返回订单与原套餐不符，请联系客服核实。");
            refreshUi();
            return false;
        }
        // After the first order id is recorded, a response with a different id is rejected and not
        // adopted.
        if (orderId != null && !orderId.equals(result.orderId)) {
            currentOrder = null;
            messageView.setText("原订单编号不一致，请联系客服核实。");
            refreshUi();
            return false;
        }
        // On the first accepted response, the order id becomes fixed for later comparisons.
        orderId = result.orderId;
        currentOrder = result;
        pendingRetry = false;
        // Statuses are checked in order: PAID comes first, so a paid order is never reported as
        // expired, and the payable prompt is used only when no other status matches.
        messageView.setText("PAID".equals(result.status) ? "支付已由服务器核实，会员已到账。"
                : result.expired ? "付款时间已过，可重新下单。旧订单记录已保留，后续支付结果仍会核实；若已扣款，请先查询支付结果。"
                : "FAILED".equals(result.status) ? "服务商查单已确认支付失败，本订单未开通会员。可关闭失败订单后重新选择套餐；若已扣款，请先联系客服核实。"
                : "REVIEW".equals(result.status) ? "订单正在人工核实；若已支付请勿再次付款，请保留订单号联系客服。"
                : "UNKNOWN".equals(result.status) ? "订单结果暂未确认，可查询结果或重新下单；若已扣款，请先核实原订单。"
                : result.isPayable() ? "请核对下方套餐与金额，再前往支付宝付款。" : "收银台暂不可用或已过期，请先查询订单状态。");
        return true;
    }

    public final void releaseAndFinish() {
        // The closed flag makes this run once, even though ensureUserMatches can call it from many
        // paths.
        if (closed) return;
        poller.cancel(); closed = true; sessionId++; paymentClient.cancelPending();
        if (dialog != null) { dialog.dismiss(); dialog = null; }
        // All order and request state is cleared, so nothing from this user stays if the activity
        // object is still referenced.
        currentOrder = null; cashier = null; planInfo = null; selectedPlan = null; pendingRequest = null; orderNo = null; orderId = null;
        finish();
    }

    public final void refreshUi() {
        // Views are bound in onCreate; before that, only the poll cancel takes effect.
        poller.cancel(); if (purchaseButton == null) return;
        // "Live" means the same user, resumed, and not loading; every enabled state below depends
        // on it.
        boolean live = isUserUnchanged() && resumed && !loadingPlans;
        // While a request is pending, the purchase button is hidden unless a retry has been
        // allowed.
        purchaseButton.setText(pendingRequest == null ? "支付宝开通会员" : "重试原订单"); purchaseButton.setVisibility(pendingRequest != null && !pendingRetry ? View.GONE : View.VISIBLE);
        // Buying needs an idle screen, an enabled plan set that allows purchase, a selected plan,
        // and either no pending request or an allowed retry.
        purchaseButton.setEnabled(live && dialog == null && planInfo != null && planInfo.enabled && planInfo.canBuy && selectedPlan != null && (pendingRequest == null || pendingRetry)); purchaseButton.setAlpha(purchaseButton.isEnabled() ? 1f : .5f);
        queryButton.setText(pendingRequest == null ? "刷新套餐" : "查询支付结果"); queryButton.setEnabled(live);
        // The cashier button is shown only for an order whose isPayable is true.
        boolean payable = currentOrder != null && currentOrder.isPayable(); cashierButton.setVisibility(payable ? View.VISIBLE : View.GONE); cashierButton.setEnabled(live && payable);
        // The expiry text overrides any earlier message only while the screen is live.
        if (live && isPaymentExpired()) messageView.setText("付款链接已到期，原订单已保留。可重新下单；若已扣款，请先查询支付结果。");
        // Re-check the payable order when its link expires, waiting at most one second; an order
        // without an expiry has nothing to re-check.
        if (live && payable && currentOrder.expiresAt != null) { final PaymentOrder order = currentOrder; final long session = sessionId; final long expire = order.expiresAt; final b invalidated = (b) poller.key; final m_2 refresh = new m_2(this, session, order, 3); final PollCallback apply = new PollCallback(this, 0); poller.cancel(); final PollTask task = new PollTask(poller, refresh, expire, apply); poller.task = task; final LayoutChangeListener binding = (LayoutChangeListener) poller.payload; invalidated.getClass(); long now = System.currentTimeMillis(); ((ChannelPaymentActivity) binding.activity).mainHandler.postDelayed(task, expire <= now ? 0 : Math.min(expire - now, 1000L)); }
        // The acknowledge button is enabled only with cashier data and no open dialog, and is
        // labelled as completion once the order is PAID.
        ackButton.setVisibility(pendingRequest == null ? View.GONE : View.VISIBLE); ackButton.setEnabled(live && dialog == null && cashier != null); ackButton.setText(currentOrder != null && "PAID".equals(currentOrder.status) ? "完成，返回会员页面" : "重新下单");
    }
}
