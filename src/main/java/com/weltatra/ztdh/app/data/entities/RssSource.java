package com.weltatra.ztdh.app.data.entities;

/** An RSS source a user imports; the reader refuses adult sources by name. */
public class RssSource {
    public String sourceName;
}
