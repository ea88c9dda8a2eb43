/*
 * Passes the IME action id from the search field to SearchActivity. The activity's boolean answer
 * tells the TextView whether the action was consumed.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.weltatra.ztdh.app.activity.search.SearchActivity;

public final class SearchEditorListener implements TextView.OnEditorActionListener {

    public final SearchActivity activity;

    public SearchEditorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return SearchActivity.handleEditorAction(activity, actionId);
    }
}
