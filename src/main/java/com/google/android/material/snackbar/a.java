package com.google.android.material.snackbar;

import android.content.Intent;
import android.view.View;

import com.weltatra.ztdh.app.channels.ChannelOrderHistoryActivity;
import com.weltatra.ztdh.app.channels.ChannelPaymentActivity;
import com.weltatra.ztdh.app.channels.ChannelPlaybackActivity;

import membership.MemberPlan;

/**
 * The membership screens' click listener that the shrinker moved into material's package:
 * [kind] picks the action on [target] with the [value] bound when the view was built.
 */
public final class a implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object value;

    public a(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3: {
                // An order history tab: show the orders under that tab's filter from the first page.
                ChannelOrderHistoryActivity activity = (ChannelOrderHistoryActivity) target;
                activity.statusFilter = (String) value;
                activity.reload();
                break;
            }
            case 4: {
                // A plan card: it becomes the plan that the purchase button buys.
                ChannelPaymentActivity activity = (ChannelPaymentActivity) target;
                activity.selectedPlan = (MemberPlan) value;
                activity.updatePlanSelection();
                activity.refreshUi();
                break;
            }
            default: {
                // 5: the player's share button hands the work's title to the system share sheet.
                ChannelPlaybackActivity activity = (ChannelPlaybackActivity) target;
                String title = (String) value;
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, title == null ? "影视播放" : title);
                activity.startActivity(Intent.createChooser(send, "分享"));
                break;
            }
        }
    }
}
