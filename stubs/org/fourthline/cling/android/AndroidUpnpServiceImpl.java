// Stand-in for Cling's AndroidUpnpServiceImpl: the Android service that hosts the UPnP stack; binding returns a plain binder.
package org.fourthline.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class AndroidUpnpServiceImpl extends Service {
    private final Binder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
