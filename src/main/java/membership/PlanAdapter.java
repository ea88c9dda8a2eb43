package membership;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.channels.ChannelMembershipActivity;

import java.util.Collections;
import java.util.List;

/** The member centre's plan cards; a tap selects the plan the purchase button offers. */
public final class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.Holder> {
    public final ChannelMembershipActivity activity;
    public List items = Collections.emptyList();

    public PlanAdapter(ChannelMembershipActivity activity) {
        this.activity = activity;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member543_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MemberPlan plan = (MemberPlan) items.get(position);
        View card = holder.itemView;
        ((TextView) card.findViewById(R.id.member_plan_name)).setText(plan.name);
        ((TextView) card.findViewById(R.id.member_plan_price)).setText("¥" + plan.price());
        ((TextView) card.findViewById(R.id.member_plan_duration)).setText(plan.days + "天会员");
        ((TextView) card.findViewById(R.id.member_plan_benefits)).setText(plan.benefits == null ? "" : plan.benefits.summary());
        boolean selected = plan == activity.selectedPlan;
        card.setSelected(selected);
        card.setContentDescription(plan.name + (selected ? "，已选择" : ""));
        card.setOnClickListener(view -> {
            activity.selectedPlan = plan;
            notifyDataSetChanged();
            activity.updatePlanViews();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
