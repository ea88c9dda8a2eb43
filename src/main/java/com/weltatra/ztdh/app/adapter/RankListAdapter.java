/*
 * Binds each ranking entry to item_rank, loading the cover with Glide behind a placeholder and
 * setting the place, name and heat texts.
 */
package com.weltatra.ztdh.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.RankListBack;
import com.weltatra.ztdh.app.R;

import java.util.ArrayList;

/**
 * One ranking row: place, cover, name and heat.
 */
public class RankListAdapter extends BaseQuickAdapter<RankListBack, BaseViewHolder> {

    public RankListAdapter(ArrayList<RankListBack> data) {
        super(R.layout.item_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RankListBack item) {
        ImageView cover = holder.getView(R.id.iv_video);
        Glide.with(getContext()).load(item.cover).placeholder(R.drawable.shape_default_6dp).into(cover);
        // The rank goes through String.valueOf because an int argument would pick the
        // string-resource overload of setText.
        holder.setText(R.id.tv_rank, String.valueOf(item.rank))
                .setText(R.id.tv_name, item.name)
                .setText(R.id.tv_hot, item.hotNum);
    }
}
