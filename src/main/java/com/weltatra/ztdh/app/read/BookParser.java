package com.weltatra.ztdh.app.read;

import android.net.Uri;

import com.weltatra.ztdh.app.data.entities.Book;

import java.io.File;

/** Imports a downloaded local file as a Book. */
public final class BookParser {
    private BookParser() {
    }

    public static Book parse(Uri uri) {
        if (!new File(uri.getPath()).isFile()) {
            throw new IllegalArgumentException("No book file at " + uri);
        }
        return new Book(uri.toString());
    }
}
