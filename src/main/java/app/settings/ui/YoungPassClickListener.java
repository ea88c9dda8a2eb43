/*
 * Click handler for setting the young-mode code. Code 0 only closes the screen. Any other code
 * saves the trimmed input as YOUNG_PASS in MMKV and finishes each activity that the tracker still
 * holds. It then starts YoungActivity.
 */
package app.settings.ui;

import common.ClickHandler;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weltatra.ztdh.app.activity.setting.YoungActivity;
import com.weltatra.ztdh.app.activity.setting.YoungSettingPassActivity;
import com.weltatra.ztdh.app.read.ActivityTracker;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;

public final class YoungPassClickListener
extends ClickHandler {
    public final int index;
    public final YoungSettingPassActivity activity;

    public YoungPassClickListener(YoungSettingPassActivity youngSettingPassActivity, int n) {
        this.index = n;
        this.activity = youngSettingPassActivity;
    }

    @Override
    public final void handleClick(View view) {
        int index = this.index;
        if (index != 0) {
            // The input is stored trimmed, with no length check, so an empty field stores an empty
            // string.
            MMKV.defaultMMKV().putString("YOUNG_PASS", this.activity.mViewBinding.etCode.getText().toString().trim());
            // Close every tracked activity before entering young mode
            for (WeakReference weakReference : ActivityTracker.activities) {
                Activity activity = (Activity)weakReference.get();
                // References already cleared by the garbage collector are skipped.
                if (activity == null) continue;
                activity.finish();
            }
            // Started after the loop, which may already have finished this activity. finish only
            // schedules the close, so the start still goes through.
            this.activity.startActivity(new Intent(this.activity, YoungActivity.class));
            return;
        }
        this.activity.finish();
    }
}
