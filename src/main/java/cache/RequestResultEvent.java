package cache;

import com.weltatra.ztdh.app.activity.video.ActionRunnable;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Size and file-count bookkeeping of a disk cache folder. On creation a background thread
 * recounts the folder (ActionRunnable kind 10) and records each file's last use.
 */
public final class RequestResultEvent {
    public final File cacheDir;
    public final AtomicLong cacheSize = new AtomicLong();
    public final AtomicInteger cacheCount = new AtomicInteger();
    public final Map<File, Long> lastUsageDates = Collections.synchronizedMap(new HashMap<>());

    public RequestResultEvent(File cacheDir) {
        this.cacheDir = cacheDir;
        new Thread(new ActionRunnable(this, 10)).start();
    }
}
