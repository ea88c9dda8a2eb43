/*
 * Dispatches the settings screen's action buttons. Each button gets its own instance, and mode,
 * fixed at construction, picks the branch in handleClick. The actions work through the activity's
 * context, view binding and static helpers, or through the shared repository for the version
 * check.
 */
package settings;

import android.content.Intent;
import android.view.View;

import com.weltatra.ztdh.app.activity.login.LogOffActivity;
import com.weltatra.ztdh.app.activity.setting.H5WebviewActivity;
import com.weltatra.ztdh.app.activity.setting.SettingActivity;
import com.weltatra.ztdh.app.base.RepositoryHolder;

import common.ClickHandler;
import util.CacheUtils;

/**
 * Clicks of the settings screen by mode: 0 back, 1 the filing record, 2 clear the cache, 3 check
 * for a new version, 4 log out, 5 account log-off.
 */
public final class SettingActionClickListener extends ClickHandler {
    public static final String FILING_URL = "https://beian.miit.gov.cn/";

    public final SettingActivity activity;
    public final int mode;

    public SettingActionClickListener(SettingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void handleClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1: {
                // Opens the filing-record lookup in the in-app web screen, passing the page title
                // and the address as the title and url extras.
                Intent intent = new Intent(activity.mContext, H5WebviewActivity.class);
                intent.putExtra("title", "备案查询");
                intent.putExtra("url", FILING_URL);
                activity.startActivity(intent);
                break;
            }
            // Clearing is followed by a fresh size read, so the displayed cache size shows what is
            // left after clearing rather than the old figure.
            case 2:
                CacheUtils.clearAllCache(activity.mContext);
                activity.mViewBinding.tvCache.setText(CacheUtils.getCacheSize(activity.mContext));
                com.bumptech.glide.AppHelpers.toast(activity.mContext, "缓存已清除");
                break;
            case 3:
                RepositoryHolder.repository.checkVersion(activity, true);
                break;
            case 4:
                SettingActivity.logOut(activity);
                break;
            // Mode 5 and any mode not listed above end here and open the account log-off screen.
            default:
                activity.startActivity(new Intent(activity.mContext, LogOffActivity.class));
                break;
        }
    }
}
