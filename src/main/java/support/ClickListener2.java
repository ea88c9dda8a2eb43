/*
 * Handles the offline player's back and play/pause buttons. Play and pause are delegated to
 * ControllerCallback, so both go through the same state updates.
 */
package support;

import android.view.View;

import androidx.media3.common.util.UnstableApi;

import com.weltatra.ztdh.app.channels.MembershipOfflinePlayerActivity;

/** The offline player's buttons: 0 back to the downloads, 1 play/pause. */
@UnstableApi
public final class ClickListener2 implements View.OnClickListener {
    public final MembershipOfflinePlayerActivity activity;
    public final int kind;

    public ClickListener2(MembershipOfflinePlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
        } else if (activity.player != null) {
            // playWhenReady, not isPlaying, decides the action: a player that is set to play but
            // still buffering is paused on tap.
            if (activity.player.getPlayWhenReady()) {
                new ControllerCallback(activity, 1).run();
            } else {
                new ControllerCallback(activity, 0).run();
            }
        }
    }
}
