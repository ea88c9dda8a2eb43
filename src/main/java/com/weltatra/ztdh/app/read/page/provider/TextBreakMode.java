package com.weltatra.ztdh.app.read.page.provider;

/** How lines of text are broken: normally, by moving one or more characters, or by compressing the spacing. */
public enum TextBreakMode {
    NORMAL, BREAK_ONE_CHAR, BREAK_MORE_CHAR, CPS_1, CPS_2, CPS_3
}
