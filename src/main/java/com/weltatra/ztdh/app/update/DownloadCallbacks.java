package com.weltatra.ztdh.app.update;

/** Receivers of an update download's outcome. */
public final class DownloadCallbacks {
    private DownloadCallbacks() {
    }

    /** Anything that can be told about an update download; AppDownloadCallback says what. */
    public interface DownloadCallback {
    }
}
