package com.weltatra.ztdh.app.read;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.Stack;

import request.PermissionRequest;

/**
 * The permission requests of the reader, run one at a time on the main thread: a request whose
 * permissions are all held runs its callback; otherwise its message tells the user what is
 * missing. Then the next waiting request starts.
 */
public final class RequestQueue {
    public static Stack<PermissionRequest> stack;
    public static PermissionRequest current;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Runnable dispatchRunnable = RequestQueue::dispatchCurrent;

    private RequestQueue() {
    }

    private static void dispatchCurrent() {
        PermissionRequest request = current;
        if (request == null) {
            return;
        }
        request.startTime = System.currentTimeMillis();
        Context context = AppContextHolder.INSTANCE.getContext();
        boolean granted = true;
        for (String permission : request.permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            if (request.callback != null) {
                request.callback.onPermissionsGranted();
            }
        } else if (request.message != null) {
            FileUtils.toast(context, request.message);
        }
        current = null;
        if (stack != null && !stack.empty()) {
            current = stack.pop();
            handler.post(dispatchRunnable);
        }
    }
}
