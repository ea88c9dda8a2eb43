package common;

import enums.EnumEntryList;

/**
 * Builds the entry lists that enum-typed tables expose.
 */
public final class AdLogger {
    private AdLogger() {
    }

    public static <E extends Enum<E>> EnumEntryList<E> entriesOf(E[] values) {
        return new EnumEntryList<>(values);
    }
}
