package androidx.camera.core.impl.utils;

import java.util.List;

/** Small list and string helpers shared across the app. */
public final class a {
    private a() {
    }

    /** The element fromEnd places from the end of the list: 1 is the last. */
    public static Object d(List<?> list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    /** The number followed by the text, e.g. 5 and " 秒" give "5 秒". */
    public static String e(int number, String text) {
        return number + text;
    }

    /** A builder that starts with the text ("null" for null). */
    public static StringBuilder r(String text) {
        return new StringBuilder().append(text);
    }

    /** A builder that starts with the text followed by the suffix. */
    public static StringBuilder s(String text, String suffix) {
        return new StringBuilder().append(text).append(suffix);
    }
}
