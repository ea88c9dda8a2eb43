/*
 * Ties a TextureView's surface to a MediaPlayer kept on the layout. When the surface appears it
 * builds a muted, looping player for the item's video and prepares it asynchronously; when the
 * surface is destroyed the player is released through the layout.
 */
package v4;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import com.weltatra.ztdh.app.ads.AdCreativeLayout;

/** Starts the muted, looping video of a creative once its surface exists; frees it when the surface goes. */
public final class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
    public final AdCreativeLayout layout;
    public final AdItem item;

    public VideoSurfaceListener(AdCreativeLayout layout, AdItem item) {
        this.layout = layout;
        this.item = item;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // A layout already marked destroyed gets no new player.
        if (layout.destroyed) {
            return;
        }
        // Whatever player the layout holds is released before its surface and player fields are
        // replaced.
        layout.releasePlayer();
        layout.surface = new Surface(texture);
        MediaPlayer player = new MediaPlayer();
        layout.mediaPlayer = player;
        try {
            player.setSurface(layout.surface);
            player.setDataSource(layout.getContext(), Uri.parse(item.videoUrl));
            player.setVolume(0f, 0f);
            player.setLooping(true);
            // Playback starts only once preparation completes, and the transform is updated first,
            // when the video size is known.
            player.setOnPreparedListener(prepared -> {
                layout.videoPrepared = true;
                layout.updateVideoTransform();
                layout.start();
                layout.syncPlayback();
            });
            player.setOnVideoSizeChangedListener((mp, w, h) -> layout.updateVideoTransform());
            player.prepareAsync();
        } catch (Exception e) {
            layout.releasePlayer();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        layout.updateVideoTransform();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        layout.releasePlayer();
        // Returning true lets the TextureView release the SurfaceTexture itself once the player is
        // gone.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
