package install;

import app.model.AppData;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.weltatra.ztdh.app.read.AppLogger;

/** Receives the install parameters that OpenInstall.getInstall asked for and logs them. */
public final class InstallCallback extends AppInstallAdapter {

    @Override
    public void onInstall(AppData appData) {
        AppLogger.log("OpenInstall", "install channel=" + appData.getChannel() + " data=" + appData.getData());
    }
}
