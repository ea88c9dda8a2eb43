/*
 * Wraps a File so keys compare and hash by that File alone: two keys are equal when their files
 * are equal, and the hash comes from the file.
 */
package engine.disk;

import java.io.File;

public final class FileKey implements CookieInfo {
    /**
     * Must be non-null, because equals and hashCode dereference it.
     */
    public final File file;

    public FileKey(File file) {
        this.file = file;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != null && o instanceof FileKey) {
            FileKey other = (FileKey) o;
            return this.file.equals(other.file);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.file.hashCode();
    }
}
