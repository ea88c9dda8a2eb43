package enums;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * A read-only list of an enum's constants in declaration order.
 */
public final class EnumEntryList<E extends Enum<E>> extends AbstractList<E> implements RandomAccess {
    private final E[] entries;

    public EnumEntryList(E[] entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
