package loader;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

/** Makes the fetcher for one asset path. */
public interface AssetFetcherSource {
    DataFetcher<?> createFetcher(AssetManager assetManager, String assetPath);
}
