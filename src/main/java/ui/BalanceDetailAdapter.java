/*
 * Binds each withdrawal record to an item_record row, setting the title, the amount with a yuan
 * sign, and the creation time.
 */
package ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.BalanceBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.cash.BalanceDetailActivity;

import java.util.List;

/** Rows of the withdrawal history: amount, status and time of each withdrawal. */
public final class BalanceDetailAdapter extends BaseQuickAdapter<BalanceBean, BaseViewHolder> {
    public final BalanceDetailActivity activity;

    public BalanceDetailAdapter(BalanceDetailActivity activity, List data) {
        super(R.layout.item_record, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, BalanceBean item) {
        String status;
        // The literal is compared first, so a null status is safe. Any status other than SUCCESS
        // or FAIL, null included, shows as 审核中.
        if ("SUCCESS".equals(item.status)) {
            status = "提现成功";
        } else if ("FAIL".equals(item.status)) {
            status = "提现失败";
        } else {
            status = "审核中";
        }
        // For example, status SUCCESS gives the title 提现（提现成功）.
        holder.setText(R.id.tv_title, "提现（" + status + "）");
        holder.setText(R.id.tv_amount, "¥" + item.amount);
        holder.setText(R.id.tv_time, item.createTime);
    }
}
