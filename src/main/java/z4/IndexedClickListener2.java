/*
 * Click listener for the channel search bar, chosen by kind: 0 closes the screen, 1 empties the
 * field and focuses it for new input, and any other kind runs the search with true.
 */
package z4;

import android.view.View;

import com.weltatra.ztdh.app.channels.ChannelSearchActivity;

/** The channel search bar: 0 back, 1 clear the query, 2 search. */
public final class IndexedClickListener2 implements View.OnClickListener {
    public final ChannelSearchActivity activity;
    public final int kind;

    public IndexedClickListener2(ChannelSearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.searchInput.setText("");
                activity.searchInput.requestFocus();
                return;
            default:
                // Every kind other than 0 and 1 ends up here.
                activity.runSearch(true);
        }
    }
}
