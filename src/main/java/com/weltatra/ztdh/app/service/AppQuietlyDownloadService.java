package com.weltatra.ztdh.app.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.webkit.MimeTypeMap;

import com.weltatra.ztdh.app.R;

import java.io.File;

import receiver.DownloadCompleteReceiver;

/**
 * 下载服务
 */
public class AppQuietlyDownloadService extends Service {


    public static final int DEFAULT_STATE = 0;
    public DownloadManager downloadManager;
    public String appName = "微步矩阵";
    public String fileName = "";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //因为service后台默默下载，我们需要注册广播接收下载完成的通知
    public final DownloadCompleteReceiver completeReceiver = new DownloadCompleteReceiver(this, 3);

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        appName = getResources().getString(R.string.app_name);
    }

    public final void startDownload(String url) {
        fileName = url.substring(url.lastIndexOf("/") + 1);
        File file = new File(Environment.getExternalStorageDirectory() + "/BLT/apk");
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
        request.setShowRunningNotification(false);
        request.allowScanningByMediaScanner();

        request.setVisibleInDownloadsUi(false);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "BLT/apk/" + fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

        request.setTitle(appName + "更新");
        request.setDescription("正在为您更新" + appName + "，请稍等");
        downloadManager.enqueue(request);
        registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(completeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getExtras().getString("url");
        String url1 = intent.getStringExtra("url");
        String url2 = intent.getExtras().getString("url");
        try {
            startDownload(url2);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return Service.START_NOT_STICKY;
    }

}
