package com.chad.library.adapter.base;

/** The app's reach into a provider adapter's protected lookup of the provider for a view type. */
public final class ProviderAdapterAccess {
    private ProviderAdapterAccess() {
    }

    public static Object itemProvider(BaseProviderMultiAdapter<?> adapter, int viewType) {
        return adapter.getItemProvider(viewType);
    }
}
