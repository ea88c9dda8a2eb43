package config;

import com.library.net.bean.PicParamsBean;
import com.library.net.bean.TaskIdsBack;
import com.library.net.bean.UserInfoBean;

/**
 * Finds the picture ad campaign for a page slot (e.g. "AD_SET_OPEN") in the fetched picture ads:
 * the campaign of that slot whose userType is the user's kind (see {@link ConfigReader#userKind}).
 * Null when the slot has none for this user.
 */
public final class AdConfigParser {
    private AdConfigParser() {
    }

    public static PicParamsBean findPicAd(UserInfoBean userInfo, String slotFlag, TaskIdsBack picAds) {
        TaskIdsBack.IdEntry entry = AdConfigReader.findEntry(null, slotFlag, picAds);
        if (entry == null || entry.pics == null) {
            return null;
        }
        int kind = ConfigReader.userKind(userInfo);
        for (PicParamsBean pic : entry.pics) {
            if (pic.userType == kind && pic.ad != null) {
                return pic;
            }
        }
        return null;
    }
}
