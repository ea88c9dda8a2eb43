package com.weltatra.ztdh.app.read;

/** Checks that an adapter found the item provider for a view type. */
public final class ProviderHelper {
    private ProviderHelper() {
    }

    public static void check(Object provider) {
        if (provider == null) {
            throw new NullPointerException("no item provider for this view type");
        }
    }
}
