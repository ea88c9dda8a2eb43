package core;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltatra.ztdh.app.channels.ChannelPlaybackActivity;
import com.weltatra.ztdh.app.channels.ContentChannelDetailActivity;
import com.weltatra.ztdh.app.channels.ShortWorkCheckoutActivity;

import java.util.HashSet;
import java.util.Set;

import membership.ViewFactory;

/**
 * The work detail list: a header (the work, or the screen's message while there is none), the
 * current page of episodes, and a footer with the paging state.
 */
public final class ContentAdapter extends RecyclerView.Adapter<ContentHolder> {
    private static final int HEADER = 0;
    private static final int EPISODE = 1;
    private static final int FOOTER = 2;

    public final ContentChannelDetailActivity activity;
    /** Header holders currently created, so the membership status can be written into them directly. */
    public final Set<ContentHolder> holders = new HashSet<>();

    public ContentAdapter(ContentChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return activity.pageData == null ? 1 : 2 + activity.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return HEADER;
        return position == getItemCount() - 1 ? FOOTER : EPISODE;
    }

    @Override
    public ContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = ViewFactory.vertical(activity);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = ViewFactory.dp(activity, 12);
        row.setPadding(0, padding, 0, padding);
        if (viewType == HEADER) {
            ImageView cover = new ImageView(activity);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(cover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewFactory.dp(activity, 180)));
            TextView title = ViewFactory.text(activity, "", 20, Color.WHITE, true);
            row.addView(title);
            TextView status = ViewFactory.text(activity, "", 14, 0xFFE3C58A);
            row.addView(status);
            ContentHolder holder = new ContentHolder(row, activity, title, status, cover);
            holders.add(holder);
            return holder;
        }
        TextView text = ViewFactory.text(activity, "", 15, viewType == EPISODE ? Color.WHITE : 0xFF8A8A8A);
        text.setGravity(viewType == EPISODE ? Gravity.CENTER_VERTICAL : Gravity.CENTER);
        row.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewFactory.dp(activity, 40)));
        return new ContentHolder(row, activity, text, null, null);
    }

    @Override
    public void onBindViewHolder(ContentHolder holder, int position) {
        ContentChannelDetailActivity a = activity;
        LinearLayout row = (LinearLayout) holder.itemView;
        switch (getItemViewType(position)) {
            case HEADER:
                bindHeader(holder, row);
                return;
            case EPISODE: {
                ContentItem episode = (ContentItem) a.items.get(position - 1);
                holder.boundItem = episode;
                holder.titleView.setText(episode.title);
                holder.itemView.setOnClickListener(view -> a.startActivity(new Intent(a, ChannelPlaybackActivity.class)
                        .putExtra("channel", a.channel).putExtra("episodeId", episode.episodeId)
                        .putExtra("workId", a.workId).putExtra("title", a.pageData.title + " " + episode.title)));
                return;
            }
            default:
                holder.boundItem = null;
                if (a.pageLoading) {
                    holder.titleView.setText("正在加载剧集…");
                    holder.itemView.setOnClickListener(null);
                } else if (!a.emptyText.isEmpty()) {
                    holder.titleView.setText(a.emptyText);
                    holder.itemView.setOnClickListener(view -> a.loadPage(a.pageIndex));
                } else {
                    holder.titleView.setText((a.pageIndex > 1 ? "‹ 上一页    " : "") + "第" + a.pageIndex + "页"
                            + (a.reachedEnd ? "" : "    下一页 ›"));
                    holder.itemView.setOnClickListener(view -> {
                        int page = a.reachedEnd ? a.pageIndex - 1 : a.pageIndex + 1;
                        if (page >= 1 && page != a.pageIndex) a.loadPage(page);
                    });
                }
        }
    }

    private void bindHeader(ContentHolder holder, LinearLayout row) {
        ContentChannelDetailActivity a = activity;
        while (row.getChildCount() > 3) row.removeViewAt(3);
        ContentItem work = a.pageData;
        holder.boundItem = work;
        if (work == null) {
            holder.imageView.setVisibility(View.GONE);
            holder.titleView.setText(a.initialLoading ? "正在读取作品…" : a.message);
            holder.statusView.setText("");
            return;
        }
        holder.imageView.setVisibility(View.VISIBLE);
        if (work.cover != null) a.glideManager.load(MembershipCover.url(work.cover)).into(holder.imageView);
        holder.titleView.setText(work.title);
        holder.statusView.setText("VIP".equals(a.channel) ? a.membershipStatusText : "共" + work.episodeCount + "集");
        row.addView(ViewFactory.text(a, work.description == null ? "" : work.description, 14, 0xFF8A8A8A));
        if (!a.pendingMessage.isEmpty()) row.addView(ViewFactory.text(a, a.pendingMessage, 13, 0xFFFE2C49));
        TextView action = ViewFactory.button(a, "VIP".equals(a.channel) ? "会员服务" : "单部解锁", true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewFactory.dp(a, 44));
        params.topMargin = ViewFactory.dp(a, 12);
        row.addView(action, params);
        action.setOnClickListener(view -> {
            if ("VIP".equals(a.channel)) {
                a.openMembershipPage();
            } else {
                a.startActivity(new Intent(a, ShortWorkCheckoutActivity.class).putExtra("workId", Long.parseLong(a.workId)));
            }
        });
    }
}
