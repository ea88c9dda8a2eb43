/*
 * Handles clicks in SearchInputActivity by code. 0 closes it, 1 searches for the typed keyword
 * within the currently selected type, and any other code clears the field and hides the keyboard.
 */
package app.ui;

import common.ClickHandler;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import apm.util.CoroutineUtils;

import com.weltatra.ztdh.app.activity.search.SearchInputActivity;

public final class SearchInputClickListener extends ClickHandler {

    public final int code;
    public final SearchInputActivity activity;

    public SearchInputClickListener(SearchInputActivity activity, int code) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void handleClick(View v) {
        switch (code) {
            case 0 -> activity.finish();
            case 1 -> {
                SearchInputActivity activity = this.activity;
                // A blank or whitespace-only field shows a toast and returns before keyword,
                // history or list are touched.
                if (TextUtils.isEmpty(SearchInputActivity.inputBinding(activity).etContent.getText().toString().trim())) {
                    com.bumptech.glide.AppHelpers.toast(SearchInputActivity.toastContext(activity), "请输入搜索内容");
                    return;
                }
                // The keyword is stored trimmed. For example, "  drama " becomes "drama", and that
                // same value is both saved and searched.
                activity.keyword = SearchInputActivity.contentBinding(activity).etContent.getText().toString().trim();
                CoroutineUtils.hideKeyboard((Activity) SearchInputActivity.keyboardActivity(activity));
                SearchInputActivity.saveSearchWord(activity, activity.keyword);
                activity.ignoreTextChange = true;
                SearchInputActivity.listBinding(activity).recyclerview.setVisibility(View.GONE);
                // The type id is read from typeList at selectedIndex, so selectedIndex must be a
                // valid position in typeList. Otherwise get throws IndexOutOfBoundsException.
                activity.searchHandler.search(activity.typeList.get(activity.selectedIndex).id, true);
            }
            default -> {
                SearchInputActivity.clearInputBinding(activity).etContent.setText("");
                CoroutineUtils.hideKeyboard(activity);
            }
        }
    }
}
