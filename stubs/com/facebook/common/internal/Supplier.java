// Stand-in for Fresco's Supplier (Fresco's native image pipeline cannot load on the JVM).
package com.facebook.common.internal;

public interface Supplier<T> {
    T get();
}
