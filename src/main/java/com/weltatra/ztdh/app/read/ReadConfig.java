package com.weltatra.ztdh.app.read;

import android.app.Activity;

/**
 * What the reader screens share: the title of the part being read, the screen reading it, the
 * chapter shown and the cursor offset in it.
 */
public final class ReadConfig {
    /** A chapter of the book being read, by its position in the chapter list. */
    public static final class Chapter {
        public final int position;

        public Chapter(int position) {
            this.position = position;
        }
    }

    public static String title;
    public static Activity hostActivity;
    public static Chapter currentChapter;
    public static int cursorOffset;

    private ReadConfig() {
    }
}
