// Stand-in for Fresco's Suppliers (Fresco's native image pipeline cannot load on the JVM).
package com.facebook.common.internal;

public final class Suppliers {
    private Suppliers() {
    }

    public static <T> Supplier<T> of(final T instance) {
        return () -> instance;
    }
}
