package com.weltatra.ztdh.app.read;

import java.io.File;

/** The app's cache folder; clearInvalid removes what an interrupted write left behind. */
public final class CacheDirs {

    private CacheDirs() {
    }

    /** Empty files and empty folders under the cache folder are removed. */
    public static void clearInvalid() {
        clearInvalid(AppContextHolder.getContext().getCacheDir());
    }

    private static void clearInvalid(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                clearInvalid(child);
                String[] left = child.list();
                if (left != null && left.length == 0) {
                    child.delete();
                }
            } else if (child.length() == 0) {
                child.delete();
            }
        }
    }
}
