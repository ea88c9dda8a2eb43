package helper;

import android.app.Activity;

import com.library.net.bean.VideoBack;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import callback.VideoSelectCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The episode sheet of the short-video screens: one sheet per screen, opened on the playing episode;
 * the back key closes an open sheet before it closes the screen.
 */
public final class ShortVideoHelper {
    public static final Logger logger = LoggerFactory.getLogger(ShortVideoHelper.class);
    private static final Map<Activity, WeakReference<EpisodeSheetPopup>> SHEETS = new WeakHashMap<>();

    /** Opens the sheet of episodes (CountBean) with current selected; a pick goes to callback. */
    public static void showEpisodeDialog(Activity activity, List episodes, int current, VideoBack video, VideoSelectCallback callback) {
        EpisodeSheetPopup sheet = new EpisodeSheetPopup(activity, episodes, current, video, callback);
        SHEETS.put(activity, new WeakReference<>(sheet));
        sheet.show();
    }

    /** Closes the screen's open sheet; true when there was one. */
    public static boolean handleBack(Activity activity) {
        WeakReference<EpisodeSheetPopup> ref = SHEETS.get(activity);
        EpisodeSheetPopup sheet = ref == null ? null : ref.get();
        if (sheet != null && sheet.isShow()) {
            sheet.dismiss();
            SHEETS.remove(activity);
            return true;
        }
        return false;
    }
}
