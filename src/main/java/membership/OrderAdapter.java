/*
 * Shows each PaymentOrder in items as one padded white text row built in code by ViewFactory, with
 * no layout file. Each row has three lines: the order number, the product with its amount and
 * statusLabel's label, and the creation time. statusLabel is static, so other code can label an
 * order the same way.
 */
package membership;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltatra.ztdh.app.channels.ChannelOrderHistoryActivity;

import java.util.ArrayList;

/** Rows of the order history: order number, product, amount, state and creation time. */
public final class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.Holder> {
    public final ChannelOrderHistoryActivity activity;
    public final ArrayList<PaymentOrder> items = new ArrayList<>();

    public OrderAdapter(ChannelOrderHistoryActivity activity) {
        this.activity = activity;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = ViewFactory.text(parent.getContext(), "", 14, 0xFFFFFFFF);
        int padding = ViewFactory.dp(parent.getContext(), 12);
        text.setPadding(padding, padding, padding, padding);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PaymentOrder order = items.get(position);
        // A plan order shows the plan's name. An order without a plan, such as one for a single
        // work, falls back to productName.
        String product = order.plan != null ? order.plan.name : order.productName;
        // createdAt is a primitive long boxed for formatDateTime, so its empty-string case never
        // applies here; 0 would print as 1970-01-01 08:00.
        holder.text.setText("订单号：" + order.orderNo + "\n" + product + " · ¥" + order.amount + " · " + statusLabel(order)
                + "\n" + ViewFactory.formatDateTime(order.createdAt));
    }

    public static String statusLabel(PaymentOrder order) {
        // The checks run in order: PAID wins even when expired is set, and the expired flag
        // outranks FAILED and PENDING. REVIEW, UNKNOWN, null or any other status get the last
        // label.
        if ("PAID".equals(order.status)) return "已付款";
        if (order.expired || "EXPIRED".equals(order.status)) return "已过期";
        if ("FAILED".equals(order.status)) return "失败";
        if ("PENDING".equals(order.status)) return "未付款";
        return "待核实";
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
