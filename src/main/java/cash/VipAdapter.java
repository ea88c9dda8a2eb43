/*
 * One adapter class serves two lists, chosen once by mode in the constructor. The mode fixes the
 * row layout and, for mode 1, installs the tap handler. Plan rows (mode 0) take their highlight
 * from each plan's own isChecked flag. Pay-type rows (mode 1) compare their position with
 * checkedPosition instead.
 */
package cash;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.PayTypeBean;
import com.library.net.bean.VipListBack;
import com.weltatra.ztdh.app.R;

/**
 * Mode 0: the VIP plans (name, price, original price; the checked one highlighted). Mode 1: the
 * payment types of the pay sheet, one checked at checkedPosition, which a tap moves.
 */
public final class VipAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public final int mode;
    public int checkedPosition = 0;

    public VipAdapter(int mode) {
        super(mode == 0 ? R.layout.item_vip_plan : R.layout.item_pay_type);
        this.mode = mode;
        if (mode == 1) {
            setOnItemClickListener((adapter, view, position) -> {
                checkedPosition = position;
                // Redraws every row so the previously checked row loses its mark; refreshing only
                // the tapped row would leave two rows marked.
                notifyDataSetChanged();
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        if (mode == 0) {
            VipListBack plan = (VipListBack) item;
            holder.setText(R.id.tv_name, plan.name);
            holder.setText(R.id.tv_price, "¥" + plan.price);
            holder.setText(R.id.tv_original, "¥" + plan.originalPrice);
            holder.setBackgroundResource(R.id.ll_item, plan.isChecked ? R.drawable.shape_r50_ffefe7 : R.drawable.shape_r50_eeeeee);
        } else {
            PayTypeBean payType = (PayTypeBean) item;
            holder.setText(R.id.tv_name, payType.getName());
            holder.setImageResource(R.id.iv_check, getItemPosition(item) == checkedPosition ? R.drawable.shape_check_on : R.drawable.shape_check_off);
        }
    }
}
