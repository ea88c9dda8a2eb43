package com.weltatra.ztdh.app.read.ui;

import com.weltatra.ztdh.app.read.page.entities.PageTurnDirection;

/**
 * 描述：翻页方向的 switch 映射表
 */

public abstract class BookPageTurnSwitchMap {
    public static final int[] BookPageTurnSwitchMap;

    static {
        int[] map = new int[PageTurnDirection.values().length];
        try {
            map[PageTurnDirection.NEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[PageTurnDirection.PREV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        BookPageTurnSwitchMap = map;
    }
}
