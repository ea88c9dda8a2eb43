// Stand-in for the DLNA cast library's DLNACastService: the bound service of the cast control point.
// No network devices are discovered on this host; binding works and hands out a plain binder.
package com.android.cast.dlna.dmc;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class DLNACastService extends Service {

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
