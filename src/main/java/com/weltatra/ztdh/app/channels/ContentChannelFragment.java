/*
 * Lists a content channel's works (the home screen's "VIP" tab, or search and favourite
 * results inside ChannelSearchActivity under the "native-results" tag). Arguments: "channel",
 * "standalone" (true inside the search screen, which has its own bar), "favorites" and "keyword".
 * Each load is numbered, so a page answer that arrives after a newer search is dropped.
 */
package com.weltatra.ztdh.app.channels;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import core.ContentItem;
import core.ContentPage;

import java.util.ArrayList;
import java.util.List;

import membership.MembershipApi;
import membership.ViewFactory;

public final class ContentChannelFragment extends Fragment {
    public String channel = "VIP";
    public boolean standalone;
    public boolean favorites;
    public String keyword = "";
    /**
     * Last page that loaded successfully; the footer asks for page + 1.
     */
    public int page = 1;
    /**
     * Set from the latest answer; together with a non-empty message it decides whether the footer
     * row exists.
     */
    public boolean hasMore;
    /**
     * True while a request is out; it blocks further pages but not page 1.
     */
    public boolean loading;
    /**
     * Raised for every request; a callback whose id differs from it belongs to an older request
     * and is ignored.
     */
    public long loadId;
    /**
     * Non-empty only after a failure; it becomes the footer's text and is cleared when the next
     * load starts.
     */
    public String message = "";
    /**
     * Backing list for WorkAdapter; only loadPage changes it.
     */
    public final List<ContentItem> works = new ArrayList<>();
    public MembershipApi loader;
    public WorkAdapter adapter;
    public TextView statusView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Missing arguments keep the defaults, with the channel falling back to "VIP".
            channel = args.getString("channel", channel);
            standalone = args.getBoolean("standalone", false);
            favorites = args.getBoolean("favorites", false);
            keyword = args.getString("keyword", "");
        }
        loader = new MembershipApi(requireContext());
        LinearLayout root = ViewFactory.vertical(requireContext());
        root.setBackgroundColor(0xFF0F0F0F);
        int padding = ViewFactory.dp(requireContext(), 16);
        root.setPadding(padding, 0, padding, 0);
        // The standalone screen brings its own bar, so the title bar with search, favourites and
        // membership entries is built only when embedded.
        if (!standalone) {
            LinearLayout bar = ViewFactory.horizontal(requireContext());
            TextView title = ViewFactory.text(requireContext(), "VIP".equals(channel) ? "VIP影视" : "影视", 18, Color.WHITE, true);
            title.setGravity(Gravity.CENTER_VERTICAL);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewFactory.dp(requireContext(), 52), 1));
            // Search and favourites open the same screen with the channel; favourites also sets
            // the flag.
            bar.addView(entry("搜索", new Intent(requireContext(), ChannelSearchActivity.class).putExtra("channel", channel)));
            bar.addView(entry("收藏", new Intent(requireContext(), ChannelSearchActivity.class).putExtra("channel", channel)
                    .putExtra("favorites", true)));
            bar.addView(entry("会员", new Intent(requireContext(), ChannelMembershipActivity.class)));
            root.addView(bar);
        }
        // Shows the loading text, errors and the result summary above the list.
        statusView = ViewFactory.text(requireContext(), "", 13, 0xFF8A8A8A);
        statusView.setPadding(0, ViewFactory.dp(requireContext(), 8), 0, ViewFactory.dp(requireContext(), 8));
        root.addView(statusView);
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setItemAnimator(null);
        adapter = new WorkAdapter();
        list.setAdapter(adapter);
        // Zero height with weight 1 lets the list take the rest of the column below the status
        // line.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private TextView entry(String label, Intent intent) {
        TextView entry = ViewFactory.text(requireContext(), label, 14, 0xFFE3C58A);
        entry.setGravity(Gravity.CENTER);
        int padding = ViewFactory.dp(requireContext(), 10);
        entry.setPadding(padding, 0, padding, 0);
        entry.setOnClickListener(view -> startActivity(intent));
        // 52dp matches the title's height, so the entries line up in the bar.
        entry.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewFactory.dp(requireContext(), 52)));
        return entry;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page loads once the view exists, since loadPage writes to statusView and the
        // adapter.
        loadPage(1);
    }

    /** Page 1 starts the list over with the current keyword; later pages append. */
    public final void loadPage(int requestedPage) {
        // Nothing happens once the view is destroyed, or when a later page is asked for while one
        // is loading; page 1 always goes through and replaces the running request.
        if (loader == null || (loading && requestedPage > 1)) return;
        // Cancels whatever is in flight before starting.
        loader.cancel();
        // The callback keeps this id; a newer load raises loadId, so the older answer is dropped
        // when it arrives.
        long id = ++loadId;
        loading = true;
        if (requestedPage == 1) {
            works.clear();
            hasMore = false;
        }
        // Clearing the error turns the footer back into a loading row.
        message = "";
        statusView.setText("正在加载…");
        adapter.notifyDataSetChanged();
        loader.loadWorks(channel, keyword, favorites, requestedPage, (result, error) -> {
            // Answers for an older load, or arriving after the fragment left, change nothing, and
            // loading stays as the newer load set it.
            if (id != loadId || !isAdded()) return;
            loading = false;
            // On error the works and page stay as they were, so a retry asks for the same page
            // again.
            if (error != null) {
                message = "加载失败（" + error.code + "），点此重试";
                statusView.setText(message);
                adapter.notifyDataSetChanged();
                return;
            }
            ContentPage answer = (ContentPage) result;
            // page moves only on success. Example: page 2 is shown and page 3 fails; page stays 2,
            // and tapping the footer asks for 3 again.
            page = requestedPage;
            works.addAll(answer.items);
            hasMore = answer.hasMore;
            // For an empty result, favourites say none are saved, no keyword says there are no
            // titles, and otherwise the text names the keyword; with results, only a search shows
            // a heading.
            statusView.setText(works.isEmpty()
                    ? (favorites ? "暂无收藏" : keyword.isEmpty() ? "暂无影片" : "没有找到“" + keyword + "”相关影片")
                    : keyword.isEmpty() ? "" : "“" + keyword + "”的搜索结果");
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onDestroyView() {
        // With loader null, any later loadPage call returns at once.
        if (loader != null) loader.release();
        loader = null;
        super.onDestroyView();
    }

    final class WorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // One extra footer row is added when more pages exist or an error is shown. Example:
            // 20 works with hasMore give 21 rows, the footer at position 20.
            return works.size() + (hasMore || !message.isEmpty() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Positions past the works are the footer.
            return position < works.size() ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = ViewFactory.horizontal(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = ViewFactory.dp(parent.getContext(), 8);
            row.setPadding(0, padding, 0, padding);
            // onBindViewHolder relies on this child order: the cover at 0 and the text column at
            // 1, holding the title and then the detail line.
            if (viewType == 0) {
                ImageView cover = new ImageView(parent.getContext());
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(cover, new LinearLayout.LayoutParams(ViewFactory.dp(parent.getContext(), 72), ViewFactory.dp(parent.getContext(), 96)));
                LinearLayout texts = ViewFactory.vertical(parent.getContext());
                texts.setPadding(ViewFactory.dp(parent.getContext(), 12), 0, 0, 0);
                texts.addView(ViewFactory.text(parent.getContext(), "", 16, Color.WHITE, true));
                texts.addView(ViewFactory.text(parent.getContext(), "", 13, 0xFF8A8A8A));
                row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            } else {
                TextView more = ViewFactory.text(parent.getContext(), "", 14, 0xFF8A8A8A);
                more.setGravity(Gravity.CENTER);
                row.addView(more, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewFactory.dp(parent.getContext(), 44)));
            }
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LinearLayout row = (LinearLayout) holder.itemView;
            // Footer text is the error if there is one, otherwise a loading or load-more prompt.
            if (getItemViewType(position) == 1) {
                ((TextView) row.getChildAt(0)).setText(!message.isEmpty() ? message : loading ? "正在加载…" : "加载更多");
                // With an error and nothing loaded, the tap restarts at page 1; otherwise it asks
                // for the next page, which loadPage ignores while a load runs.
                row.setOnClickListener(view -> loadPage(!message.isEmpty() && works.isEmpty() ? 1 : page + 1));
                return;
            }
            ContentItem work = works.get(position);
            ImageView cover = (ImageView) row.getChildAt(0);
            // A recycled row may still have a pending image load; clearing it for works without a
            // cover stops an old picture from appearing.
            if (work.cover != null) {
                Glide.with(ContentChannelFragment.this).load(MembershipApi.url(work.cover).toString()).into(cover);
            } else {
                Glide.with(ContentChannelFragment.this).clear(cover);
                cover.setImageDrawable(null);
            }
            // Example detail: a favourite with 12 episodes shows its description, then a line
            // reading 共12集 · 已收藏.
            LinearLayout texts = (LinearLayout) row.getChildAt(1);
            ((TextView) texts.getChildAt(0)).setText(work.title);
            ((TextView) texts.getChildAt(1)).setText((work.description == null ? "" : work.description)
                    + "\n共" + work.episodeCount + "集" + (work.favorite ? " · 已收藏" : ""));
            row.setContentDescription(work.title);
            // The listener captures this row's work, so each bind replaces the previous target.
            row.setOnClickListener(view -> startActivity(new Intent(requireContext(), ContentChannelDetailActivity.class)
                    .putExtra("channel", channel).putExtra("workId", work.workId)));
        }
    }
}
