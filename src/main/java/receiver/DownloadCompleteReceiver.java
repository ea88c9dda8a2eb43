package receiver;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Broadcasts for three owners, picked by kind: 1 a screen that finishes on "finish_action"; 2 the
 * update download service and 3 the quiet download service, which hand the finished package to
 * the installer and stop.
 */
public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public DownloadCompleteReceiver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 1:
                ((Activity) owner).finish();
                break;
            default: {
                Service service = (Service) owner;
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                install(service, (DownloadManager) service.getSystemService(Context.DOWNLOAD_SERVICE), id);
                break;
            }
        }
    }

    private static void install(Service service, DownloadManager manager, long id) {
        // Only this app's own downloads are announced to it, so the finished one is the package.
        Uri uri = manager == null ? null : manager.getUriForDownloadedFile(id);
        if (uri != null) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            service.startActivity(install);
        }
        service.stopSelf();
    }
}
