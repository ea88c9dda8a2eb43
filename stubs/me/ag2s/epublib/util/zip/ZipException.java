// Stand-in for epublib's (me.ag2s) ZipException: a malformed zip entry in an EPUB archive.
package me.ag2s.epublib.util.zip;

import java.io.IOException;

public class ZipException extends IOException {
    public ZipException(String message) {
        super(message);
    }
}
