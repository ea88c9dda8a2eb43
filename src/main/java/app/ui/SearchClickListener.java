/*
 * Handles every click in SearchActivity and chooses the action by code. 0 closes the screen and 1
 * searches with the typed word or the hint. 2 clears the input, 3 deletes the stored history and
 * redraws it, and any other code removes the banner ad.
 */
package app.ui;

import common.ClickHandler;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import apm.util.CoroutineUtils;

import com.weltatra.ztdh.app.activity.search.SearchActivity;
import com.weltatra.ztdh.app.activity.search.SearchInputActivity;

public final class SearchClickListener extends ClickHandler {

    public final int code;
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity activity, int code) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void handleClick(View v) {
        switch (code) {
            case 0 -> activity.finish();
            case 1 -> {
                // Trimming makes whitespace-only input count as empty, so such input falls through
                // to the hint.
                String charSequence = SearchActivity.inputBinding(activity).etText.getText().toString().trim();
                if (TextUtils.isEmpty(SearchActivity.inputCheckBinding(activity).etText.getText().toString().trim())) {
                    // Fall back to the hint when nothing was typed
                    charSequence = SearchActivity.hintBinding(activity).etText.getHint().toString().trim();
                    // If the hint is also empty, a toast asks for input and the search stops
                    // before history, list or field change.
                    if (TextUtils.isEmpty(charSequence)) {
                        com.bumptech.glide.AppHelpers.toast(SearchActivity.toastContext(activity), "请输入搜索内容");
                        return;
                    }
                }
                // Hides the keyboard and saves the word before navigating. For example, typing "
                // cat " saves and sends "cat".
                CoroutineUtils.hideKeyboard((Activity) SearchActivity.keyboardActivity(activity));
                SearchActivity.saveSearchWord(activity, charSequence);
                SearchActivity.listBinding(activity).recyclerview.setVisibility(View.GONE);
                // The flag is raised before the field is emptied, so it is already true when
                // setText fires the field's text listeners.
                activity.ignoreTextChange = true;
                SearchActivity.clearInputBinding(activity).etText.setText("");
                Intent intent = new Intent(SearchActivity.intentContext(activity), SearchInputActivity.class);
                // The chosen word reaches SearchInputActivity under the extra key "word".
                intent.putExtra("word", charSequence);
                activity.startActivity(intent);
            }
            case 2 -> {
                activity.ignoreTextChange = true;
                SearchActivity.resetInputBinding(activity).etText.setText("");
                SearchActivity.clearIconBinding(activity).ivSearchClear.setVisibility(View.GONE);
                SearchActivity.hideListBinding(activity).recyclerview.setVisibility(View.GONE);
                CoroutineUtils.hideKeyboard(activity);
            }
            case 3 -> {
                // Removes only the union_search_history key. apply writes to disk asynchronously,
                // but the in-memory preferences change at once, so showHistory reads the cleared
                // state.
                SharedPreferences.Editor edit = SearchActivity.historyPreferences(activity).edit();
                edit.remove("union_search_history");
                edit.apply();
                activity.showHistory();
            }
            default -> {
                SearchActivity.bannerContentBinding(activity).content.removeAllViews();
                SearchActivity.bannerLayoutBinding(activity).rlBanner.setVisibility(View.GONE);
            }
        }
    }
}
