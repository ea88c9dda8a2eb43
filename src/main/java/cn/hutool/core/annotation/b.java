package cn.hutool.core.annotation;

import android.util.Rational;

import com.weltatra.ztdh.app.channels.ChannelPlaybackActivity;

import java.util.function.Supplier;

/**
 * App code the shrinker moved into hutool's package; kind 10: the channel player's video shape
 * for picture-in-picture, 16:9 until the video's size is known.
 */
public final class b implements Supplier<Rational> {
    public final ChannelPlaybackActivity activity;
    public final int kind;

    public b(ChannelPlaybackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Rational get() {
        float ratio = activity.aspectRatio;
        if (ratio <= 0 || Float.isNaN(ratio) || Float.isInfinite(ratio)) return new Rational(16, 9);
        // Android accepts picture-in-picture shapes between 1:2.39 and 2.39:1.
        ratio = Math.max(1 / 2.39f, Math.min(2.39f, ratio));
        return new Rational(Math.max(419, Math.round(ratio * 1000)), 1000);
    }
}
