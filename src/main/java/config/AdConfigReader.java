package config;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.library.net.bean.TaskIdsBack;
import com.weltatra.ztdh.app.app.App;

import common.PageIdResolver;

/**
 * Looks up an ad slot id by group flag (e.g. "OPEN") and key (e.g. "OPEN_AD_ID") in the fetched
 * ad ids. Null when the group or key is missing.
 */
public final class AdConfigReader {
    private AdConfigReader() {
    }

    public static String getAdId(String groupFlag, String key, TaskIdsBack ids) {
        TaskIdsBack.IdEntry entry = findEntry(groupFlag, key, ids);
        return entry == null ? null : entry.value;
    }

    /** Reads the cached ad ids; the default id is used when none is configured. */
    public static String getAdId(String groupFlag, String key, String defaultId) {
        String id = getAdId(groupFlag, key, PageIdResolver.getAdIds(PreferenceManager.getDefaultSharedPreferences(App.instance)));
        return TextUtils.isEmpty(id) ? defaultId : id;
    }

    static TaskIdsBack.IdEntry findEntry(String groupFlag, String key, TaskIdsBack ids) {
        if (ids == null || ids.groups == null) {
            return null;
        }
        for (TaskIdsBack.IdGroup group : ids.groups) {
            if (groupFlag != null && !groupFlag.equals(group.flag) || group.entries == null) {
                continue;
            }
            for (TaskIdsBack.IdEntry entry : group.entries) {
                if (key.equals(entry.flag)) {
                    return entry;
                }
            }
        }
        return null;
    }
}
