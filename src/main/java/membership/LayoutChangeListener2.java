/*
 * Reacts only to width changes of the view it is attached to, then fits the activity's member
 * plans grid to that width if the grid uses a PlanLayoutManager.
 */
package membership;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.channels.ChannelMembershipActivity;

/** Kind 0: when the member centre's content changes width, the plan grid gets as many columns as fit. */
public final class LayoutChangeListener2 implements View.OnLayoutChangeListener {
    public final View content;
    public final int kind;
    public final ChannelMembershipActivity activity;

    public LayoutChangeListener2(View content, int kind, ChannelMembershipActivity activity) {
        this.content = content;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Changes in height alone leave the column count as it is.
        if (right - left == oldRight - oldLeft) return;
        RecyclerView plans = activity.findViewById(R.id.member_plans);
        if (plans == null || !(plans.getLayoutManager() instanceof PlanLayoutManager)) return;
        PlanLayoutManager manager = (PlanLayoutManager) plans.getLayoutManager();
        // One column per 110dp, at least 1 and at most maxColumns; 360dp with maxColumns 3 gives
        // 3, 200dp gives 1.
        int columns = Math.max(1, Math.min(manager.maxColumns, (right - left) / ViewFactory.dp(activity, 110)));
        // The span is set only when it differs, which avoids a needless relayout.
        if (columns != manager.getSpanCount()) manager.setSpanCount(columns);
    }
}
