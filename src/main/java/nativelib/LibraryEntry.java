package nativelib;

/** One native library of the library manifest: its name and content hash. */
public final class LibraryEntry {
    public final String name;
    public final String hash;
    public final int version;

    public LibraryEntry(String name, String hash, int version) {
        this.name = name;
        this.hash = hash;
        this.version = version;
    }
}
