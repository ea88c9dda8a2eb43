package com.weltatra.ztdh.app.read.page.entities;

/** Which way a page turn goes. */
public enum PageTurnDirection {
    NONE, PREV, NEXT
}
