// Stand-in for the OpenInstall SDK's AppInstallAdapter: receives the install parameters. Its data
// class is the app's app.model.AppData (where the shrinker moved the SDK's model).
package com.fm.openinstall.listener;

import app.model.AppData;

public abstract class AppInstallAdapter {
    public abstract void onInstall(AppData appData);
}
