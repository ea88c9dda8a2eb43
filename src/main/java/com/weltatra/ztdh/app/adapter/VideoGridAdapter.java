/*
 * Binds each title to item_other_type_video: the cover through Glide with a placeholder, the name,
 * and the episode count. Implementing LoadMoreModule gives the adapter the library's load-more
 * support.
 */
package com.weltatra.ztdh.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.R;

import java.util.ArrayList;

/**
 * Cover, name and episode count of the titles on a recommend page or a search result list.
 */
public class VideoGridAdapter extends BaseQuickAdapter<VideoBack, BaseViewHolder> implements LoadMoreModule {

    public VideoGridAdapter(ArrayList<VideoBack> data) {
        super(R.layout.item_other_type_video, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoBack item) {
        ImageView cover = holder.getView(R.id.iv_video);
        Glide.with(getContext()).load(item.cover).placeholder(R.drawable.shape_default_6dp).into(cover);
        holder.setText(R.id.tv_name, item.name)
                .setText(R.id.count, item.totalEpisode + "集全");
        // The tag view is hidden for every item.
        holder.setGone(R.id.tag, true);
    }
}
