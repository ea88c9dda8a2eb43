/*
 * Applies the member centre's load answer to ChannelMembershipActivity only if its generation is
 * still current, so an answer that arrives after a newer reload is dropped. On error the views get
 * unavailable texts and a retry hint. On success the status and plans are stored, a plan is
 * picked, and the status, expiry and quota texts and an availability message are set. Both paths
 * clear refreshing, re-enable refresh and end in updatePlanViews.
 */
package membership;

import com.weltatra.ztdh.app.channels.ChannelMembershipActivity;

import network.ApiError;

/** The member centre's load answer (kind 0): status, download quota and plans for one generation. */
public final class ApiCallback implements ResponseListener {
    public final ChannelMembershipActivity activity;
    public final long generation;
    public final int kind;

    public ApiCallback(ChannelMembershipActivity activity, long generation, int kind) {
        this.activity = activity;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result, ApiError error) {
        ChannelMembershipActivity a = activity;
        // A stale answer leaves refreshing and the refresh button untouched, since the newer
        // request still owns them.
        if (!a.isGenerationCurrent(generation)) return;
        a.refreshing = false;
        a.refreshButton.setEnabled(true);
        if (error != null) {
            a.lastResult = false;
            a.lastRefreshResult = false;
            a.lastMessage = error.code;
            a.statusView.setText("会员状态暂不可用");
            a.quotaView.setText("下载额度暂不可用");
            a.downloadDetailView.setText("");
            a.messageView.setText("读取失败（" + error.code + "），点此重试");
            a.updatePlanViews();
            return;
        }
        MembershipOverview overview = (MembershipOverview) result;
        MembershipPlanInfo status = overview.status;
        a.currentPlan = status;
        a.currentStatus = overview.plans;
        a.planAdapter.items = overview.plans.plans;
        a.selectedPlan = null;
        for (Object item : overview.plans.plans) {
            MemberPlan plan = (MemberPlan) item;
            // The first plan is taken as a fallback, and any plan whose id equals the user's plan
            // id replaces it: plans A, B, C with current B select B; with no match A stays; with
            // several matches the last wins.
            if (a.selectedPlan == null || plan.planId != null && plan.planId.equals(status.planId)) {
                a.selectedPlan = plan;
            }
        }
        a.planAdapter.notifyDataSetChanged();
        a.statusView.setText(status.active ? "VIP会员生效中" : "暂未开通VIP");
        a.expiryView.setText(status.active
                ? (status.planName == null ? "" : status.planName + " · ") + "有效期至 " + ViewFactory.formatDateTime(status.expiresAt)
                : "全站影视与短剧 · 统一会员权益");
        a.quotaView.setText(status.active
                ? "下载额度 " + Math.max(0, status.downloadQuota - status.downloadsUsed) + "/" + status.downloadQuota
                : "开通后可下载");
        a.downloadDetailView.setText(status.active
                ? "本期已使用 " + status.downloadsUsed + " 部，剩余 " + Math.max(0, status.downloadQuota - status.downloadsUsed) + " 部"
                : "会员可按作品下载，离线观看");
        // Message priority: service closed first, then purchases closed, then an empty plan list;
        // an empty string means no message.
        String message = !overview.plans.available ? "会员服务暂未开放"
                : !overview.plans.purchaseEnabled ? "暂未开放新订单，已有订单仍可查询"
                : overview.plans.plans.isEmpty() ? "暂无可开通的套餐" : "";
        a.messageView.setText(message);
        a.lastMessage = message;
        a.lastResult = true;
        a.lastRefreshResult = true;
        a.updatePlanViews();
    }
}
