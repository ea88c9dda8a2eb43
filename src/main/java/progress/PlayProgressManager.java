package progress;

import com.tencent.mmkv.MMKV;

import xyz.doikki.videoplayer.player.ProgressManager;

/** Keeps each stream's play position, so playback of the same url resumes where it stopped. */
public final class PlayProgressManager extends ProgressManager {
    private static final String PREFIX = "play_progress:";

    @Override
    public void saveProgress(String url, long progress) {
        if (url == null || url.isEmpty()) {
            return;
        }
        MMKV.defaultMMKV().putLong(PREFIX + url, progress);
    }

    @Override
    public long getSavedProgress(String url) {
        if (url == null || url.isEmpty()) {
            return 0;
        }
        return MMKV.defaultMMKV().getLong(PREFIX + url, 0L);
    }
}
