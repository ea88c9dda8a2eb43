package com.weltatra.ztdh.app.data.entities;

/** A book imported from a local file, known by the file's address. */
public final class Book {
    private final String bookUrl;

    public Book(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    public String getBookUrl() {
        return bookUrl;
    }
}
