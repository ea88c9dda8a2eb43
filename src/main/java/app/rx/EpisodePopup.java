/*
 * Shows a comic reader's episodes as a vertical list of text rows in a scrolling popup that dims
 * the activity behind it. The constructor builds one row per episode and wraps them in the Window,
 * whose listener field is reachable by the rows' EpisodeSwitchListener through this object.
 * Showing sets the activity's window alpha to 0.6, and closing the popup by any path restores it
 * to 1.0.
 */
package app.rx;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.library.net.bean.VideoDetailBack;

import java.util.List;

/** The episode list of a comic reader, shown in a popup; each row switches to its episode (EpisodeSwitchListener). */
public final class EpisodePopup {
    /** The popup window itself: dims the screen behind it until it closes and knows whom to tell about a pick. */
    public static final class Window extends PopupWindow {
        public final ComicClickListener listener;
        private final Activity activity;

        Window(Activity activity, View content, ComicClickListener listener) {
            // The popup spans the full width, is as tall as its rows, and the last argument makes
            // it focusable.
            super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            this.activity = activity;
            this.listener = listener;
            setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // Restoring full alpha here pairs with the dimming in show, so the screen returns to
            // normal however the popup closes.
            setOnDismissListener(() -> setBackgroundAlpha(1.0f));
        }

        public void setBackgroundAlpha(float alpha) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = alpha;
            activity.getWindow().setAttributes(params);
        }
    }

    public final Window popup;
    private final List<VideoDetailBack.EpisodeListDTO> episodes;

    public EpisodePopup(Activity activity, List<VideoDetailBack.EpisodeListDTO> episodes, ComicClickListener listener) {
        this.episodes = episodes;
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        // Rows follow the list order, and each row's listener gets its own episode plus this
        // popup.
        for (VideoDetailBack.EpisodeListDTO episode : episodes) {
            TextView row = new TextView(activity);
            row.setText(episode.episode);
            row.setPadding(48, 32, 48, 32);
            row.setOnClickListener(new EpisodeSwitchListener(this, episode));
            rows.addView(row);
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(rows);
        popup = new Window(activity, scroll, listener);
    }

    /**
     * Uses the list's own equality and returns -1 for an episode the list does not hold.
     */
    public int indexOf(VideoDetailBack.EpisodeListDTO episode) {
        return episodes.indexOf(episode);
    }

    public void show(View anchor) {
        // The screen is dimmed before the popup appears below the anchor.
        popup.setBackgroundAlpha(0.6f);
        popup.showAsDropDown(anchor);
    }
}
