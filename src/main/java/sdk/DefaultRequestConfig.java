package sdk;

import com.tencent.mmkv.MMKV;

import xyz.doikki.videoplayer.player.ProgressManager;

/** The players' default progress store: the last position of each URL, kept in MMKV so that it outlives the process. */
public final class DefaultRequestConfig extends ProgressManager {

    private static final String PREFIX = "progress:";

    @Override
    public void saveProgress(String url, long progress) {
        if (url == null) {
            return;
        }
        MMKV.defaultMMKV().putLong(PREFIX + url, progress);
    }

    @Override
    public long getSavedProgress(String url) {
        if (url == null) {
            return 0;
        }
        return MMKV.defaultMMKV().getLong(PREFIX + url, 0L);
    }
}
