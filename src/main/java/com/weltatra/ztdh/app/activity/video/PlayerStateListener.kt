/*
 * Reacts to one player callback only: playback completion hands control to the activity's
 * playNextEpisode.
 */
package com.weltatra.ztdh.app.activity.video

import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/** Moves on to the next episode when one finishes. */
class PlayerStateListener(val activity: VideoDetailActivity) : BaseVideoView.OnStateChangeListener {
    /**
     * This callback is left empty; only play-state changes matter.
     */
    override fun onPlayerStateChanged(playerState: Int) {
    }

    override fun onPlayStateChanged(playState: Int) {
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            activity.playNextEpisode()
        }
    }
}
