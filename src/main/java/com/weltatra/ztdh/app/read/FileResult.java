package com.weltatra.ztdh.app.read;

import android.net.Uri;

/** The file a picker returned, or a null uri when nothing was picked. */
public final class FileResult {
    public final Uri uri;

    public FileResult(Uri uri) {
        this.uri = uri;
    }
}
