/*
 * Base of the app's background services: keeps the service's context for subclasses.
 */
package com.library.net.http;

import android.app.Service;
import android.content.Context;

public abstract class BaseService extends Service {
    protected Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }
}
