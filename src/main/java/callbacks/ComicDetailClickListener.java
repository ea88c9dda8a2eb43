/*
 * Handles the comic detail screen's title-bar clicks by kind. Kind 3 toggles the collected state
 * through the activity's collect request. Any other kind shares the shown title as plain text
 * through the system chooser.
 */
package callbacks;

import android.content.Intent;
import android.view.View;

import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;

/** Clicks on the comic screen's title bar: 3 collect or uncollect, 4 share. */
public final class ComicDetailClickListener implements View.OnClickListener {
    public final ComicDetailActivity activity;
    public final int kind;

    public ComicDetailClickListener(ComicDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 3) {
            // Passes 0 to uncollect when the comic is already collected, and 1 to collect it
            // otherwise.
            ComicDetailActivity.collectComic(activity, activity.collected ? 0 : 1);
        } else {
            String name = activity.mViewBinding.tvTitle.getText().toString();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, name);
            activity.startActivity(Intent.createChooser(intent, name));
        }
    }
}
