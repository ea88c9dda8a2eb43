package updater;

import android.content.Context;

import com.king.app.updater.UpdateConfig;
import com.king.app.updater.callback.UpdateCallback;
import com.king.app.updater.http.IHttpManager;
import com.king.app.updater.notify.INotification;

/**
 * One update download as it is handed to the updater's download service: what to fetch, with
 * which client, who hears the progress, and the connection to the service once bound.
 */
public final class UpdateRequest {
    public Context context;
    public UpdateConfig config;
    public UpdateCallback callback;
    public IHttpManager httpClient;
    public INotification notifier;
    public Object connection;
}
