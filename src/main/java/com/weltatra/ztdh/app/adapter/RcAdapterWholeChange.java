/*
 * Lists search suggestions and tints every literal occurrence of the current keyword inside each
 * one.
 */
package com.weltatra.ztdh.app.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.SearchTipsBack;
import com.weltatra.ztdh.app.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RcAdapterWholeChange extends BaseQuickAdapter<SearchTipsBack, BaseViewHolder> {

    /**
     * Null shows suggestions unstyled. Rows already on screen keep their old spans until they are
     * rebound.
     */
    public String keyword;

    public RcAdapterWholeChange(ArrayList<SearchTipsBack> data) {
        super(R.layout.item_keyword, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, SearchTipsBack item) {
        if (keyword != null) {
            int color = getContext().getColor(R.color.main_important_color);
            // Highlight every occurrence of the keyword
            SpannableString text = new SpannableString(item.value);
            // Pattern.quote makes regex characters in the keyword match literally. Matching is
            // case-sensitive, and find resumes after each hit, so the keyword "aa" in "aaa" is
            // tinted once, over 0 to 2.
            Matcher matcher = Pattern.compile(Pattern.quote(keyword)).matcher(text);
            while (matcher.find()) {
                // Each hit needs its own span object, because setting the same span instance again
                // would move it rather than add a second one.
                text.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.setText(R.id.tv_word, text);
        } else {
            holder.setText(R.id.tv_word, item.value);
        }

    }
}
