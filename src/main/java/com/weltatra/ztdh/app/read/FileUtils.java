package com.weltatra.ztdh.app.read;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;

/** File and message helpers of the reader. */
public final class FileUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private FileUtils() {
    }

    public static void delete(String path, boolean deleteRootDir) {
        delete(new File(path), deleteRootDir);
    }

    /** Deletes what a folder holds, and the folder itself too when deleteRootDir is set. */
    public static void delete(File file, boolean deleteRootDir) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child, true);
                }
            }
            if (deleteRootDir) {
                file.delete();
            }
        } else {
            file.delete();
        }
    }

    /** Shows a short toast; callable from any thread. */
    public static void toast(Context context, CharSequence message) {
        Context appContext = context.getApplicationContext();
        MAIN_HANDLER.post(() -> Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show());
    }

    public static boolean isContentScheme(Uri uri) {
        return "content".equals(uri.getScheme());
    }
}
