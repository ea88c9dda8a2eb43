package membership;

import android.view.View;

import com.weltatra.ztdh.app.channels.ChannelPaymentActivity;

/** Kind 0: once the deadline has passed, the checkout shows the expiry note and closes the cashier. */
public final class PollCallback implements Runnable {
    public final ChannelPaymentActivity activity;
    public final int kind;

    public PollCallback(ChannelPaymentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        ChannelPaymentActivity a = activity;
        if (a.closed || !a.isPaymentExpired()) return;
        a.messageView.setText("付款链接已到期，原订单已保留。可重新下单；若已扣款，请先查询支付结果。");
        a.cashierButton.setEnabled(false);
        a.cashierButton.setVisibility(View.GONE);
    }
}
