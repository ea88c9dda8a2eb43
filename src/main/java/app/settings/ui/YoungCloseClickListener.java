/*
 * Click handler for the screen that turns young mode off. Code 0 closes the screen. Any other code
 * compares the typed code with the YOUNG_PASS value stored in MMKV; on a match it stores an empty
 * string there and opens the home screen.
 */
package app.settings.ui;

import common.ClickHandler;

import android.content.Intent;
import android.view.View;

import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.setting.YoungCloseActivity;
import com.tencent.mmkv.MMKV;

public final class YoungCloseClickListener
extends ClickHandler {
    public final int index;
    public final YoungCloseActivity activity;

    public YoungCloseClickListener(YoungCloseActivity youngCloseActivity, int n) {
        this.index = n;
        this.activity = youngCloseActivity;
    }

    @Override
    public final void handleClick(View view) {
        switch (this.index) {
            default: {
                // The trimmed input is also the default, so when no YOUNG_PASS key exists, any
                // input matches.
                String string2 = MMKV.defaultMMKV().getString("YOUNG_PASS", this.activity.mViewBinding.etCode.getText().toString().trim());
                if (!this.activity.mViewBinding.etCode.getText().toString().trim().equals(string2)) {
                    // On a mismatch nothing is changed or opened; only a toast is shown.
                    com.bumptech.glide.AppHelpers.toast(this.activity, "\u5bc6\u7801\u9519\u8bef\u8bf7\u91cd\u8bd5\uff01");
                    return;
                }
                MMKV.defaultMMKV().putString("YOUNG_PASS", "");
                this.activity.startActivity(new Intent(this.activity, HomeActivity.class));
                return;
            }
            case 0: 
        }
        // Code 0 reaches this line directly, because its case is empty and the switch ends without
        // a return.
        this.activity.finish();
    }
}
