/*
 * One listener class serves all four order history buttons, choosing its action by kind, which is
 * fixed at construction. Each action calls into the ChannelOrderHistoryActivity it was given.
 */
package membership;

import android.content.Intent;
import android.view.View;

import com.weltatra.ztdh.app.channels.ChannelOrderHistoryActivity;
import com.weltatra.ztdh.app.channels.ChannelPaymentActivity;

/** The order history's buttons: 0 back, 1 refresh, 2 load more, 3 open the current payment. */
public final class OrderHistoryClickListener implements View.OnClickListener {
    public final ChannelOrderHistoryActivity activity;
    public final int kind;

    public OrderHistoryClickListener(ChannelOrderHistoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ChannelOrderHistoryActivity a = activity;
        switch (kind) {
            case 0:
                a.finish();
                return;
            case 1:
                a.reload();
                return;
            case 2:
                a.loadOrders();
                return;
            default:
                // Any kind other than 0 to 2 lands here. The payment screen opens only while the
                // history screen is resumed and isAccountCurrent holds; otherwise the tap does
                // nothing.
                if (a.resumed && a.isAccountCurrent()) a.startActivity(new Intent(a, ChannelPaymentActivity.class));
        }
    }
}
