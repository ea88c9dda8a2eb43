package com.weltatra.ztdh.app.read;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/** Applies the language chosen in the settings ("language") to a context. */
public final class ContextUtils {

    private ContextUtils() {
    }

    /** An empty or unknown choice follows the system and returns the context as it is. */
    public static Context wrapContext(Context base) {
        String language = PreferenceManager.getDefaultSharedPreferences(base).getString("language", "");
        Locale locale;
        if ("zh".equals(language)) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if ("tw".equals(language)) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if ("en".equals(language)) {
            locale = Locale.ENGLISH;
        } else {
            return base;
        }
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }
}
