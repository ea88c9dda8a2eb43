package cn.hutool.core.date;

import java.util.concurrent.ThreadFactory;

/**
 * The app's thread factory that the shrinker moved into hutool's package: [kind] names the
 * worker it makes.
 */
public final class b implements ThreadFactory {
    public final int kind;

    public b(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // 1: the channel player's worker that shuts finished HTTP clients down off the main thread.
        Thread thread = new Thread(runnable, "channel-playback-worker");
        thread.setDaemon(true);
        return thread;
    }
}
