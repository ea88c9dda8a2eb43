/*
 * Callback with four no-argument lifecycle hooks: start, resume, stop and finish.
 */
package com.weltatra.ztdh.app.read.config;

public interface ReadConfigCallback {
    void finish();

    void onResume();

    void onStart();

    void onStop();
}
