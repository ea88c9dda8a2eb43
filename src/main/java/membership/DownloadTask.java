package membership;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.offline.Download;

/**
 * One locally saved membership download: its metadata, the server's preparation state, an error
 * that stops it, whether it was handed to the download engine, and the engine's download once it is.
 */
@UnstableApi
public final class DownloadTask {
    public final DownloadMetadata metadata;
    public DownloadStatus status;
    public String errorMessage;
    public boolean started;
    public Download download;

    public DownloadTask(DownloadMetadata metadata) {
        this.metadata = metadata;
    }

    public String requestId() {
        return (String) metadata.requestId;
    }
}
