package com.weltatra.ztdh.app.base;

import com.weltatra.ztdh.app.update.DownloadCallbacks;

import java.io.File;

/** Told on the main thread how an update download goes: progress, the checked file, or the error. */
public interface AppDownloadCallback extends DownloadCallbacks.DownloadCallback {
    void onProgress(long bytes, long total, boolean inProgress);

    void onDownloaded(File apk);

    void onFailure(Exception error);
}
