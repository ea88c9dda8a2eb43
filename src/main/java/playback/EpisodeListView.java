/*
 * Builds a header over a horizontal scrolling row. It then fetches the episode pages one after
 * another from page 1, adding each page's items and asking for the next page while hasMore is
 * true. After the last page it draws one button per episode and marks the selected one. playNext
 * reads the loaded list, so it finds nothing before loading has finished.
 */
package playback;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.ContentItem;
import core.ContentPage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import membership.MembershipApi;
import membership.ViewFactory;

/**
 * The channel player's episode picker: loads every page of the work's episodes and shows them as
 * a row of numbered buttons; a tap hands the episode to onSelect. generation and destroyed let the
 * host drop answers that arrive after it changed or left.
 */
public final class EpisodeListView extends LinearLayout {
    public final String channel;
    public final String workId;
    public String selectedEpisodeId;
    public final Consumer<Object> onSelect;
    public final MembershipApi loader;
    public final List<ContentItem> episodes = new ArrayList<>();
    public final LinearLayout row;
    public final TextView header;
    /**
     * Each load carries the value it started with; an answer is used only while that value still
     * matches this field.
     */
    public long generation;
    public boolean destroyed;

    public EpisodeListView(Context context, String channel, String workId, String episodeId, Consumer<Object> onSelect) {
        super(context);
        this.channel = channel;
        this.workId = workId;
        this.selectedEpisodeId = episodeId;
        this.onSelect = onSelect;
        this.loader = new MembershipApi(context);
        setOrientation(VERTICAL);
        int padding = ViewFactory.dp(context, 16);
        setPadding(padding, 0, padding, 0);
        // The header shows the loading text until render or a failed page replaces it.
        header = ViewFactory.text(context, "选集 · 加载中…", 15, Color.WHITE, true);
        addView(header, new LayoutParams(-1, ViewFactory.dp(context, 40)));
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        row = ViewFactory.horizontal(context);
        scroll.addView(row);
        addView(scroll, new LayoutParams(-1, -2));
        load(1, generation);
    }

    private void load(int page, long requestGeneration) {
        loader.fetchPage(page, (result, error) -> {
            // An answer that arrives after destroy or a generation change is ignored, which also
            // ends the page chain.
            if (destroyed || requestGeneration != generation) return;
            if (error != null) {
                // A failed page stops the chain. Items from earlier pages stay in episodes, but no
                // buttons are drawn.
                header.setText("选集 · 读取失败");
                return;
            }
            ContentPage answer = (ContentPage) result;
            // Pages arrive in order because each next page is requested only after the previous
            // one has answered.
            episodes.addAll(answer.items);
            if (answer.hasMore) {
                load(page + 1, requestGeneration);
            } else {
                render();
            }
        }, channel, workId);
    }

    private void render() {
        header.setText("选集 · 共" + episodes.size() + "集");
        // Clearing the row first keeps a second render from adding duplicate buttons.
        row.removeAllViews();
        for (ContentItem episode : episodes) {
            TextView button = ViewFactory.button(getContext(), String.valueOf(episode.episodeNumber), false);
            button.setGravity(Gravity.CENTER);
            button.setContentDescription(episode.title);
            // The tag holds the episode id that select compares against.
            button.setTag(episode.episodeId);
            button.setOnClickListener(view -> onSelect.accept(episode));
            LayoutParams params = new LayoutParams(ViewFactory.dp(getContext(), 48), ViewFactory.dp(getContext(), 40));
            params.rightMargin = ViewFactory.dp(getContext(), 8);
            row.addView(button, params);
        }
        // Re-applies the stored selection so the starting episode's button is highlighted once the
        // buttons exist.
        select(selectedEpisodeId);
    }

    public void select(String episodeId) {
        selectedEpisodeId = episodeId;
        for (int i = 0; i < row.getChildCount(); i++) {
            // A null episodeId matches no tag, so every button ends up unselected.
            row.getChildAt(i).setSelected(row.getChildAt(i).getTag().equals(episodeId));
        }
    }

    /** Hands over the episode after the selected one; false when it is the last or not yet known. */
    public boolean playNext() {
        // Stops before the last index so i + 1 stays in range. Example: with three episodes and
        // the second selected, the third is handed over and true is returned.
        for (int i = 0; i < episodes.size() - 1; i++) {
            if (episodes.get(i).episodeId.equals(selectedEpisodeId)) {
                onSelect.accept(episodes.get(i + 1));
                return true;
            }
        }
        return false;
    }
}
