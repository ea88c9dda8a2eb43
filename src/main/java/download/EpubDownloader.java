package download;

import com.weltatra.ztdh.app.base.RepositoryHolder;

/** Downloads a comic episode's file from its address to a local path. */
public final class EpubDownloader {
    private EpubDownloader() {
    }

    public static void download(String url, String intrId, String path, DownloadListener listener) {
        FileSaver.save(RepositoryHolder.repository.getApiService().comicFile(url, intrId), path, listener);
    }
}
