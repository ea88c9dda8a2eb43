// Stand-in for the Rangers AppLog SDK's InitConfig: the analytics settings, with the SDK's
// defaults, that the app's diagnostics read back.
package com.bytedance.applog;

import com.bytedance.applog.encryptor.IEncryptor;
import com.bytedance.applog.picker.Picker;

import java.util.List;

public class InitConfig {

    private final String aid;
    private final String channel;
    private boolean logEnable = false;
    private ILogger logger;
    private boolean abEnable = false;
    private boolean autoStart = true;
    private boolean autoActive = true;
    private boolean h5BridgeEnable = false;
    private boolean h5CollectEnable = false;
    private List<String> h5BridgeAllowlist;
    private boolean h5BridgeAllowAll = false;
    private boolean autoTrackEnabled = true;
    private int autoTrackEventType = 0;
    private boolean exposureEnabled = false;
    private boolean monitorEnabled = false;
    private boolean screenOrientationEnabled = false;
    private String userUniqueId;
    private String userUniqueIdType;
    private boolean oaidEnabled = true;
    private boolean reportOaidEnable = false;
    private boolean androidIdEnabled = true;
    private boolean operatorInfoEnabled = true;
    private boolean iccIdEnabled = false;
    private boolean serialNumberEnable = false;
    private boolean autoTrackFragmentEnabled = false;
    private boolean silenceInBackground = false;
    private boolean harmonyEnabled = false;
    private int trackCrashType = 0;
    private boolean deferredALinkEnabled = false;
    private String spName;
    private String dbName;
    private boolean handleLifeCycle = true;
    private int versionMinor = 0;
    private int versionCode = 0;
    private String version;
    private String appName;
    private Picker picker;
    private String region;
    private String language;
    private boolean playEnable = false;
    private boolean gaidEnabled = false;
    private long gaidTimeOutMilliSeconds = 10000L;
    private boolean pageMetaAnnotationEnable = false;
    private UriConfig uriConfig;
    private IEncryptor encryptor;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isLogEnable() {
        return logEnable;
    }

    public ILogger getLogger() {
        return logger;
    }

    public boolean isAbEnable() {
        return abEnable;
    }

    public boolean autoStart() {
        return autoStart;
    }

    public boolean isAutoActive() {
        return autoActive;
    }

    public boolean isH5BridgeEnable() {
        return h5BridgeEnable;
    }

    public boolean isH5CollectEnable() {
        return h5CollectEnable;
    }

    public List<String> getH5BridgeAllowlist() {
        return h5BridgeAllowlist;
    }

    public boolean isH5BridgeAllowAll() {
        return h5BridgeAllowAll;
    }

    public boolean isAutoTrackEnabled() {
        return autoTrackEnabled;
    }

    public int getAutoTrackEventType() {
        return autoTrackEventType;
    }

    public boolean isExposureEnabled() {
        return exposureEnabled;
    }

    public boolean isMonitorEnabled() {
        return monitorEnabled;
    }

    public boolean isScreenOrientationEnabled() {
        return screenOrientationEnabled;
    }

    public String getUserUniqueId() {
        return userUniqueId;
    }

    public String getUserUniqueIdType() {
        return userUniqueIdType;
    }

    public boolean isOaidEnabled() {
        return oaidEnabled;
    }

    public boolean isReportOaidEnable() {
        return reportOaidEnable;
    }

    public boolean isAndroidIdEnabled() {
        return androidIdEnabled;
    }

    public boolean isOperatorInfoEnabled() {
        return operatorInfoEnabled;
    }

    public boolean isIccIdEnabled() {
        return iccIdEnabled;
    }

    public boolean isSerialNumberEnable() {
        return serialNumberEnable;
    }

    public boolean isAutoTrackFragmentEnabled() {
        return autoTrackFragmentEnabled;
    }

    public boolean isSilenceInBackground() {
        return silenceInBackground;
    }

    public boolean isHarmonyEnabled() {
        return harmonyEnabled;
    }

    public int getTrackCrashType() {
        return trackCrashType;
    }

    public boolean isDeferredALinkEnabled() {
        return deferredALinkEnabled;
    }

    public String getSpName() {
        return spName;
    }

    public String getDbName() {
        return dbName;
    }

    public boolean isHandleLifeCycle() {
        return handleLifeCycle;
    }

    public int getVersionMinor() {
        return versionMinor;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersion() {
        return version;
    }

    public String getAppName() {
        return appName;
    }

    public Picker getPicker() {
        return picker;
    }

    public String getRegion() {
        return region;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isPlayEnable() {
        return playEnable;
    }

    public boolean isGaidEnabled() {
        return gaidEnabled;
    }

    public long getGaidTimeOutMilliSeconds() {
        return gaidTimeOutMilliSeconds;
    }

    public boolean isPageMetaAnnotationEnable() {
        return pageMetaAnnotationEnable;
    }

    public UriConfig getUriConfig() {
        return uriConfig;
    }

    public IEncryptor getEncryptor() {
        return encryptor;
    }
}
