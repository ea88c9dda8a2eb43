package player;

import xyz.doikki.videoplayer.player.BaseVideoView;

/** A video view state listener whose callbacks do nothing until overridden. */
public class StateChangeAdapter implements BaseVideoView.OnStateChangeListener {
    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }
}
