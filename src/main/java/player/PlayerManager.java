package player;

import xyz.doikki.videoplayer.player.BaseVideoView;

/** Player actions shared by the video screens. */
public final class PlayerManager {
    private PlayerManager() {
    }

    public static void resume(BaseVideoView<?> player) {
        player.resume();
    }
}
