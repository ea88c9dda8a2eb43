/*
 * Two-method callback that reports whether a requested permission was granted or denied.
 */
package com.weltatra.ztdh.app.app;

public interface PermissionCallback {
    void onGranted();
    void onDenied();
}
