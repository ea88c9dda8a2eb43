package com.weltatra.ztdh.app.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.library.net.http.ApiFactory;
import com.library.net.http.BaseService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存设备ID到本地文件
 */
public class SaveOnlyDeviceIdService extends BaseService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int value = ContextCompat.checkSelfPermission(mContext, "android.permission.READ_EXTERNAL_STORAGE");
        if (value != PackageManager.PERMISSION_DENIED) {
            ApiFactory.readSd = "1";
            String _deviceId = ApiFactory.onlyDeviceId;
            StringBuilder content = new StringBuilder(_deviceId);
            File file1 = new File("/sdcard/");
            if (!file1.exists()) {
                file1.mkdirs();
            }
            try (FileOutputStream fos = new FileOutputStream("/sdcard/" + "wpb21mea" + _deviceId)) {
                fos.write(content.toString().getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            stopSelf();
        }
        return Service.START_NOT_STICKY;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
