package com.weltatra.ztdh.app.read;

/** Something that stays usable until it is invalidated. */
public interface Invalidatable {
    boolean isValid();

    void invalidate();
}
