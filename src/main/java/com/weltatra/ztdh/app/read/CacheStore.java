package com.weltatra.ztdh.app.read;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** String values kept as files under the app's cache folder, one file per key. */
public final class CacheStore {
    private static CacheStore instance;
    private final File dir;

    private CacheStore(File dir) {
        this.dir = dir;
    }

    public static synchronized CacheStore get() {
        if (instance == null) {
            File dir = new File(AppContextHolder.INSTANCE.getContext().getCacheDir(), "CacheStore");
            dir.mkdirs();
            instance = new CacheStore(dir);
        }
        return instance;
    }

    public void put(String key, String value) {
        File file = new File(dir, String.valueOf(key.hashCode()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            AppLog2.INSTANCE.addEntry(false, e, "CacheStore put " + key);
        }
    }
}
