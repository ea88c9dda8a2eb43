/*
 * Case-number table indexed by PageTurnDirection ordinal, with PREV giving 1, NEXT giving 2 and
 * anything else 0. Each store is guarded separately, so a constant absent at run time only leaves
 * its own slot 0.
 */
package com.weltatra.ztdh.app.read.page.delegate;

import com.weltatra.ztdh.app.read.page.entities.PageTurnDirection;

public abstract class CoverDelegateDirectionMap {
    public static final int[] $SwitchMap$com$weltatra$ztdh$app$read$page$entities$PageTurnDirection;

    static {
        int[] iArr = new int[PageTurnDirection.values().length];
        try {
            iArr[PageTurnDirection.PREV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PageTurnDirection.NEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$weltatra$ztdh$app$read$page$entities$PageTurnDirection = iArr;
    }
}
