/*
 * Shows each word in item_keyword and gives its row a click listener built from the owning screen
 * and that word.
 */
package com.weltatra.ztdh.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weltatra.ztdh.app.R;

import java.util.ArrayList;

import ui.listener.MultiActionClickListener;

/**
 * The words of the search history and of the hot searches; a tap searches the word.
 */
public class SearchWordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public final Object searchActivity;

    public SearchWordAdapter(Object searchActivity, ArrayList<String> words) {
        super(R.layout.item_keyword, words);
        this.searchActivity = searchActivity;
    }

    @Override
    protected void convert(BaseViewHolder holder, String word) {
        holder.setText(R.id.tv_word, word);
        // Set on every bind, since a recycled row must carry the word it now shows.
        holder.itemView.setOnClickListener(new MultiActionClickListener(3, searchActivity, word));
    }
}
