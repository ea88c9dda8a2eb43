package com.weltatra.ztdh.app.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.library.net.bean.VideoModel;
import com.library.net.view.DYLoadingView;

import java.util.List;

import shortvideo.VideoViewHolder;
import ui.listener.MultiActionClickListener;

/**
 * Pages of the vertical short-video pager. Each page is a frame holding its TikTokView overlay (with
 * the cover), a container for feed ads and a loading spinner; its VideoViewHolder is the page
 * view's tag. The shared player is added to the frame of the page that plays.
 */
public class Tiktok2Adapter extends PagerAdapter {
    /** Kind of the MultiActionClickListener that opens an ad card's link. */
    public static final int AD_CLICK_KIND = 4;

    public final List videoList;
    /** The host's listener for ad card clicks; ad cards do nothing while it is null. */
    public Object adClickListener;

    public Tiktok2Adapter(List videoList) {
        this.videoList = videoList;
    }

    @Override
    public int getCount() {
        return videoList == null ? 0 : videoList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        VideoModel model = (VideoModel) videoList.get(position);
        FrameLayout page = new FrameLayout(context);
        VideoViewHolder holder = new VideoViewHolder();
        holder.position = position;
        holder.container = page;
        holder.view = new TikTokView(context);
        holder.coverView = holder.view.thumb;
        holder.view.setCurrentPosition(position);
        holder.view.setName(model.getTitle());
        holder.view.setClassyType(model.getClassify());
        holder.view.setDes(model.getDesc());
        holder.view.setFilling(model.getFilings());
        if (model.getTotalEpisode() > 0) {
            holder.view.setTotalNum(model.getTotalEpisode() + "集");
        }
        holder.view.updatePraise(model.getZanNum(), position, model.isZan());
        holder.view.updateCollect(model.getCollectNum(), position, model.isCollect());
        holder.view.updateShare(model.getShareNum(), position);
        String image = model.isAd() ? model.getAdImage() : model.getThumb();
        if (image != null && !image.isEmpty()) {
            Glide.with(context).load(image).into(holder.view.thumb);
        }
        page.addView(holder.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        holder.adContainer = new FrameLayout(context);
        page.addView(holder.adContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        holder.loadingView = new DYLoadingView(context);
        holder.loadingView.setVisibility(View.GONE);
        page.addView(holder.loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        if (model.isAd()) {
            holder.view.thumb.setOnClickListener(new MultiActionClickListener(AD_CLICK_KIND, this, model));
        }
        page.setTag(holder);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
