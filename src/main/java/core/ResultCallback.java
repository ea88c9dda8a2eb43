package core;

import com.weltatra.ztdh.app.channels.ContentChannelDetailActivity;

import membership.MembershipPlanInfo;
import membership.ResponseListener;

import network.ApiError;

/** The work detail's answers: 0 membership status, 1 the work, 2 a page of episodes. */
public final class ResultCallback implements ResponseListener {
    public final ContentChannelDetailActivity activity;
    public final long id;
    public final int kind;

    public ResultCallback(ContentChannelDetailActivity activity, long id, int kind) {
        this.activity = activity;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result, ApiError error) {
        ContentChannelDetailActivity a = activity;
        switch (kind) {
            case 0: {
                if (id != a.membershipRequestId || a.isFinishing() || a.isDestroyed()) return;
                if (error != null) {
                    a.membershipStatusText = "会员状态暂不可用";
                    a.pendingMessage = "会员状态核实失败（" + error.code + "），请稍后重试";
                } else {
                    a.membershipStatusText = ((MembershipPlanInfo) result).active
                            ? "VIP会员生效中 · 可观看全集" : "开通会员观看全集，非会员可试看";
                }
                for (ContentHolder holder : a.adapter.holders) holder.statusView.setText(a.membershipStatusText);
                a.adapter.notifyDataSetChanged();
                return;
            }
            case 1:
                if (!a.isRequestCurrent(id)) return;
                a.initialLoading = false;
                if (error != null) {
                    a.message = error.status == 404 ? "作品不存在或已下架" : "作品信息读取失败（" + error.code + "）";
                    a.adapter.notifyDataSetChanged();
                    return;
                }
                a.pageData = (ContentItem) result;
                a.adapter.notifyDataSetChanged();
                a.loadPage(1);
                return;
            default: {
                if (!a.isRequestCurrent(id)) return;
                a.pageLoading = false;
                if (error != null) {
                    a.emptyText = "剧集读取失败（" + error.code + "），点此重试";
                } else {
                    ContentPage page = (ContentPage) result;
                    a.items.addAll(page.items);
                    a.reachedEnd = !page.hasMore;
                    a.emptyText = a.items.isEmpty() ? "暂无剧集" : "";
                }
                a.adapter.notifyDataSetChanged();
            }
        }
    }
}
