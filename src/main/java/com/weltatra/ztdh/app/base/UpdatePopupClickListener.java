/*
 * Handles both buttons of VersionUpdatePopup. Selector 0 (cancel) dismisses the popup, or, for a
 * forced update, finishes every tracked activity and ends the process. Any other selector (OK)
 * swaps the buttons for the progress view and builds an UpdateConfig from the popup's loadUrl. It
 * wraps that config in an UpdateRequest with the shared download client and a callback, checks
 * permissions and notification state, then connects to DownloadService.
 */
package com.weltatra.ztdh.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.king.app.updater.UpdateConfig;
import com.king.app.updater.service.DownloadService;
import com.weltatra.ztdh.app.read.ActivityTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.callback.CallbackDispatcher;
import connection.UpdateServiceConnection;
import download.BaseDownloadClient;
import download.DefaultDownloadClient;
import common.ClickHandler;
import logging.UpdateLog;
import updater.UpdateRequest;

public final class UpdatePopupClickListener extends ClickHandler {
    public final int type;
    public final VersionUpdatePopup popup;

    @Override
    public final void handleClick(View view) {
        switch (this.type) {
            case 0: {
                VersionUpdatePopup popup = this.popup;
                // A forced update leaves no way to keep using the current version, so declining
                // exits the app.
                if (popup.forceUpdate) {
                    ActivityTracker tracker = ActivityTracker.INSTANCE;
                    // finish every tracked activity before killing the process
                    for (WeakReference reference : ActivityTracker.activities) {
                        Activity activity = (Activity) reference.get();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                } else {
                    popup.dismiss();
                }
                return;
            }
            default: {
                // Hides the button group and shows the progress layout before the download is set
                // up.
                this.popup.uploadGroup.setVisibility(View.INVISIBLE);
                this.popup.progressLayout.setVisibility(View.VISIBLE);
                Context context = this.popup.getContext();

                UpdateConfig config = new UpdateConfig();
                config.setShowNotification(true);
                config.setInstallApk(true);
                config.setNotificationId(102);
                config.setReDownload(true);
                config.setReDownloads(3);
                config.setShowPercentage(true);
                config.setVersionCode(-1L);
                config.setDeleteCancelFile(true);
                config.setSupportCancelDownload(false);
                config.setUrl(this.popup.versionInfo.loadUrl);
                // This second setInstallApk call overrides the true set above, so the config ends
                // with automatic install turned off.
                config.setInstallApk(false);
                // The check runs after the config is built, so a popup without a context fails
                // here before any request object exists.
                if (context == null) {
                    throw new NullPointerException("Context must not be null.");
                }
                UpdateRequest request = new UpdateRequest();
                request.context = context;
                request.config = config;
                // lazily created shared download client
                if (DefaultDownloadClient.instance == null) {
                    synchronized (BaseDownloadClient.class) {
                        if (DefaultDownloadClient.instance == null) {
                            DefaultDownloadClient.instance = new DefaultDownloadClient();
                        }
                    }
                }
                request.httpClient = DefaultDownloadClient.instance;
                request.callback = new CallbackDispatcher(this, 21);
                // An empty loadUrl from the server stops here with IllegalArgumentException.
                if (TextUtils.isEmpty(config.getUrl())) {
                    throw new IllegalArgumentException("Url must not be empty.");
                }
                // Storage permissions are requested only for an Activity context with a non-empty
                // download path; a result of 0 means granted, and the request is sent without
                // waiting for the user's answer.
                if (context instanceof Activity && !TextUtils.isEmpty(config.getPath())) {
                    Activity activity = (Activity) context;
                    int readPermission = ContextCompat.checkSelfPermission(activity,
                            "android.permission.READ_EXTERNAL_STORAGE");
                    int writePermission = ContextCompat.checkSelfPermission(activity,
                            "android.permission.WRITE_EXTERNAL_STORAGE");
                    if (readPermission != 0 || writePermission != 0) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                        "android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
                    }
                }

                // Disabled notifications only produce a warning; the download still goes ahead.
                if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    UpdateLog.warnNotificationsDisabled();
                }

                Intent service = new Intent(context, DownloadService.class);
                // callback and httpClient were both set above, so this condition is false here and
                // the else branch always binds the service through UpdateServiceConnection; the
                // plain startService path applies only when all three are null.
                if (request.callback == null && request.httpClient == null && request.notifier == null) {
                    service.putExtra("app_update_config", config);
                    context.startService(service);
                } else {
                    request.connection = new UpdateServiceConnection(request, 1);
                    // Binds with the application context and flag 1 (BIND_AUTO_CREATE), so the
                    // service is created if it is not running and the binding is not tied to the
                    // popup's context.
                    context.getApplicationContext().bindService(service, (ServiceConnection) request.connection, 1);
                }
                return;
            }
        }
    }

    public UpdatePopupClickListener(final VersionUpdatePopup popup, final int type) {
        super();
        this.type = type;
        this.popup = popup;
    }
}
