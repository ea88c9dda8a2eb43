/*
 * Adapts an AssetManager to the Loader interface: each path is passed, together with the stored
 * AssetManager, to the AssetFetcherSource, which decides the fetcher type.
 */
package loader;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

/** Loads files from the app's assets through the source's fetchers. */
public final class AssetLoader implements Loader {
    public final AssetManager assetManager;
    public final AssetFetcherSource source;

    public AssetLoader(AssetManager assetManager, AssetFetcherSource source) {
        this.assetManager = assetManager;
        this.source = source;
    }

    @Override
    public DataFetcher<?> fetcherFor(String path) {
        // The path is handed on unchanged, with no check here.
        return source.createFetcher(assetManager, path);
    }
}
