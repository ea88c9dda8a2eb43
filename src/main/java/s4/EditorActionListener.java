/*
 * Starts the channel search from the keyboard, either when the IME sends its search action or when
 * a hardware Enter key is released.
 */
package s4;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.weltatra.ztdh.app.channels.ChannelSearchActivity;

/** Kind 1: the search key of the channel search field runs the search and hides the keyboard. */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final ChannelSearchActivity activity;
    public final int kind;

    public EditorActionListener(ChannelSearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Enter is matched only on ACTION_UP, so one key press runs one search rather than two.
        // Any other action returns false and keeps the field's default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH
                && !(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
            return false;
        }
        // Returning true marks the event as consumed.
        activity.runSearch(true);
        return true;
    }
}
