/*
 * Handles a tap on a help question row by flipping the item's status between 0 (folded) and 1
 * (unfolded). The answer view's visibility and the arrow icon are then set from the new status.
 * Because the status lives on the item, the folded or unfolded state belongs to that item rather
 * than to the view.
 */
package com.weltatra.ztdh.app.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.library.net.bean.HelpBack;
import com.weltatra.ztdh.app.R;

/** Folds or unfolds one answer of the help list when its question row is tapped. */
public final class CookieInfo implements View.OnClickListener {
    public final HelpFeedBackActivity.ItemAdapter adapter;
    public final HelpBack.HelpListDTO item;
    public final RelativeLayout answer;
    public final ImageView arrow;

    public CookieInfo(HelpFeedBackActivity.ItemAdapter adapter, HelpBack.HelpListDTO item, RelativeLayout answer, ImageView arrow) {
        this.adapter = adapter;
        this.item = item;
        this.answer = answer;
        this.arrow = arrow;
    }

    @Override
    public void onClick(View view) {
        // Any nonzero status is treated as unfolded and becomes 0, so the first tap on a status
        // such as 2 folds the answer.
        item.status = item.status == 0 ? 1 : 0;
        answer.setVisibility(item.status == 0 ? View.GONE : View.VISIBLE);
        arrow.setImageResource(item.status == 0 ? R.drawable.icon_down_gray : R.drawable.icon_up_gray);
    }
}
