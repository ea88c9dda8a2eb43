package com.tencent.bugly.proguard;

import reflect.LibraryAccess;

/**
 * The app's reach into Bugly's steps that TaskRunner kinds 22 and 23 run. Bugly keeps them as
 * synthetic accessors, which Java source cannot name, so they are called through reflection.
 */
public final class BuglyAccess {
    private BuglyAccess() {
    }

    public static void runReport(au task) {
        LibraryAccess.call(au.class, null, "a", new Class<?>[]{au.class}, task);
    }

    public static long deadline(r task) {
        return (Long) LibraryAccess.call(r.class, null, "b", new Class<?>[]{r.class}, task);
    }
}
