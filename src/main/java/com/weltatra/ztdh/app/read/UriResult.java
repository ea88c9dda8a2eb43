package com.weltatra.ztdh.app.read;

import android.net.Uri;

/** The folder or file a picker returned, with the request code the picker was opened with. */
public final class UriResult {
    public final Uri uri;
    public final int requestCode;

    public UriResult(Uri uri, int requestCode) {
        this.uri = uri;
        this.requestCode = requestCode;
    }
}
