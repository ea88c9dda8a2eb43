package download;

import com.king.app.updater.http.HttpManager;

import java.util.Map;

/**
 * The shared client that update downloads go through, created once on first use; the transfer
 * itself is the updater library's HTTP download.
 */
public final class DefaultDownloadClient extends BaseDownloadClient {
    public static volatile DefaultDownloadClient instance;

    @Override
    public final void download(String url, String path, Map<String, String> headers, DownloadCallback callback) {
        HttpManager.getInstance().download(url, path, headers, callback);
    }

    @Override
    public final void cancel() {
        HttpManager.getInstance().cancel();
    }
}
