/*
 * List of type projections that also serves as a TypeCollection. The Object overloads reject
 * arguments that are not projections, then delegate to the typed overloads, which call ArrayList
 * directly.
 */
package typesystem;

import java.util.ArrayList;

public final class TypeArrayList extends ArrayList<TypeProjection> implements TypeCollection {
    public TypeArrayList(int capacity) {
        super(capacity);
    }

    public boolean contains(TypeProjection projection) {
        return super.contains(projection);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(TypeProjection projection) {
        return super.indexOf(projection);
    }

    public int lastIndexOf(TypeProjection projection) {
        return super.lastIndexOf(projection);
    }

    public boolean remove(TypeProjection projection) {
        return super.remove(projection);
    }

    @Override
    public final int size() {
        // getSize calls super.size, so this override does not recurse.
        return getSize();
    }

    // 只有 TypeProjection 元素可能存在，其他对象一律视为不存在
    @Override
    public final boolean contains(Object o) {
        if (!(o instanceof TypeProjection)) {
            return false;
        }
        return contains((TypeProjection) o);
    }

    @Override
    public final int indexOf(Object o) {
        // null is not an instance of TypeProjection, so indexOf(null) returns -1 even if the list
        // holds null.
        if (!(o instanceof TypeProjection)) {
            return -1;
        }
        return indexOf((TypeProjection) o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof TypeProjection)) {
            return -1;
        }
        return lastIndexOf((TypeProjection) o);
    }

    @Override
    public final boolean remove(Object o) {
        // An argument that is not a projection leaves the list unchanged and returns false.
        if (!(o instanceof TypeProjection)) {
            return false;
        }
        return remove((TypeProjection) o);
    }
}
