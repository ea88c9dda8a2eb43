/*
 * Table for switching on TextBreakMode, indexed by ordinal: NORMAL, BREAK_ONE_CHAR,
 * BREAK_MORE_CHAR, CPS_1, CPS_2 and CPS_3 become cases 1 to 6 in that order, and any other
 * constant reads 0.
 */
package com.weltatra.ztdh.app.read.page.provider;

public abstract class TextBreakModeSwitchMap {
    public static final int[] $SwitchMap$com$weltatra$ztdh$app$read$page$provider$TextBreakMode;

    static {
        // A switch on BREAK_MORE_CHAR reads slot BREAK_MORE_CHAR.ordinal() and gets 3; a missing
        // constant's NoSuchFieldError is caught, leaving its slot 0.
        int[] iArr = new int[TextBreakMode.values().length];
        try {
            iArr[TextBreakMode.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[TextBreakMode.BREAK_ONE_CHAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[TextBreakMode.BREAK_MORE_CHAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[TextBreakMode.CPS_1.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[TextBreakMode.CPS_2.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[TextBreakMode.CPS_3.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$weltatra$ztdh$app$read$page$provider$TextBreakMode = iArr;
    }
}
