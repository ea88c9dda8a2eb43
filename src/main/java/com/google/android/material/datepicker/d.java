package com.google.android.material.datepicker;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.weltatra.ztdh.app.ads.AdCreativeLayout;
import com.weltatra.ztdh.app.dialog.WithdrawTipsDialog;

/**
 * The app's shared click listener that the shrinker moved into material's package: [kind] picks
 * the action on [target].
 */
public final class d implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public d(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 7: {
                // The ad's close button: it closes the ad once the close countdown has run out.
                AdCreativeLayout layout = (AdCreativeLayout) target;
                if (!layout.destroyed && layout.elapsedMs >= layout.closeDelaySeconds * 1000L) {
                    layout.onFinish.run();
                }
                break;
            }
            case 14:
                // The withdraw tips dialog's confirm button.
                ((WithdrawTipsDialog) target).dismiss();
                break;
            default:
                // 8 (coin reward popup) and 9 (ad cool-down popup): the confirm button closes the popup.
                ((BasePopupView) target).dismiss();
                break;
        }
    }
}
