package com.weltatra.ztdh.app.service;

import helper.NotificationChannelHelper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.library.net.http.BaseService;
import com.weltatra.ztdh.app.R;

/**
 * 前台服务：显示数据更新通知
 */
public class AppConfigService extends BaseService {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Notification.Builder builder;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {// Android 8.0 及以上需要通知渠道

            NotificationChannel channel = NotificationChannelHelper.createDefaultChannel();
            NotificationChannelHelper.configureChannel(channel);
            NotificationChannelHelper.finalizeChannel(channel);
            NotificationManager manager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);

            manager.createNotificationChannel(channel);
            builder = NotificationChannelHelper.createDefaultBuilder(mContext);
        } else {
            builder = new Notification.Builder(mContext);
        }

        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle("微步矩阵");
        builder.setContentText("正在更新所需数据...");

        Notification notification = builder.build();
        startForeground(1, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_NOT_STICKY;
    }
}
