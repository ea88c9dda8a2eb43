/*
 * Handles two clicks on the recommend tab, chosen by code: 0 opens SearchActivity with the search
 * box's current text as the "hint" extra, and any other code opens CheckTypeActivity. Clicks
 * arrive through ClickHandler's handleClick.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.weltatra.ztdh.app.activity.search.CheckTypeActivity;
import com.weltatra.ztdh.app.activity.search.SearchActivity;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

import common.ClickHandler;

/**
 * 0: the search box opens search with the word on show as its hint. 1: the filter button opens the
 * type filter.
 */
public final class RecommendClickListener extends ClickHandler {
    public final RecommendFragment fragment;
    public final int code;

    public RecommendClickListener(RecommendFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void handleClick(View v) {
        switch (code) {
            case 0 -> {
                Intent intent = new Intent(fragment.context, SearchActivity.class);
                // The box's text at click time, which may be a rotated hot-search word, is read
                // fresh on each click and becomes the hint.
                intent.putExtra("hint", fragment.binding.keyWords.getText().toString());
                fragment.startActivity(intent);
            }
            // Any code other than 0 lands here, not only 1.
            default -> fragment.startActivity(new Intent(fragment.context, CheckTypeActivity.class));
        }
    }
}
