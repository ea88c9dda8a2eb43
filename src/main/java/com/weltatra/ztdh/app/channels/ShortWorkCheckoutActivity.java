/*
 * Runs a checkout screen that sells unlock access to one work. onCreate checks the work id from
 * the intent and the stored account, derives a per-account, per-work key, recovers any saved order
 * intent id, and builds the whole layout in code. Each onResume calls requestOrderStatus, which
 * cancels the previous load, numbers the new one with requestSeq and passes a PaymentCallback
 * carrying that number to MembershipApi.loadCheckout; isRequestCurrent lets a late result be
 * matched against that number, the account and the lifecycle. applyOrderState checks an order
 * against this work, the entitlement's product and the saved intent before adopting it.
 * refreshButtons derives every button's state from resumed, requesting, entitlement and
 * currentOrder.
 */
package com.weltatra.ztdh.app.channels;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

import checkout.ActivityClickListener;
import membership.MembershipApi;
import membership.PaymentCallback;
import membership.PaymentOrder;
import account.AccountStore;
import membership.ViewFactory;
import checkout.WorkEntitlement;
import formatting.PriceFormatter;
import preferences.PrefsChangeListener;

public final class ShortWorkCheckoutActivity extends AppCompatActivity {

    /**
     * Passed as the third PaymentCallback argument in requestOrderStatus.
     */
    public static final int FLAG_NONE = 0;
    public String accountId;
    public String workIdValue;
    /**
     * Starts as the intent id stored under intentKey and is replaced by the intentId of any order
     * applyOrderState accepts; while it is non-null, canUnlock refuses a new order unless
     * allowReorder is set, and applyOrderState rejects orders with a different intentId.
     */
    public String savedOrderId;
    /**
     * 64 lowercase hex characters, two for each of the 32 SHA-256 bytes.
     */
    public String intentKey;
    public SharedPreferences defaultPrefs;
    public SharedPreferences paymentIntentPrefs;
    public MembershipApi paymentClient;
    public AlertDialog dialog;
    public TextView priceText;
    public TextView loadingText;
    public TextView statusText;
    public TextView orderInfoText;
    public TextView unlockButton;
    public TextView alipayButton;
    public TextView refreshButton;
    public TextView doneButton;
    public WorkEntitlement entitlement;
    public PaymentOrder currentOrder;
    public boolean resumed;
    public boolean requesting;
    public boolean allowReorder;
    /**
     * Raised by every requestOrderStatus and every onPause, so an id handed out earlier matches
     * only until the next request or pause.
     */
    public long requestSeq;

    /**
     * Kept in a field so onDestroy unregisters the same instance that onCreate registered.
     */
    public final PrefsChangeListener prefsListener = new PrefsChangeListener(this, 9);

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        accountId = AccountStore.getAccountId(defaultPrefs);
        long workId = getIntent().getLongExtra("workId", 0L);
        // A missing, zero or negative workId, or an empty account, ends the screen before
        // paymentClient or the listener exist; this is why onResume and onDestroy check for null.
        if (workId <= 0 || accountId.isEmpty()) { finish(); return; }
        workIdValue = String.valueOf(workId);
        paymentClient = new MembershipApi(this);
        paymentIntentPrefs = getSharedPreferences("short_work_payment_intents", MODE_PRIVATE);
        // Pending payment intents are stored under a hash of account and work.
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The newline keeps pairs apart: account "12" with work "3" hashes "12\n3", while
            // account "1" with work "23" hashes "1\n23", so the two do not share a key.
            byte[] value = digest.digest((accountId + "\n" + workIdValue).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            // %02x prints a negative byte as its unsigned value, so -1 becomes "ff" and every byte
            // yields exactly two digits.
            for (byte item : value) builder.append(String.format(Locale.ROOT, "%02x", item));
            intentKey = builder.toString();
        } catch (Exception exception) { finish(); return; }
        // Null when no intent has been stored for this account and work.
        savedOrderId = paymentIntentPrefs.getString(intentKey, null);
        defaultPrefs.registerOnSharedPreferenceChangeListener(prefsListener);
        // The window draws behind the system bars, and dark bar icons are requested so they show
        // against the light colours set below.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.WHITE);
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightNavigationBars(true);

        LinearLayout root = ViewFactory.vertical(this);
        root.setBackgroundColor(0xfffff8fb);
        root.setPadding(ViewFactory.dp(this, 20), 0, ViewFactory.dp(this, 20), 0);
        setContentView(root);
        ViewCompat.setOnApplyWindowInsetsListener(root, new com.google.android.material.navigation.a(this, 18));

        TextView title = ViewFactory.text(this, "‹  单部作品解锁", 20, 0xff25222a, true);
        title.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(title, new LinearLayout.LayoutParams(-1, ViewFactory.dp(this, 56)));
        title.setOnClickListener(new ActivityClickListener(this, 0));

        ScrollView scroll = new ScrollView(this);
        LinearLayout body = ViewFactory.vertical(this);
        scroll.addView(body);
        // Height 0 with weight 1 gives the scroll area all leftover height, and the buttons added
        // to root afterwards stay below it.
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));
        ViewFactory.addSpace(this, body, 24);
        loadingText = ViewFactory.text(this, "正在读取作品…", 23, 0xff25222a, true);
        body.addView(loadingText);
        ViewFactory.addSpace(this, body, 18);
        priceText = ViewFactory.text(this, "—", 38, 0xfff33665, true);
        body.addView(priceText);
        ViewFactory.addSpace(this, body, 10);
        body.addView(ViewFactory.text(this, "一次购买，解锁本部全集观看\n不自动续费 · 不包含会员及下载额度", 14, 0xff817681, false));
        ViewFactory.addSpace(this, body, 28);
        statusText = ViewFactory.text(this, "正在核对订单…", 14, 0xff25222a, false);
        body.addView(statusText);
        ViewFactory.addSpace(this, body, 16);
        orderInfoText = ViewFactory.text(this, "", 12, 0xff817681, false);
        body.addView(orderInfoText);

        unlockButton = addButton(root, "确认解锁", true);
        alipayButton = addButton(root, "前往支付宝付款", true);
        refreshButton = addButton(root, "刷新订单", false);
        doneButton = addButton(root, "完成", false);
        unlockButton.setOnClickListener(new ActivityClickListener(this, 1));
        refreshButton.setOnClickListener(new ActivityClickListener(this, 2));
        alipayButton.setOnClickListener(new ActivityClickListener(this, 3));
        doneButton.setOnClickListener(new ActivityClickListener(this, 4));
        // At this point resumed is still false, so every action starts disabled until onResume.
        refreshButtons();
    }

    /**
     * Each button gets a 9dp gap above it and a 48dp full-width row; primary buttons are pink with
     * white text, the others white with a light border.
     */
    public final TextView addButton(LinearLayout root, String text, boolean primary) {
        ViewFactory.addSpace(this, root, 9);
        TextView button = ViewFactory.text(this, text, 16, primary ? Color.WHITE : 0xff25222a, true);
        button.setGravity(Gravity.CENTER);
        button.setBackground(ViewFactory.roundedBackground(this, primary ? 0xfff33665 : Color.WHITE, primary ? 0 : 0xffe4dde2));
        root.addView(button, new LinearLayout.LayoutParams(-1, ViewFactory.dp(this, 48)));
        return button;
    }

    public final void refreshButtons() {
        // Returns early while the views do not exist, as when onCreate finished before building
        // them.
        if (unlockButton == null) return;
        unlockButton.setEnabled(canUnlock());
        unlockButton.setAlpha(unlockButton.isEnabled() ? 1f : 0.45f);
        // The unlock button shows only until an order exists, the Alipay button only for a payable
        // order, and the closing button only for a terminal one, with its label chosen by whether
        // the status is PAID.
        unlockButton.setVisibility(currentOrder == null ? View.VISIBLE : View.GONE);
        alipayButton.setVisibility(currentOrder != null && currentOrder.isPayable() ? View.VISIBLE : View.GONE);
        alipayButton.setEnabled(resumed && isAccountCurrent() && !requesting);
        refreshButton.setEnabled(resumed && isAccountCurrent() && !requesting);
        doneButton.setVisibility(currentOrder != null && currentOrder.isTerminal() ? View.VISIBLE : View.GONE);
        doneButton.setText(currentOrder != null && "PAID".equals(currentOrder.status) ? "完成，返回观看" : "关闭此订单");
    }

    /**
     * Every condition must hold; for example, an intent saved on an earlier visit keeps unlock
     * disabled while allowReorder is false, and both requestOrderStatus and applyOrderState reset
     * it to false.
     */
    public final boolean canUnlock() {
        return resumed && isAccountCurrent() && !requesting && entitlement != null && entitlement.onSale && !entitlement.owned && currentOrder == null && (savedOrderId == null || allowReorder);
    }

    public final boolean isAccountCurrent() {
        // Compared with the account stored now, so a sign-in change in the preferences disables
        // every action; a null or empty account is never current.
        return accountId != null && !accountId.isEmpty() && accountId.equals(AccountStore.getAccountId(defaultPrefs));
    }

    /**
     * A response counts only if the screen is resumed and still alive, the same account is active,
     * and no newer request or pause has raised requestSeq.
     */
    public final boolean isRequestCurrent(long id) {
        return resumed && isAccountCurrent() && requestSeq == id && !isFinishing() && !isDestroyed();
    }

    public final void applyOrderState(PaymentOrder order) {
        // Rejects an order for another work or product, or one whose intentId differs from a known
        // savedOrderId (saved "A", order "B" is rejected); currentOrder is cleared, but
        // savedOrderId and orderInfoText stay as they were.
        if (entitlement == null || !workIdValue.equals(order.workId) || !entitlement.productId.equals(order.productId) || (savedOrderId != null && !savedOrderId.equals(order.intentId))) {
            currentOrder = null;
            statusText.setText("订单信息不一致，请联系客服核实");
            return;
        }
        savedOrderId = order.intentId;
        currentOrder = order;
        allowReorder = false;
        orderInfoText.setText("订单号：" + order.orderNo + "\n" + order.productName + " · ¥" + PriceFormatter.formatAmount(order.amount));
        // PAID is tested before isPayable and the other named statuses; any status not listed
        // falls through to the last message.
        statusText.setText("PAID".equals(order.status) ? "支付已核实，本部作品已解锁。"
            : order.isPayable() ? "订单已创建，可前往支付宝付款。"
            : "UNKNOWN".equals(order.status) ? "结果暂未确认，请稍后查询，不会自动重下单。"
            : "EXPIRED".equals(order.status) ? "支付平台确认订单已到期未付款。"
            : "FAILED".equals(order.status) ? "支付失败，本部作品尚未解锁。"
            : "REVIEW".equals(order.status) ? "订单正在核实，请勿重复付款。"
            : "支付链接暂不可用，请刷新订单。");
    }

    public final void requestOrderStatus() {
        if (!resumed || !isAccountCurrent() || paymentClient == null) return;
        // The previous load is cancelled before a new id is taken, so only one request is
        // outstanding at a time.
        paymentClient.cancel();
        // Pre-increment, so id equals the value isRequestCurrent will compare against.
        long id = ++requestSeq;
        requesting = true;
        allowReorder = false;
        refreshButtons();
        paymentClient.loadCheckout(workIdValue, accountId, new PaymentCallback(this, id, FLAG_NONE));
    }

    @Override public final void onResume() {
        super.onResume();
        // Set before requestOrderStatus, which returns at once while resumed is false.
        resumed = true;
        if (paymentClient != null) requestOrderStatus();
    }

    @Override public final void onPause() {
        resumed = false;
        // Raising the sequence makes isRequestCurrent fail for the in-flight id, even if a result
        // arrives after cancel.
        requestSeq++;
        if (paymentClient != null) paymentClient.cancel();
        requesting = false;
        if (dialog != null) dialog.dismiss();
        super.onPause();
    }

    @Override public final void onDestroy() {
        // paymentClient and the listener live until destroy, across pause and resume cycles.
        if (paymentClient != null) paymentClient.release();
        if (defaultPrefs != null) defaultPrefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
        super.onDestroy();
    }
}
