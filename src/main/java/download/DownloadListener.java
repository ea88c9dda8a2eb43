package download;

import io.reactivex.disposables.Disposable;

import java.io.File;

/** Hears a file download: started, failed with a message, or finished with the saved file. Called on the main thread. */
public interface DownloadListener {
    void onSubscribe(Disposable disposable);

    void onError(String msg);

    void onFinish(File file);
}
