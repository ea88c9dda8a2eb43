/*
 * Tracks the progress of the service's DownloadManager download. Each change notice arrives on the
 * main thread through the main-looper Handler. It queries the row for service.downloadId and
 * copies that row's downloaded and total byte counts into bytesSoFar and totalBytes.
 */
package helper;

import android.app.DownloadManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.weltatra.ztdh.app.service.AppDownloadService;

/** Follows the update download's progress as the download provider reports changes. */
public final class DownloadObserver extends ContentObserver {
    public final AppDownloadService service;
    public long bytesSoFar;
    /**
     * -1 means the total is not known yet; it keeps that value until a query returns a row.
     */
    public long totalBytes = -1;

    public DownloadObserver(AppDownloadService service) {
        super(new Handler(Looper.getMainLooper()));
        this.service = service;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Until the service holds a manager and a nonzero download id there is no row to look up,
        // so the notice is ignored.
        if (service.downloadManager == null || service.downloadId == 0) {
            return;
        }
        Cursor cursor = service.downloadManager.query(new DownloadManager.Query().setFilterById(service.downloadId));
        if (cursor == null) {
            return;
        }
        try {
            // When the query finds no row, the last counts are kept unchanged.
            if (cursor.moveToFirst()) {
                bytesSoFar = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            }
        } finally {
            // Closing in finally releases the cursor even when getColumnIndexOrThrow throws for a
            // missing column.
            cursor.close();
        }
    }
}
