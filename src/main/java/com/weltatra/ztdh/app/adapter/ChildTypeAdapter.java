/*
 * Adapter for the sub-type chips. Each row shows the item's name and is styled from its isSelect()
 * flag: white text on a dark rounded fill when selected, and the night detail text color with no
 * background otherwise.
 */
package com.weltatra.ztdh.app.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.CheckTypeBack;
import com.weltatra.ztdh.app.R;

import java.util.List;

/**
 * The sub-type row of a drama or ranking page ("全部" first); the selected one is filled.
 */
public class ChildTypeAdapter extends BaseQuickAdapter<CheckTypeBack.ChildrenDTO.ChildrenBean, BaseViewHolder> {

    public ChildTypeAdapter(List<CheckTypeBack.ChildrenDTO.ChildrenBean> data) {
        super(R.layout.item_video_type_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CheckTypeBack.ChildrenDTO.ChildrenBean item) {
        TextView tvType = holder.getView(R.id.tv_type);
        tvType.setText(item.name);
        if (item.isSelect()) {
            tvType.setTextColor(Color.WHITE);
            tvType.setBackgroundResource(R.drawable.shape_r999_black21);
        } else {
            tvType.setTextColor(getContext().getColor(R.color.main_text_detail_color_night));
            // Clearing the background matters because rows are recycled; without it an unselected
            // chip could keep the fill of a selected one.
            tvType.setBackground(null);
        }
    }
}
