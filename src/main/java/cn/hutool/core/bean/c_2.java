package cn.hutool.core.bean;

import androidx.media3.common.Player;

import com.weltatra.ztdh.app.channels.ChannelPlaybackActivity;
import com.weltatra.ztdh.app.channels.MembershipOfflinePlayerActivity;

import java.util.function.BooleanSupplier;

/**
 * App code the shrinker moved into hutool's package: whether a membership player is playing,
 * kind 5 for the channel player, 6 for the offline player.
 */
public final class c_2 implements BooleanSupplier {
    public final Object activity;
    public final int kind;

    public c_2(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean getAsBoolean() {
        Player player = kind == 5 ? ((ChannelPlaybackActivity) activity).player : ((MembershipOfflinePlayerActivity) activity).player;
        return player != null && player.isPlaying();
    }
}
