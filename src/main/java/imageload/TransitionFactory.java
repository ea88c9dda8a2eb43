package imageload;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Glide transitions used by the app's image loads.
 */
public final class TransitionFactory {
    private TransitionFactory() {
    }

    /** Fades the loaded picture in over the given milliseconds. */
    public static DrawableTransitionOptions crossFade(int durationMillis) {
        return DrawableTransitionOptions.withCrossFade(durationMillis);
    }
}
