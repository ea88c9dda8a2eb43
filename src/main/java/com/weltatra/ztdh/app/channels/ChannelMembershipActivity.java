/*
 * Shows the account's membership status, download quota and purchasable plans, reloading them from
 * MembershipApi on every resume. Each request is stamped with requestGeneration, which reload,
 * onPause and onDestroy all bump, so isGenerationCurrent reports false for any stamp older than
 * the latest. The session key read in onCreate binds the screen to one account: if the stored key
 * changes, isAccountCurrent fails, the screen finishes on resume and sub-screens stay closed.
 * updatePlanViews derives the heading and the purchase button's label, description and enabled
 * state from currentPlan, currentStatus and selectedPlan.
 */
package com.weltatra.ztdh.app.channels;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.databinding.ActivityMember543Binding;

import java.util.Collections;

import account.AccountStore;

import preferences.PrefsChangeListener;

import membership.ApiCallback;
import membership.ClickListener;
import membership.LayoutChangeListener2;
import membership.MemberPlan;
import membership.MemberPlanInfo;
import membership.MembershipApi;
import membership.MembershipPlanInfo;
import membership.PlanAdapter;
import membership.PlanLayoutManager;

/**
 * 会员中心：展示会员状态与下载额度，并列出可开通或续费的套餐。
 */
public final class ChannelMembershipActivity extends AppCompatActivity {

    public static final int NONE = 0;

    public TextView statusView;
    public TextView expiryView;
    public TextView quotaView;
    public TextView messageView;
    public TextView purchaseButton;
    public TextView downloadDetailView;
    public View refreshButton;
    public Boolean lastRefreshResult;
    public PlanAdapter planAdapter;
    public MembershipApi api;
    public SharedPreferences prefs;
    public String sessionKey;
    public String lastMessage;
    /**
     * Set in onDestroy so isAccountCurrent fails from then on.
     */
    public boolean destroyed;
    public boolean resumed;
    public boolean refreshing;
    /**
     * Bumped by reload, onPause and onDestroy; a request is current only while its captured value
     * still equals this.
     */
    public long requestGeneration;
    public Boolean lastResult;
    public MembershipPlanInfo currentPlan;
    public MemberPlanInfo currentStatus;
    public MemberPlan selectedPlan;
    public final PrefsChangeListener prefListener = new PrefsChangeListener(this, 1);

    /**
     * True only for an active current plan whose planId equals the given plan's benefits planId; a
     * null plan, missing benefits or no active plan give false, which turns the button label into
     * the plan-change wording.
     */
    public final boolean isSamePlan(MemberPlan plan) {
        MembershipPlanInfo currentPlan = this.currentPlan;

        if (currentPlan == null || !currentPlan.active || plan == null || plan.benefits == null) return false;
        return plan.benefits.planId.equals(currentPlan.planId);
    }

    /**
     * Every condition must hold: same account, resumed, not finishing or destroyed, and the newest
     * generation.
     */
    public final boolean isGenerationCurrent(long generation) {
        return isAccountCurrent()
            && resumed
            && !isFinishing()
            && !isDestroyed()
            && generation == requestGeneration;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        sessionKey = AccountStore.getAccountId(prefs);
        // A missing key becomes empty, which isAccountCurrent treats as no account, so onResume
        // finishes the screen.
        if (sessionKey == null) sessionKey = "";
        api = new MembershipApi(this);

        // Lets the layout extend behind the system bars, which is why the status bar is made
        // transparent and insets are requested for member_root below.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        int appBg = 0xFF0A0A0A;
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(appBg);
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightNavigationBars(false);

        ActivityMember543Binding binding = ActivityMember543Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        View content = binding.memberContent;

        ViewCompat.setOnApplyWindowInsetsListener(binding.memberRoot,
            new androidx.core.view.inputmethod.a(content, 2));
        // Requests an inset pass now so the listener just installed receives the current insets.
        ViewCompat.requestApplyInsets(binding.memberRoot);

        content.addOnLayoutChangeListener(new LayoutChangeListener2(content, 0, this));

        statusView = binding.memberStatus;
        expiryView = binding.memberExpiry;
        quotaView = binding.memberQuota;
        messageView = binding.memberMessage;
        downloadDetailView = binding.memberDownloadDetail;
        purchaseButton = binding.memberPurchase;
        refreshButton = binding.memberRefresh;

        binding.memberRules.setOnClickListener(new ClickListener(this, 1));
        // One listener instance serves both the header and the summary, so the two areas act the
        // same.
        ClickListener openPlanDetail = new ClickListener(this, 2);
        binding.memberHeader.setOnClickListener(openPlanDetail);
        binding.memberSummary.setOnClickListener(openPlanDetail);
        messageView.setOnClickListener(new ClickListener(this, 3));
        binding.memberBack.setOnClickListener(new ClickListener(this, 4));
        refreshButton.setOnClickListener(new ClickListener(this, 5));
        binding.memberRedeem.setOnClickListener(new ClickListener(this, 6));
        binding.memberOrders.setOnClickListener(new ClickListener(this, 7));
        binding.memberDownloads.setOnClickListener(new ClickListener(this, 8));
        purchaseButton.setOnClickListener(new ClickListener(this, 0));

        RecyclerView plans = findViewById(R.id.member_plans);
        PlanLayoutManager layoutManager = new PlanLayoutManager(this, 4);

        plans.setLayoutManager(layoutManager);
        plans.setNestedScrollingEnabled(false);
        // No item animator, since reload replaces the whole list with notifyDataSetChanged.
        plans.setItemAnimator(null);
        planAdapter = new PlanAdapter(this);
        plans.setAdapter(planAdapter);

        prefs.registerOnSharedPreferenceChangeListener(prefListener);
        // With no data yet this sets the label to 查看开通方案 and leaves the button disabled at 0.42
        // alpha.
        updatePlanViews();
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        // Another account may have signed in while this screen was hidden; the screen closes
        // rather than show the old account's data.
        if (!isAccountCurrent()) {
            finish();
            return;
        }
        reload();
    }

    @Override
    public final void onPause() {
        // Clearing refreshing matters: the request it guarded is cancelled, and otherwise the next
        // reload would return early.
        resumed = false;
        requestGeneration++;
        api.cancelRequests();
        refreshing = false;
        super.onPause();
    }

    public final void reload() {
        // Skipped while a load is running, so repeated taps on refresh start only one request.
        if (!isAccountCurrent() || !resumed || refreshing) return;

        api.cancelRequests();
        // Cancel first, then take a fresh generation, so an earlier reply is both dropped and
        // marked stale.
        long generation = ++requestGeneration;
        refreshing = true;
        // Plan state is cleared before the request so updatePlanViews cannot enable purchase on
        // the previous load's data.
        currentPlan = null;
        currentStatus = null;
        selectedPlan = null;
        planAdapter.items = Collections.emptyList();
        planAdapter.notifyDataSetChanged();
        updatePlanViews();
        statusView.setText("畅享VIP");
        expiryView.setText("全站影视与短剧 · 统一会员权益");
        quotaView.setText("会员权益加载中");
        downloadDetailView.setText("正在读取下载额度…");
        messageView.setText("正在读取套餐与权益…");
        refreshButton.setEnabled(false);

        // The callback receives this load's generation for checking with isGenerationCurrent.
        api.loadMembership(sessionKey, new ApiCallback(this, generation, 0));
    }

    /**
     * Opens a related screen only for the current, resumed account; planId is passed as the
     * "planId" extra when not null.
     */
    public final void openPlanScreen(Class<?> cls, String planId) {
        if (!isAccountCurrent() || !resumed || isFinishing()) return;

        Intent intent = new Intent(this, cls);

        if (planId != null) intent.putExtra("planId", planId);
        startActivity(intent);
    }

    public final boolean isAccountCurrent() {
        if (destroyed || sessionKey == null || sessionKey.isEmpty()) return false;
        String currentSession = AccountStore.getAccountId(prefs);
        // A missing stored key compares as empty, and the captured key is non-empty here, so a
        // sign-out makes this false.
        return sessionKey.equals(currentSession == null ? "" : currentSession);
    }

    public final void updatePlanViews() {
        // Views are bound in onCreate only, so a call before then does nothing.
        if (purchaseButton == null) return;
        boolean hasActivePlan = currentPlan != null && currentPlan.active;
        TextView heading = findViewById(R.id.member_plan_heading);

        heading.setText(hasActivePlan ? "会员套餐 · 续费与升级" : "开通VIP会员");
        String action = hasActivePlan
            ? (isSamePlan(selectedPlan) ? "查看续费方案" : "查看套餐变更方案")
            : "查看开通方案";
        // A trailing ".00" is dropped from the visible price: "30.00" shows as ¥30, while "29.90"
        // stays as it is.
        purchaseButton.setText(selectedPlan == null
            ? action
            : action + " · ¥" + selectedPlan.price().replaceFirst("\\.00$", ""));
        // The spoken description keeps the full price and adds the plan name and its number of
        // days.
        purchaseButton.setContentDescription(selectedPlan == null
            ? action
            : selectedPlan.name + "，" + selectedPlan.days + "天，"
                + selectedPlan.price() + "元，" + action);
        // Purchase needs a current, resumed, idle screen, a loaded plan and a selection, and the
        // status must also be available with purchase enabled.
        boolean canSelectPlan = isAccountCurrent() && resumed && !refreshing
            && currentPlan != null && selectedPlan != null;
        MemberPlanInfo status = currentStatus;
        purchaseButton.setEnabled(canSelectPlan
            && status != null && status.available && status.purchaseEnabled);
        purchaseButton.setAlpha(purchaseButton.isEnabled() ? 1f : 0.42f);
    }

    @Override
    public final void onDestroy() {
        // Marks the screen dead and bumps the generation before releasing the API, so late replies
        // fail isGenerationCurrent.
        destroyed = true;
        requestGeneration++;
        api.release();
        prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
        sessionKey = null;
        super.onDestroy();
    }
}
