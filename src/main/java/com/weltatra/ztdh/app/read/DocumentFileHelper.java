package com.weltatra.ztdh.app.read;

import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

/** Turns a DocumentFile into the plain description the reader passes around. */
public final class DocumentFileHelper {
    private DocumentFileHelper() {
    }

    public static FileDoc toFileDoc(DocumentFile file) {
        return new FileDoc(file.getName(), file.isDirectory(), file.length(), file.lastModified(), file.getUri());
    }

    public static final class FileDoc {
        public final String name;
        public final boolean isDir;
        public final long size;
        public final long lastModified;
        public final Uri uri;

        public FileDoc(String name, boolean isDir, long size, long lastModified, Uri uri) {
            this.name = name;
            this.isDir = isDir;
            this.size = size;
            this.lastModified = lastModified;
            this.uri = uri;
        }
    }
}
