package connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.king.app.updater.service.DownloadService;

import updater.UpdateRequest;

/**
 * Connection to the updater's download service: once bound, the service starts the request's
 * download with its client, callback and notification.
 */
public final class UpdateServiceConnection implements ServiceConnection {
    public final UpdateRequest request;
    public final int kind;

    public UpdateServiceConnection(UpdateRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        UpdateRequest request = this.request;
        ((DownloadService.DownloadBinder) service).start(request.config, request.httpClient, request.callback, request.notifier);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
