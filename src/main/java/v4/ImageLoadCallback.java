/*
 * Glide listener shared by the image tiles of one AdCreativeLayout. Both outcomes add to the
 * layout's loadedCount, so a failed image never holds back the start.
 */
package v4;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.weltatra.ztdh.app.ads.AdCreativeLayout;

/**
 * Counts finished image loads; the ad starts once all totalSize images have finished. A failed
 * image leaves its tile grey.
 */
public final class ImageLoadCallback implements RequestListener<Drawable> {
    public final AdCreativeLayout layout;
    public final FrameLayout container;
    public final int totalSize;
    public final int kind;

    public ImageLoadCallback(AdCreativeLayout layout, FrameLayout container, int totalSize, int kind) {
        this.layout = layout;
        this.container = container;
        this.totalSize = totalSize;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The tile's container turns grey, so a failed image does not leave an empty hole.
        container.setBackgroundColor(0xFF3A3F4A);
        finished();
        // Returning false lets Glide go on with its usual handling of the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        finished();
        return false;
    }

    /**
     * loadedCount lives on the layout, so every tile's listener adds to one shared count. For
     * example, with totalSize 3, the third finish, success or failure, calls start.
     */
    private void finished() {
        layout.loadedCount++;
        if (layout.loadedCount >= totalSize) {
            layout.start();
        }
    }
}
