package app.cache;

import android.view.View;

import app.ads2.AdCallback;
import app.home.callback.LocalShortVideoPageListener;
import shortvideo.VideoViewHolder;

/**
 * kind picks what a finished ad load does; 25: a short-video feed page's ad, where the spinner stops
 * and either the ad container or, when no ad came, the cover shows.
 */
public final class Dispatcher implements AdCallback {
    public final int kind;
    public final Object owner;
    public final Object target;

    public Dispatcher(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void fail(int n) {
        switch (kind) {
            case 25:
            default: {
                VideoViewHolder holder = (VideoViewHolder) target;
                holder.loadingView.setVisibility(View.GONE);
                holder.coverView.setVisibility(View.VISIBLE);
                ((LocalShortVideoPageListener) owner).fragment.binding.viewPager2.setNeedShowAd(false);
            }
        }
    }

    @Override
    public void succeed() {
        switch (kind) {
            case 25:
            default: {
                VideoViewHolder holder = (VideoViewHolder) target;
                holder.loadingView.setVisibility(View.GONE);
                holder.adContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
