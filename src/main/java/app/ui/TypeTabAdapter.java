/*
 * Binds a tab chip in one of two modes fixed by type. Mode 0 treats each item as an OtherTopBean
 * labelled by getType; any other value treats it as a CheckTypeBack labelled by name. A selected
 * chip shows white text on a rounded dark background, and others show the detail text colour with
 * no background. Every chip gets a TabClickListener carrying 1 or 2 and the item.
 */
package app.ui;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.OtherTopBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.search.CheckTypeActivity;

import tab.TabClickListener;

public final class TypeTabAdapter extends BaseQuickAdapter {

    /**
     * Must match the element class of the list. convert casts each item according to this value,
     * and a mismatch throws ClassCastException.
     */
    public final int type;
    public final CheckTypeActivity activity;

    public TypeTabAdapter(CheckTypeActivity activity, int type) {
        super(R.layout.item_video_type_tab, null);
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        switch (type) {
            case 0 -> {
                OtherTopBean item = (OtherTopBean) obj;
                TextView tvType = baseViewHolder.getView(R.id.tv_type);
                tvType.setText(item.getType());
                if (item.isSelected()) {
                    tvType.setTextColor(Color.WHITE);
                    tvType.setBackgroundResource(R.drawable.shape_r999_black21);
                } else {
                    tvType.setTextColor(activity.getColor(R.color.main_text_detail_color_night));
                    // Clearing the background matters because view holders are recycled. A reused
                    // chip would otherwise keep the highlight of an item that was selected
                    // earlier.
                    tvType.setBackground(null);
                }
                tvType.setOnClickListener(new TabClickListener(1, this, item));
            }
            default -> {
                CheckTypeBack item = (CheckTypeBack) obj;
                TextView tvType = baseViewHolder.getView(R.id.tv_type);
                tvType.setText(item.name);
                if (item.isSelect()) {
                    tvType.setTextColor(Color.WHITE);
                    tvType.setBackgroundResource(R.drawable.shape_r999_black21);
                } else {
                    tvType.setTextColor(activity.getColor(R.color.main_text_detail_color_night));
                    tvType.setBackground(null);
                }
                // Passes 2 here against 1 in the first branch, matching the bean class cast in
                // each branch.
                tvType.setOnClickListener(new TabClickListener(2, this, item));
            }
        }
    }
}
