/*
 * Shows one row of type chips for CheckTypeActivity and highlights the selected chip. Each chip
 * gets a click listener that uses this adapter's items list to clear the previous selection.
 */
package app.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.CheckTypeBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.search.CheckTypeActivity;

import java.util.List;

public final class TypeChildAdapter extends BaseQuickAdapter {

    public final CheckTypeActivity activity;
    public final List<CheckTypeBack.ChildrenDTO.ChildrenBean> items;

    public TypeChildAdapter(CheckTypeActivity activity, List<CheckTypeBack.ChildrenDTO.ChildrenBean> items) {
        // Starts with no data and is filled later through setList. The items list is kept
        // separately so that the click listener can reset every chip in the row.
        super(R.layout.item_video_type_tab, null);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        CheckTypeBack.ChildrenDTO.ChildrenBean item = (CheckTypeBack.ChildrenDTO.ChildrenBean) obj;
        TextView tvType = baseViewHolder.getView(R.id.tv_type);
        tvType.setText(item.name);
        if (item.isSelect()) {
            // -1 is the ARGB int for opaque white, the same value as Color.WHITE.
            tvType.setTextColor(-1);
            tvType.setBackgroundResource(R.drawable.shape_r999_black21);
        } else {
            tvType.setTextColor(activity.getColor(R.color.main_text_detail_color_night));
            tvType.setBackground(null);
        }
        // A new listener is made on every bind, so it always carries the bean currently shown in
        // this recycled holder.
        tvType.setOnClickListener(new TypeItemClickListener(this, item));
    }
}
