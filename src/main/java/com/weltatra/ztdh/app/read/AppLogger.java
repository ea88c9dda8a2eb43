package com.weltatra.ztdh.app.read;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The app's log, a java.util.logging Logger. It logs at INFO while the "recordLog" setting is on
 * and is silent otherwise; ExportConfig calls updateLevel when the setting changes.
 */
public final class AppLogger {

    private static final Logger LOGGER = Logger.getLogger("App");

    static {
        updateLevel();
    }

    private AppLogger() {
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static void log(String tag, String message) {
        LOGGER.info(tag + " " + message);
    }

    public static void updateLevel() {
        LOGGER.setLevel(ExportConfig.isLogEnabled() ? Level.INFO : Level.OFF);
    }
}
