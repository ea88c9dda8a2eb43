package com.weltatra.ztdh.app.read;

import com.weltatra.ztdh.app.data.entities.Book;

/**
 * Builds an export file name from a template: "{name}" becomes the book's name (its file name
 * without extension) and "{epubIndex}" the part number; an empty template gives the name alone.
 */
public final class ResultAnalyzer {
    private ResultAnalyzer() {
    }

    public static String bookName(Book book) {
        String url = book.getBookUrl();
        String name = url.substring(Math.max(url.lastIndexOf('/'), url.lastIndexOf(':')) + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String parseFileName(Book book, int epubIndex, String template) {
        String name = bookName(book);
        if (template == null || template.trim().isEmpty()) {
            return name;
        }
        return template.replace("{name}", name).replace("{epubIndex}", String.valueOf(epubIndex));
    }
}
