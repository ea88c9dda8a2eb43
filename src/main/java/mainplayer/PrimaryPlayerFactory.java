/*
 * Player factory for the video player library that builds an AndroidMediaPlayer bound to the given
 * context whenever a player is asked for.
 */
package mainplayer;

import android.content.Context;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

/** The default playback engine: the platform's MediaPlayer. */
public final class PrimaryPlayerFactory extends PlayerFactory<AbstractPlayer> {
    @Override
    public AbstractPlayer createPlayer(Context context) {
        // A new instance is made on every call; players are not shared.
        return new AndroidMediaPlayer(context);
    }
}
