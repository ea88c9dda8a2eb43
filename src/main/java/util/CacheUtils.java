/*
 * Reports and clears the app's internal and external cache directories. sizeOf and deleteContents
 * walk each tree recursively, and formatSize turns the byte total into text.
 */
package util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** Size and clearing of the app's cache directories (internal and external). */
public final class CacheUtils {

    private CacheUtils() {
    }

    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir());
        // getExternalCacheDir may return null; sizeOf counts a null directory as 0.
        size += sizeOf(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    public static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when a directory cannot be read, so that subtree counts as 0
        // bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    public static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A directory is emptied before its own delete, since File.delete fails on a
                // non-empty directory. The two cache roots themselves are never deleted.
                deleteContents(child);
            }
            child.delete();
        }
    }

    public static String formatSize(long bytes) {
        // Anything under 1024 bytes shows as 0K. For example, 1536 bytes gives 1.50KB, and 3145728
        // bytes gives 3.00MB.
        double kb = bytes / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024.0;
        if (mb < 1) {
            // Locale.US keeps a dot as the decimal separator whatever the device language.
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double gb = mb / 1024.0;
        if (gb < 1) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", gb);
    }
}
