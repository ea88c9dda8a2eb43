/*
 * Routes the member centre's clicks by kind to ChannelMembershipActivity. Most kinds open another
 * channel screen through openPlanScreen, passing a plan id only for purchase and plan detail; kind
 * 1 shows the rules dialog, 3 and 5 reload, and 4 closes the screen.
 */
package membership;

import android.view.View;

import com.weltatra.ztdh.app.channels.ChannelMembershipActivity;
import com.weltatra.ztdh.app.channels.ChannelOrderHistoryActivity;
import com.weltatra.ztdh.app.channels.ChannelPaymentActivity;
import com.weltatra.ztdh.app.channels.ChannelRedeemActivity;
import com.weltatra.ztdh.app.channels.MembershipDownloadsActivity;

/**
 * The member centre's buttons: 0 purchase, 1 rules, 2 plan detail (header and summary),
 * 3 message (retry), 4 back, 5 refresh, 6 redeem, 7 orders, 8 downloads.
 */
public final class ClickListener implements View.OnClickListener {
    public final ChannelMembershipActivity activity;
    public final int kind;

    public ClickListener(ChannelMembershipActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ChannelMembershipActivity a = activity;
        switch (kind) {
            case 0:
                // Purchase does nothing without a selected plan, as when the last load found no
                // plans and ApiCallback left the selection null.
                if (a.selectedPlan != null) a.openPlanScreen(ChannelPaymentActivity.class, a.selectedPlan.planId);
                return;
            case 1:
                // The dialog is skipped when the account no longer matches or the activity is
                // finishing, so it never opens over a closing window.
                if (!a.isAccountCurrent() || a.isFinishing()) return;
                ViewFactory.dialogBuilder(a)
                        .setTitle("会员规则")
                        .setMessage("会员权益以服务器核实为准，有效期按北京时间计算。\n"
                                + "下载按整部作品计数，同一期内多集和续传不重复扣除。\n"
                                + "兑换码与支付订单到账后自动延长有效期。")
                        .setPositiveButton("知道了", null)
                        .show();
                return;
            case 2:
                // Plan detail passes the current plan's id, or null when no status has been
                // loaded.
                a.openPlanScreen(ChannelPaymentActivity.class, a.currentPlan == null ? null : a.currentPlan.planId);
                return;
            case 3:
            // Retrying from the message and pressing refresh share the same reload.
            case 5:
                a.reload();
                return;
            case 4:
                a.finish();
                return;
            case 6:
                a.openPlanScreen(ChannelRedeemActivity.class, null);
                return;
            case 7:
                a.openPlanScreen(ChannelOrderHistoryActivity.class, null);
                return;
            // Kind 8 and any other unlisted value land here.
            default:
                a.openPlanScreen(MembershipDownloadsActivity.class, null);
        }
    }
}
