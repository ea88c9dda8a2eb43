/*
 * Receives either an error or a result with a boolean flag.
 */
package com.weltatra.ztdh.app.base;

public interface ResultCallback {
    void onError(Exception error);

    void onResult(Object result, boolean fromCache);
}
