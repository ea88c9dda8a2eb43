/*
 * Builds an in-code membership redeem screen that shows the server's membership status for the
 * account read at creation and takes a redeem code. Every resume runs refreshStatus. Each request
 * takes a new requestId, so isRequestCurrent rejects answers from older requests, pauses or
 * destruction. The flags isVerifying, isSubmitting, isPayPending and isClosing, together with
 * membershipInfo, are the shared state that updateControlStates turns into button states, so it
 * must run after any of them change. Once the stored account id stops matching, resetAndFinish
 * wipes the code, state and messages and closes the screen.
 */
package com.weltatra.ztdh.app.channels;

import account.AccountStore;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.core.state.b;

import o1.InputMethodHelper;

import r4.TextWatcherAdapter;

import preferences.PrefsChangeListener;

import z4.IndexedClickListener;
import membership.MembershipPlanInfo;
import membership.ViewFactory;
import membership.MembershipApi;
import z4.StatusCallback;

public final class ChannelRedeemActivity extends AppCompatActivity {

    /**
     * One shared zero used for padding, zero-size weighted layout params, window flags, a
     * transparent background and the result code, so changing it changes all of those at once.
     */
    public static final int INITIAL_VALUE = 0;

    /**
     * Created in onCreate and canceled in onPause, resetAndFinish and refreshStatus; it is
     * released and set to null in onDestroy, which is why every use checks for null.
     */
    public MembershipApi redeemClient;

    public TextView statusText;
    public TextView detailText;
    public TextView noticeText;
    public EditText codeInput;
    public TextView toggleVisibilityButton;
    public TextView confirmButton;
    public TextView refreshButton;
    public TextView payButton;

    public SharedPreferences prefs;
    public String accountId;
    /**
     * Generation counter raised by refreshStatus, onPause, onDestroy and resetAndFinish; only the
     * newest value passes isRequestCurrent. Example: refreshStatus takes id 5, onPause raises it
     * to 6, so isRequestCurrent(5) is false.
     */
    public long requestId;
    /**
     * True only between onResume and onPause; refreshStatus, isRequestCurrent and the pay button
     * all require it.
     */
    public boolean isResumed;
    public boolean isCodeVisible;
    public boolean isVerifying;
    public boolean isSubmitting;
    public boolean isPayPending;
    public boolean isClosing;
    /**
     * Set when a pause interrupts a submit, so the next resume shows a notice to reuse the same
     * code; resetAndFinish clears it.
     */
    public boolean hasPendingResult;
    /**
     * Null until a status answer arrives and cleared again by every refresh and reset;
     * renderMembership and the confirm button both need it non-null.
     */
    public MembershipPlanInfo membershipInfo;

    /**
     * Registered once prefs is obtained in onCreate and unregistered in onDestroy, so it lives
     * exactly as long as the activity.
     */
    public final PrefsChangeListener prefsListener =
            new PrefsChangeListener(this, 5);

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays; it is added
        // again in onPause and resetAndFinish.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        prefs = PreferenceManager.getDefaultSharedPreferences(
                getApplicationContext());

        // The account id is read once here and later compared against fresh reads. If prefs is
        // null or the id is missing, it becomes an empty string, which isSameAccount treats as no
        // account, so the first onResume closes the screen.
        accountId = prefs == null ? "" : AccountStore.getAccountId(prefs);

        if (accountId == null) accountId = "";

        hasPendingResult = false;

        getWindow().setStatusBarColor(0xFF0F0F0F);
        getWindow().setNavigationBarColor(0xFF0F0F0F);
        getWindow().getDecorView().setSystemUiVisibility(INITIAL_VALUE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        LinearLayout root = ViewFactory.vertical(this);
        root.setBackgroundColor(0xFF0F0F0F);
        root.setFitsSystemWindows(true);

        LinearLayout toolbar = ViewFactory.horizontal(this);
        toolbar.setPadding(ViewFactory.dp(this, 16), 0, ViewFactory.dp(this, 16), 0);

        TextView back = ViewFactory.text(this, "‹ 返回", 17, 0xFFFFFFFF);
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setOnClickListener(new IndexedClickListener(this, 0));
        back.setContentDescription("返回VIP频道");
        toolbar.addView(back, new LinearLayout.LayoutParams(
                ViewFactory.dp(this, 72), ViewFactory.dp(this, 54)));

        TextView title = ViewFactory.text(this, "兑换会员", 18, 0xFFFFFFFF);
        title.setGravity(Gravity.CENTER);
        title.setTypeface(null, Typeface.BOLD);
        // Zero width with weight 1 gives the title all the width left over; the 72dp spacer
        // matches the 72dp back button, so the title stays centered.
        toolbar.addView(title, new LinearLayout.LayoutParams(
                INITIAL_VALUE, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        View toolbarSpacer = new View(this);
        toolbar.addView(toolbarSpacer, new LinearLayout.LayoutParams(ViewFactory.dp(this, 72), 1));

        root.addView(toolbar);

        ScrollView scrollView = new ScrollView(this);
        scrollView.setFillViewport(true);
        scrollView.setClipToPadding(false);

        LinearLayout body = ViewFactory.vertical(this);
        body.setPadding(
                ViewFactory.dp(this, 16), ViewFactory.dp(this, 12),
                ViewFactory.dp(this, 16), ViewFactory.dp(this, 28));

        scrollView.addView(
                body,
                new FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

        // Zero height with weight 1 gives the scroll view every pixel below the toolbar; with
        // SOFT_INPUT_ADJUST_RESIZE the body then scrolls above the keyboard.
        root.addView(
                scrollView,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        INITIAL_VALUE,
                        1f));

        LinearLayout membershipCard = addCard(body);

        TextView label = ViewFactory.text(this, "星河剧场 · 统一会员", 14, 0xFF8A8A8A);
        membershipCard.addView(label);

        statusText = ViewFactory.text(this, "正在核实会员状态…", 22, 0xFFFFFFFF);
        statusText.setTypeface(null, Typeface.BOLD);
        statusText.setPadding(INITIAL_VALUE, ViewFactory.dp(this, 16), INITIAL_VALUE, ViewFactory.dp(this, 10));
        membershipCard.addView(statusText);

        detailText = ViewFactory.text(this, "", 14, 0xFF8A8A8A);
        detailText.setLineSpacing(ViewFactory.dp(this, 4), 1f);
        membershipCard.addView(detailText);

        refreshButton = ViewFactory.button(this, "刷新会员状态", false);
        LinearLayout.LayoutParams refreshParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        refreshParams.topMargin = ViewFactory.dp(this, 18);
        membershipCard.addView(refreshButton, refreshParams);
        refreshButton.setOnClickListener(new IndexedClickListener(this, 1));

        payButton = ViewFactory.button(this, "支付宝开通会员 / 查询订单", true);
        LinearLayout.LayoutParams payParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        payParams.topMargin = ViewFactory.dp(this, 12);
        membershipCard.addView(payButton, payParams);
        payButton.setOnClickListener(new IndexedClickListener(this, 2));

        LinearLayout redeemCard = addCard(body);

        TextView redeemTitle = ViewFactory.text(this, "兑换会员", 18, 0xFFFFFFFF);
        redeemTitle.setTypeface(null, Typeface.BOLD);
        redeemCard.addView(redeemTitle);

        TextView redeemDesc = ViewFactory.text(
                this,
                "输入您持有的会员兑换码，开通或续期 会员权益。",
                14,
                0xFF8A8A8A);
        redeemDesc.setPadding(INITIAL_VALUE, ViewFactory.dp(this, 10), INITIAL_VALUE, ViewFactory.dp(this, 14));
        redeemDesc.setLineSpacing(ViewFactory.dp(this, 3), 1f);
        redeemCard.addView(redeemDesc);

        LinearLayout codeRow = ViewFactory.horizontal(this);
        codeRow.setBackground(ViewFactory.roundedRect(this, 0xFF0F0F0F, 8));

        codeInput = new EditText(this);
        codeInput.setTextColor(0xFFFFFFFF);
        codeInput.setHintTextColor(0xFF8A8A8A);
        codeInput.setHint("请输入会员兑换码");
        codeInput.setTextSize(15);
        codeInput.setSingleLine(true);
        // 密码输入类型并关闭输入建议
        codeInput.setInputType(android.text.InputType.TYPE_CLASS_TEXT
                | android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The code starts masked to match the toggle's initial label and isCodeVisible false;
        // resetAndFinish restores this mask.
        codeInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Codes longer than 96 characters are cut at entry.
        codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(96)});
        // With state saving and text freezing off, the code is not kept in saved instance state,
        // so a recreated activity shows an empty field.
        codeInput.setSaveEnabled(false);
        codeInput.setFreezesText(false);
        codeInput.setPrivateImeOptions("nm");
        // The extra input options apply only on API 26 and later; older devices get just the
        // password input type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            InputMethodHelper.applySecureInputOptions(codeInput);
            codeInput.setImeOptions(codeInput.getImeOptions() | 0x1000000);
        }
        // A zero colour is transparent, so the rounded codeRow background shows through the field.
        codeInput.setBackgroundColor(INITIAL_VALUE);
        codeInput.setPadding(
                ViewFactory.dp(this, 12), ViewFactory.dp(this, 12),
                ViewFactory.dp(this, 6), ViewFactory.dp(this, 12));
        codeInput.setContentDescription("会员兑换码，输入内容不会保存");
        codeRow.addView(codeInput, new LinearLayout.LayoutParams(
                INITIAL_VALUE, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        toggleVisibilityButton = ViewFactory.text(this, "显示", 13, 0xFF8A8A8A);
        toggleVisibilityButton.setGravity(Gravity.CENTER);
        toggleVisibilityButton.setPadding(
                ViewFactory.dp(this, 12), ViewFactory.dp(this, 12),
                ViewFactory.dp(this, 12), ViewFactory.dp(this, 12));
        toggleVisibilityButton.setMinHeight(ViewFactory.dp(this, 48));
        toggleVisibilityButton.setOnClickListener(new IndexedClickListener(this, 3));
        codeRow.addView(
                toggleVisibilityButton,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        redeemCard.addView(codeRow);

        codeInput.addTextChangedListener(new TextWatcherAdapter(this, 8));

        confirmButton = ViewFactory.button(this, "确认兑换", true);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        confirmParams.topMargin = ViewFactory.dp(this, 16);
        redeemCard.addView(confirmButton, confirmParams);
        confirmButton.setOnClickListener(new IndexedClickListener(this, 4));

        noticeText = ViewFactory.text(this, "", 14, 0xFF8A8A8A);
        noticeText.setLineSpacing(ViewFactory.dp(this, 4), 1f);
        noticeText.setPadding(INITIAL_VALUE, ViewFactory.dp(this, 12), INITIAL_VALUE, INITIAL_VALUE);
        noticeText.setAccessibilityLiveRegion(1);
        redeemCard.addView(noticeText);

        TextView notes = ViewFactory.text(
                this,
                "请保留原兑换码。网络中断时，先刷新会员状态；如需重试，请使用同一兑换码。同一账号重复提交同一码不会重复增加权益。\n\n"
                        + "支付宝开通请进入套餐页面，核对价格后再付款。已有订单可继续查询，到账以服务器核实为准。\n\n"
                        + "VIP影片可试看，最长3分钟，具体以影片页面显示为准。暂无片源的影片暂时无法播放。",
                13,
                0xFF8A8A8A);
        notes.setLineSpacing(ViewFactory.dp(this, 4), 1f);
        notes.setPadding(ViewFactory.dp(this, 2), ViewFactory.dp(this, 8), ViewFactory.dp(this, 2), INITIAL_VALUE);
        body.addView(notes);

        setContentView(root);

        // The client is created after the views exist. The first updateControlStates below sees
        // membershipInfo null, so confirm stays disabled until a status arrives.
        redeemClient = new MembershipApi(this);

        prefs.registerOnSharedPreferenceChangeListener(prefsListener);

        updateControlStates();
    }

    @Override
    public final void onPause() {

        // The pause cancels and invalidates all in-flight work, clears the busy flags and wipes
        // the typed code.
        isResumed = false;

        // 提交中被打断时，标记结果待确认，恢复后刷新会员状态。
        if (isSubmitting) {
            // This must be checked before isSubmitting is cleared below, or the interrupted submit
            // would go unnoticed on resume.
            hasPendingResult = true;
        }

        // Raising the id makes answers that arrive after the pause fail isRequestCurrent.
        requestId++;

        if (redeemClient != null) {
            redeemClient.cancelAll();
        }

        isVerifying = false;
        isSubmitting = false;

        if (codeInput != null) {
            // The code never stays on screen in the background, which is why the resume notice
            // asks the user to enter the same code again.
            codeInput.setText("");
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        super.onPause();
    }

    @Override
    public final void onResume() {

        super.onResume();

        isResumed = true;
        // Clearing isPayPending here re-enables the pay button each time the screen returns to the
        // foreground.
        isPayPending = false;

        // On an account mismatch, resetAndFinish has already run, so nothing else may touch the
        // screen.
        if (!ensureAccountValid()) return;

        if (hasPendingResult) {
            noticeText.setText("上次兑换结果尚未确认，正在刷新会员状态；需要重试时请使用原兑换码。");
        }

        refreshStatus();
    }

    @Override
    public final void onDestroy() {

        // The raised id, a null accountId and isClosing make isSameAccount and isRequestCurrent
        // false from here on, so late answers are ignored.
        requestId++;

        if (prefs != null) {
            prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
        }

        accountId = null;
        isClosing = true;

        if (codeInput != null) codeInput.setText("");

        if (redeemClient != null) {
            redeemClient.release();
            redeemClient = null;
        }

        membershipInfo = null;

        super.onDestroy();
    }

    /**
     * Creates a padded card with a rounded 12-corner background and a 16dp bottom margin, appends
     * it to parent, and returns it so callers can add children; the membership card is added
     * first, then the redeem card.
     */
    public final LinearLayout addCard(LinearLayout parent) {

        LinearLayout card = ViewFactory.vertical(this);

        card.setPadding(
                ViewFactory.dp(this, 18), ViewFactory.dp(this, 20),
                ViewFactory.dp(this, 18), ViewFactory.dp(this, 20));

        card.setBackground(ViewFactory.roundedRect(this, 0xFF212121, 12));

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

        params.bottomMargin = ViewFactory.dp(this, 16);

        parent.addView(card, params);

        return card;
    }

    /**
     * Re-reads the stored id on every call, so a switch in prefs is caught at the next check.
     * Example: accountId "a" with prefs now holding "b" gives false; a missing id reads as "" and
     * also gives false.
     */
    public final boolean isSameAccount() {

        if (isClosing || accountId == null || accountId.isEmpty()) return false;

        String current = prefs == null ? "" : AccountStore.getAccountId(prefs);
        if (current == null) current = "";

        return accountId.equals(current);
    }

    /**
     * A false result has already finished the activity, so callers must return at once.
     */
    public final boolean ensureAccountValid() {

        if (isSameAccount()) return true;

        resetAndFinish();

        return false;
    }

    public final void resetAndFinish() {

        // The isClosing guard makes the reset run once, even when several checks fail in a row.
        if (isClosing) return;

        isClosing = true;
        requestId++;

        if (redeemClient != null) {
            redeemClient.cancelAll();
        }

        isVerifying = false;
        isSubmitting = false;
        hasPendingResult = false;
        isPayPending = false;
        membershipInfo = null;

        if (codeInput != null) {
            codeInput.setText("");
            codeInput.clearFocus();
            // Re-masking keeps the field consistent with isCodeVisible false and the toggle label
            // set just below.
            codeInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(codeInput.getWindowToken(), INITIAL_VALUE);
            }
        }
        isCodeVisible = false;
        if (toggleVisibilityButton != null) {
            toggleVisibilityButton.setText("显示");
        }

        if (statusText != null) statusText.setText("账号已变更");
        if (detailText != null) detailText.setText("");
        if (noticeText != null) noticeText.setText("请重新打开会员页面。原输入已清空，不会转交给其他账号。");

        // Zero is Activity.RESULT_CANCELED.
        setResult(INITIAL_VALUE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // With isClosing now true, isSameAccount is false, so this disables the code input,
        // toggle, refresh, confirm and pay controls before finishing.
        updateControlStates();
        finish();
    }

    public final void refreshStatus() {

        if (!ensureAccountValid()) return;

        // Only one status load runs at a time, none runs during a submit, and none runs while
        // paused.
        if (redeemClient == null || isSubmitting || isVerifying || !isResumed) return;

        redeemClient.cancelAll();

        // The callback below captures this id, so only this request's answer can pass
        // isRequestCurrent.
        final long current = ++requestId;

        isVerifying = true;
        // Clearing the old status disables confirm until the fresh answer is in.
        membershipInfo = null;

        statusText.setText("正在核实会员状态…");
        detailText.setText("");
        updateControlStates();

        String account = accountId;

        StatusCallback callback =
                new StatusCallback(this, current, 0);

        // When beginRequest refuses, no status request is sent.
        if (!redeemClient.beginRequest(account, callback)) return;

        redeemClient.request(
                MembershipApi.apiUrl("/v1/app/channelMembership/status"),
                null,
                null,
                account,
                new b(13),
                callback);
    }

    /**
     * Every condition must hold: same account, resumed, not finishing, not destroyed, and the id
     * still newest. Because ensureAccountValid runs first, even a stale check can close the screen
     * if the account changed.
     */
    public final boolean isRequestCurrent(long value) {

        return ensureAccountValid()
                && isResumed
                && !isFinishing()
                && !isDestroyed()
                && value == requestId;
    }

    public final void renderMembership() {

        // Status precedence is active, then a known start time, then none. Example: active false,
        // startsAt set, redeemOpen false, payOpen true shows "pending" with the start time plus
        // one line saying redemption is closed.
        if (membershipInfo == null) return;

        String status;

        if (membershipInfo.active) {
            status = "VIP会员生效中";
        } else if (membershipInfo.startsAt != null) {
            status = "会员待生效";
        } else {
            status = "暂无有效会员";
        }

        statusText.setText(status);

        String detail;

        if (membershipInfo.active) {
            detail =
                    "有效期至 "
                            + ViewFactory.formatDateTime(membershipInfo.expiresAt)
                            + "（北京时间）";
        } else if (membershipInfo.startsAt != null) {
            detail =
                    "生效时间 "
                            + ViewFactory.formatDateTime(membershipInfo.startsAt)
                            + "（北京时间）";
        } else {
            detail = "兑换后可查看服务器确认的会员权益";
        }

        // Each closed channel adds its own line under the date line, so both lines appear when
        // both channels are closed.
        if (!membershipInfo.redeemOpen) {
            detail += "\n当前暂未开放会员兑换";
        }

        if (!membershipInfo.payOpen) {
            detail += "\n支付宝暂未开放新订单，已有订单仍可查询";
        }

        detailText.setText(detail);
    }

    public final void updateControlStates() {

        // This returns early until onCreate has built the redeem controls.
        if (confirmButton == null || codeInput == null) return;

        boolean sameAccount = isSameAccount();

        // canStatus is false while a load or submit runs, so refresh and confirm are both disabled
        // then; the code field stays editable during a status load.
        boolean canStatus =
                sameAccount
                && !isVerifying
                && !isSubmitting;

        // Confirm also needs a loaded status with redemption open and at least one typed
        // character, so an empty field or an unknown status keeps it disabled.
        confirmButton.setEnabled(
                canStatus
                        && membershipInfo != null
                        && membershipInfo.redeemOpen
                        && codeInput.length() > 0);

        // Disabled buttons are shown at half opacity.
        confirmButton.setAlpha(confirmButton.isEnabled() ? 1f : 0.5f);

        confirmButton.setText(
                isSubmitting
                        ? "正在确认…"
                        : "确认兑换");

        codeInput.setEnabled(sameAccount && !isSubmitting);
        toggleVisibilityButton.setEnabled(sameAccount && !isSubmitting);

        refreshButton.setEnabled(canStatus);
        refreshButton.setAlpha(canStatus ? 1f : 0.5f);

        if (payButton != null) {

            // Pay does not depend on membershipInfo, so it works before any status loads, but it
            // needs the screen resumed and no pay action pending.
            payButton.setEnabled(
                    sameAccount
                            && isResumed
                            && !isSubmitting
                            && !isPayPending);

            payButton.setAlpha(payButton.isEnabled() ? 1f : 0.5f);
        }
    }
}
