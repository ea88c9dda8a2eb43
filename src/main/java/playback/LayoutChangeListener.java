package playback;

import android.view.View;

import androidx.media3.common.util.UnstableApi;

import com.weltatra.ztdh.app.channels.ChannelPlaybackActivity;
import com.weltatra.ztdh.app.channels.MembershipOfflinePlayerActivity;

/**
 * Re-fits the players on size changes: 0 the channel player's video container (surface shape),
 * 1 its root (orientation layout), 2 the offline player's container.
 */
@UnstableApi
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final Object activity;
    public final int kind;

    public LayoutChangeListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) return;
        switch (kind) {
            case 0:
                ((ChannelPlaybackActivity) activity).applyVideoAspectRatio();
                return;
            case 1:
                // Posted, because changing layout params inside a layout pass is not applied until the next one.
                view.post(((ChannelPlaybackActivity) activity)::updateOrientationLayout);
                return;
            default:
                ((MembershipOfflinePlayerActivity) activity).updateSurfaceLayout();
        }
    }
}
