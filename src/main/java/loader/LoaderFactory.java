package loader;

/** Builds a loader for the registry, and releases what it holds when the registry drops it. */
public interface LoaderFactory {
    Loader createLoader(LoaderRegistry registry);

    void release();
}
