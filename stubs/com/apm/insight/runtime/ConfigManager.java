// Stand-in for the APM Insight crash SDK's ConfigManager: debug flag and crash upload URL (none is
// configured in this app).
package com.apm.insight.runtime;

public final class ConfigManager {

    private boolean debugMode;
    private String javaCrashUploadUrl = "";

    public boolean isDebugMode() {
        return debugMode;
    }

    public String getJavaCrashUploadUrl() {
        return javaCrashUploadUrl;
    }
}
