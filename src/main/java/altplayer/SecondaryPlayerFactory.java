/*
 * Plugs media3's ExoPlayer into DKPlayer: the factory hands out a fresh ExoEnginePlayer per
 * createPlayer call. The wrapper forwards transport, surface, speed and volume calls to its
 * ExoPlayer. It turns ExoPlayer's state callbacks into DKPlayer's prepared, buffering, completion,
 * error and size events. initPlayer must run first, because every other method uses the ExoPlayer
 * it builds.
 */
package altplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import java.util.Map;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

/** The alternative playback engine: media3 ExoPlayer. mode is kept for the caller's choice. */
public final class SecondaryPlayerFactory extends PlayerFactory<AbstractPlayer> {
    public final int mode;

    public SecondaryPlayerFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public AbstractPlayer createPlayer(Context context) {
        // The returned player has no ExoPlayer yet; DKPlayer's initPlayer call creates it.
        return new ExoEnginePlayer(context);
    }

    /** Runs an ExoPlayer behind DKPlayer's player interface. */
    static final class ExoEnginePlayer extends AbstractPlayer implements Player.Listener {
        private final Context context;
        private ExoPlayer player;
        private boolean preparing;
        private boolean buffering;

        ExoEnginePlayer(Context context) {
            // The application context is kept so the player never holds on to an activity.
            this.context = context.getApplicationContext();
        }

        @Override
        public void initPlayer() {
            player = new ExoPlayer.Builder(context).build();
            player.addListener(this);
        }

        @Override
        public void setDataSource(String path, Map<String, String> headers) {
            // Headers become default request properties of every HTTP request; the
            // DefaultDataSource wrapper serves non-HTTP URIs such as files or content itself.
            DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
            if (headers != null) {
                httpFactory.setDefaultRequestProperties(headers);
            }
            // This only replaces the media; nothing loads until prepareAsync calls prepare.
            player.setMediaSource(new DefaultMediaSourceFactory(new DefaultDataSource.Factory(context, httpFactory))
                    .createMediaSource(MediaItem.fromUri(path)));
        }

        @Override
        public void setDataSource(AssetFileDescriptor fd) {
        }

        @Override
        public void start() {
            player.play();
        }

        @Override
        public void pause() {
            player.pause();
        }

        @Override
        public void stop() {
            player.stop();
        }

        @Override
        public void prepareAsync() {
            // The flag is raised before prepare so that the first READY is reported as prepared,
            // not as the end of buffering.
            preparing = true;
            player.prepare();
        }

        @Override
        public void reset() {
            // Leaves the player reusable: it is stopped, emptied and detached from its surface but
            // not released.
            player.stop();
            player.clearMediaItems();
            player.setVideoSurface(null);
        }

        @Override
        public boolean isPlaying() {
            return player.isPlaying();
        }

        @Override
        public void seekTo(long time) {
            player.seekTo(time);
        }

        @Override
        public void release() {
            // The listener is removed first so no state callbacks arrive while the player is being
            // released.
            player.removeListener(this);
            player.release();
        }

        @Override
        public long getCurrentPosition() {
            return player.getCurrentPosition();
        }

        @Override
        public long getDuration() {
            // ExoPlayer reports an unknown duration as a negative constant; it is clamped to 0 for
            // DKPlayer.
            return Math.max(0, player.getDuration());
        }

        @Override
        public int getBufferedPercentage() {
            return player.getBufferedPercentage();
        }

        @Override
        public void setSurface(Surface surface) {
            player.setVideoSurface(surface);
        }

        @Override
        public void setDisplay(SurfaceHolder holder) {
            player.setVideoSurfaceHolder(holder);
        }

        @Override
        public void setVolume(float left, float right) {
            // ExoPlayer has a single volume, so the two channels are averaged: left 1.0 and right
            // 0.5 give 0.75.
            player.setVolume((left + right) / 2);
        }

        @Override
        public void setLooping(boolean looping) {
            player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        }

        @Override
        public void setOptions() {
        }

        @Override
        public void setSpeed(float speed) {
            // The one-argument PlaybackParameters keeps pitch at 1, so only the speed changes.
            player.setPlaybackParameters(new PlaybackParameters(speed));
        }

        @Override
        public float getSpeed() {
            return player.getPlaybackParameters().speed;
        }

        @Override
        public long getTcpSpeed() {
            return 0;
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            // Without a listener the event is dropped, and preparing stays set, so a later READY
            // is still reported as prepared.
            if (mPlayerEventListener == null) {
                return;
            }
            // The first READY after prepareAsync reports prepared and rendering start, then
            // returns so the same READY is not also taken as buffering end.
            if (preparing && state == Player.STATE_READY) {
                preparing = false;
                mPlayerEventListener.onPrepared();
                mPlayerEventListener.onInfo(MEDIA_INFO_RENDERING_START, 0);
                return;
            }
            // Buffering during preparation is not reported, so only stalls after the start count;
            // the buffered percentage goes along as the extra value.
            if (state == Player.STATE_BUFFERING && !preparing) {
                buffering = true;
                mPlayerEventListener.onInfo(MEDIA_INFO_BUFFERING_START, getBufferedPercentage());
            } else if (state == Player.STATE_READY && buffering) {
                buffering = false;
                mPlayerEventListener.onInfo(MEDIA_INFO_BUFFERING_END, getBufferedPercentage());
            } else if (state == Player.STATE_ENDED) {
                mPlayerEventListener.onCompletion();
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            if (mPlayerEventListener != null) {
                // Only the fact of an error is passed on; the exception's details are not.
                mPlayerEventListener.onError();
            }
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onVideoSizeChanged(videoSize.width, videoSize.height);
            }
        }
    }
}
