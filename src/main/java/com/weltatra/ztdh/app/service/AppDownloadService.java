package com.weltatra.ztdh.app.service;

import helper.DownloadObserver;
import helper.NotificationChannelHelper;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.webkit.MimeTypeMap;

import callback.SecondaryReceiver;

import com.weltatra.ztdh.app.R;

import java.io.File;

import receiver.DownloadCompleteReceiver;

/**
 * 下载服务
 */
public class AppDownloadService extends Service {


    public final String TAG = "AppDownloadService";

    public DownloadManager downloadManager;
    public long downloadId;
    public DownloadObserver observer;
    public String appName = "微步聚阵";
    public String fileName = "";
    public AppDownloadService context;
    public final String channelId = "demo";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //因为service后台默默下载，我们需要注册广播接收下载完成的通知
    public final DownloadCompleteReceiver completeReceiver = new DownloadCompleteReceiver(this, 2);
    public final SecondaryReceiver secondaryReceiver = new SecondaryReceiver(this, 2);

    @Override
    public void onCreate() {
        super.onCreate();
        appName = getResources().getString(R.string.app_name);
        context = this;
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        observer = new DownloadObserver(this);
        registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        if (observer != null) {
            getContentResolver().registerContentObserver(Uri.parse("content://downloads/"), true, observer);
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// Android 8.0 及以上需要通知渠道
            NotificationChannel channel = NotificationChannelHelper.createChannel(channelId);
            NotificationChannelHelper.configureChannel(channel);
            NotificationChannelHelper.finalizeChannel(channel);
            NotificationManager manager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);

            manager.createNotificationChannel(channel);
            builder = NotificationChannelHelper.createBuilder(this, channelId);
        } else {
            builder = new Notification.Builder(this);
        }

        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentTitle("微步矩阵");
        builder.setContentText("正在更新所需数据...");

        Notification notification = builder.build();
        startForeground(1, notification);
    }

    public final void startDownload(String url) {
        fileName = url.substring(url.lastIndexOf("/") + 1);
        File file = new File(Environment.DIRECTORY_DOWNLOADS + File.separator);
        String absolutePath = file.getAbsolutePath();
        if (!file.exists()) {
            file.mkdirs();
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 设置允许使用的网络类型，这里是移动网络和wifi都可以
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

        request.setAllowedOverRoaming(true);
        String mimeString = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap
                .getFileExtensionFromUrl(url));
        request.setMimeType(mimeString);
        request.setShowRunningNotification(true);
        request.allowScanningByMediaScanner();

        request.setVisibleInDownloadsUi(false);

        File file1 = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
        if (!file1.exists()) {
            file1.mkdirs();
        }

        absolutePath = file1.getAbsolutePath();

        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                File.separator + fileName);


        request.setTitle(appName + "更新");
        request.setDescription("正在为您更新" + appName + "，请稍等");
        downloadId = downloadManager.enqueue(request);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(completeReceiver);
        if (observer != null) {
            getContentResolver().unregisterContentObserver(observer);
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getExtras().getString("url");
        String url1 = intent.getStringExtra("url");
        try {
            startDownload(intent.getExtras().getString("url"));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return Service.START_NOT_STICKY;
    }


}
