package common;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.library.net.bean.TaskConfigBean;
import com.library.net.bean.TaskIdsBack;

/**
 * Reads and writes what the app keeps in its settings: the login and visitor tokens, the phone,
 * and the ad configuration cached from the backend as JSON (ad slot ids, picture campaigns and the
 * per-user ad switches). A missing or unreadable cache reads as null.
 */
public final class PageIdResolver {
    public static final String KEY_TOKEN = "login_header_token";
    public static final String KEY_VISITOR_TOKEN = "visitor_token";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_AD_IDS = "configIds";
    public static final String KEY_PIC_ADS = "picConfigIds";
    public static final String KEY_TASK_CONFIG = "configBean";

    private static final Gson GSON = new Gson();

    private PageIdResolver() {
    }

    public static String getToken(SharedPreferences preferences) {
        return preferences.getString(KEY_TOKEN, "");
    }

    public static void saveToken(SharedPreferences preferences, String token) {
        preferences.edit().putString(KEY_TOKEN, token).commit();
    }

    public static void saveVisitorToken(SharedPreferences preferences, String token) {
        preferences.edit().putString(KEY_VISITOR_TOKEN, token).commit();
    }

    public static void savePhone(SharedPreferences preferences, String phone) {
        preferences.edit().putString(KEY_PHONE, phone).apply();
    }

    /** Ad slot ids by group and key, as last fetched. */
    public static TaskIdsBack getAdIds(SharedPreferences preferences) {
        return read(preferences, KEY_AD_IDS, TaskIdsBack.class);
    }

    /** Picture ad campaigns, as last fetched. */
    public static TaskIdsBack getPicAds(SharedPreferences preferences) {
        return read(preferences, KEY_PIC_ADS, TaskIdsBack.class);
    }

    /** Per-user ad switches and values, as last fetched. */
    public static TaskConfigBean getTaskConfig(SharedPreferences preferences) {
        return read(preferences, KEY_TASK_CONFIG, TaskConfigBean.class);
    }

    private static <T> T read(SharedPreferences preferences, String key, Class<T> type) {
        String json = preferences.getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
