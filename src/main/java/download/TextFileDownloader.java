package download;

import com.weltatra.ztdh.app.base.RepositoryHolder;

/** Downloads a book's text file from the backend to a local path. */
public final class TextFileDownloader {
    private TextFileDownloader() {
    }

    public static void download(String typeId, String shortPlayId, String path, DownloadListener listener) {
        FileSaver.save(RepositoryHolder.repository.getApiService().bookFile(typeId, shortPlayId), path, listener);
    }
}
