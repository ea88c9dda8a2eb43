package sdk;

import android.util.LruCache;

import xyz.doikki.videoplayer.player.ProgressManager;

/** The players' default progress store: the last position of up to 100 URLs, kept in memory. */
public final class DefaultRequestConfig extends ProgressManager {

    private final LruCache<String, Long> progressByUrl = new LruCache<>(100);

    @Override
    public void saveProgress(String url, long progress) {
        if (url == null) {
            return;
        }
        if (progress == 0) {
            progressByUrl.remove(url);
        } else {
            progressByUrl.put(url, progress);
        }
    }

    @Override
    public long getSavedProgress(String url) {
        if (url == null) {
            return 0;
        }
        Long progress = progressByUrl.get(url);
        return progress == null ? 0 : progress;
    }
}
