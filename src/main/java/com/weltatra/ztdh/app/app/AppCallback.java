package com.weltatra.ztdh.app.app;

/** Told that an app request went through, with the server's message. */
public interface AppCallback {
    void onSuccess(String message);
}
