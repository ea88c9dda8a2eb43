package loader;

import com.bumptech.glide.load.data.DataFetcher;

/** Makes the fetcher that reads one model's data. */
public interface Loader {
    DataFetcher<?> fetcherFor(String path);
}
