package com.weltatra.ztdh.app.data.entities;

/** A book source a user imports; the reader refuses adult sources by name. */
public class BookSource {
    public String bookSourceName;
}
