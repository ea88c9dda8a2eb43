package loader;

/** Image loading settings of a screen: how many images it loads at once. */
public final class ContentLoader {
    public final int parallelLoads;

    public ContentLoader(int parallelLoads) {
        this.parallelLoads = parallelLoads;
    }
}
