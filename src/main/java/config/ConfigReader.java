package config;

import com.library.net.bean.TaskConfigBean;
import com.library.net.bean.UserInfoBean;

/**
 * Looks up an ad switch or value in the task configuration: the ad type (e.g. "BANNER"), then the
 * page (e.g. "SHORT_BTN"), then the entry for the user's kind. The kind is userType + 1 + isVip,
 * and a missing user counts as a visitor without VIP (kind 1). Null when any step is missing.
 */
public final class ConfigReader {
    private ConfigReader() {
    }

    public static int userKind(UserInfoBean userInfo) {
        return userInfo == null ? 1 : userInfo.userType + 1 + userInfo.isVip;
    }

    public static String getValue(UserInfoBean userInfo, String typeFlag, String pageFlag, TaskConfigBean config) {
        if (config == null || config.adTypeConfigList == null) {
            return null;
        }
        int kind = userKind(userInfo);
        for (TaskConfigBean.AdTypeConfig type : config.adTypeConfigList) {
            if (!typeFlag.equals(type.flag) || type.adPageConfigList == null) {
                continue;
            }
            for (TaskConfigBean.AdPageConfig page : type.adPageConfigList) {
                if (!pageFlag.equals(page.flag) || page.userList == null) {
                    continue;
                }
                for (TaskConfigBean.UserPage user : page.userList) {
                    if (user.id == kind) {
                        return user.value;
                    }
                }
            }
        }
        return null;
    }
}
