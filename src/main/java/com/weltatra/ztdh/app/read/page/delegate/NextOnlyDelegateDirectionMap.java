/*
 * Case-number table indexed by PageTurnDirection ordinal in which only NEXT is mapped, to 1; every
 * other constant reads 0, which matches no case label and so falls to the switch default.
 */
package com.weltatra.ztdh.app.read.page.delegate;

import com.weltatra.ztdh.app.read.page.entities.PageTurnDirection;

public abstract class NextOnlyDelegateDirectionMap {
    public static final int[] $SwitchMap$com$weltatra$ztdh$app$read$page$entities$PageTurnDirection;

    static {
        int[] iArr = new int[PageTurnDirection.values().length];
        try {
            iArr[PageTurnDirection.NEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$weltatra$ztdh$app$read$page$entities$PageTurnDirection = iArr;
    }
}
