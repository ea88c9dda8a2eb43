package com.bumptech.glide.load.resource.bitmap;

import java.io.IOException;

/** Reads image header bytes: one unsigned byte (i), two bytes big-endian (h), a run of bytes, a skip. */
public interface l_2 {
    short i() throws IOException;

    int h() throws IOException;

    int read(byte[] buffer, int byteCount) throws IOException;

    long skip(long total) throws IOException;

    /** Thrown when the stream ends before the bytes asked for. */
    final class EndOfFileException extends IOException {
        public EndOfFileException() {
            super("Unexpectedly reached end of a file");
        }
    }
}
