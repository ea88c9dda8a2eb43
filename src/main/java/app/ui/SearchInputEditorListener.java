/*
 * Turns the keyboard's search action into a press of the search button.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.weltatra.ztdh.app.activity.search.SearchInputActivity;

public final class SearchInputEditorListener implements TextView.OnEditorActionListener {

    public final SearchInputActivity activity;

    public SearchInputEditorListener(SearchInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is the IME search action
        if (actionId != 3) {
            // Returning false for any other action leaves it to the default editor handling.
            return false;
        }
        // performClick runs the button's own click listener, so typed searches and button presses
        // go through the same validation and search code.
        SearchInputActivity.searchButtonBinding(activity).tvSearch.performClick();
        return true;
    }
}
