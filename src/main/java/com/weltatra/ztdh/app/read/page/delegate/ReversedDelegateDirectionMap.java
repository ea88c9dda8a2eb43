/*
 * Case-number table indexed by PageTurnDirection ordinal with NEXT as case 1 and PREV as case 2,
 * the opposite numbering to the other direction tables; unmapped or missing constants read 0.
 */
package com.weltatra.ztdh.app.read.page.delegate;

import com.weltatra.ztdh.app.read.page.entities.PageTurnDirection;

public abstract class ReversedDelegateDirectionMap {
    public static final int[] $SwitchMap$com$weltatra$ztdh$app$read$page$entities$PageTurnDirection;

    static {
        int[] iArr = new int[PageTurnDirection.values().length];
        try {
            iArr[PageTurnDirection.NEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PageTurnDirection.PREV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$weltatra$ztdh$app$read$page$entities$PageTurnDirection = iArr;
    }
}
