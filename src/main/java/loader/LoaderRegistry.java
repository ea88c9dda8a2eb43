package loader;

import java.util.ArrayList;
import java.util.List;

/** The loader factories in use. */
public final class LoaderRegistry {
    public final List<LoaderFactory> factories = new ArrayList<>();
}
