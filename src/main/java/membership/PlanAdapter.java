/*
 * Binds each MemberPlan in items to an inflated card that shows its name, price, days and benefit
 * summary. The selected card is the one whose plan is the same object as activity.selectedPlan. A
 * tap writes that field, rebinds all cards and lets the activity update the views that depend on
 * the choice.
 */
package membership;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltatra.ztdh.app.channels.ChannelMembershipActivity;
import com.weltatra.ztdh.app.databinding.ItemMember543PlanBinding;

import java.util.Collections;
import java.util.List;

/** The member centre's plan cards; a tap selects the plan the purchase button offers. */
public final class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.Holder> {
    public final ChannelMembershipActivity activity;
    /**
     * This is a raw list that starts empty. Each element must be a MemberPlan, or binding throws
     * ClassCastException.
     */
    public List items = Collections.emptyList();

    public PlanAdapter(ChannelMembershipActivity activity) {
        this.activity = activity;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ItemMember543PlanBinding binding;

        public Holder(ItemMember543PlanBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemMember543PlanBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MemberPlan plan = (MemberPlan) items.get(position);
        View card = holder.itemView;
        holder.binding.memberPlanName.setText(plan.name);
        holder.binding.memberPlanPrice.setText("¥" + plan.price());
        holder.binding.memberPlanDuration.setText(plan.days + "天会员");
        holder.binding.memberPlanBenefits.setText(plan.benefits == null ? "" : plan.benefits.summary());
        // This is a reference comparison. After the plan list is replaced, the old selectedPlan
        // object marks no card until it is set from the new list.
        boolean selected = plan == activity.selectedPlan;
        card.setSelected(selected);
        card.setContentDescription(plan.name + (selected ? "，已选择" : ""));
        card.setOnClickListener(view -> {
            activity.selectedPlan = plan;
            // Rebinding every card is what clears the previously selected card's state.
            notifyDataSetChanged();
            activity.updatePlanViews();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
