/*
 * Routes clicks for CheckTypeActivity through one class and picks the action by the code given at
 * construction. 0 closes the activity, 1 opens SearchActivity, and any other value returns the
 * page to its top.
 */
package app.ui;

import common.ClickHandler;

import android.content.Intent;
import android.view.View;

import com.weltatra.ztdh.app.activity.search.CheckTypeActivity;
import com.weltatra.ztdh.app.activity.search.SearchActivity;

public final class CheckTypeClickListener extends ClickHandler {

    public final int code;
    public final CheckTypeActivity activity;

    public CheckTypeClickListener(CheckTypeActivity activity, int code) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void handleClick(View v) {
        switch (code) {
            case 0 -> activity.finish();
            case 1 -> activity.startActivity(new Intent(CheckTypeActivity.intentContext(activity), SearchActivity.class));
            // Scrolls the list to item 0 and also expands the app bar with animation. Doing both
            // restores the fully scrolled-up layout, not just the list position.
            default -> {
                CheckTypeActivity.listBinding(activity).recyclerview.scrollToPosition(0);
                CheckTypeActivity.appBarBinding(activity).appbar.setExpanded(true, true);
            }
        }
    }
}
