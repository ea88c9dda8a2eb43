package membership;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** Grid of plan cards inside the member centre's scrolling page, so it never scrolls itself. */
public final class PlanLayoutManager extends GridLayoutManager {
    public final int maxColumns;

    public PlanLayoutManager(Context context, int maxColumns) {
        super(context, Math.min(2, maxColumns));
        this.maxColumns = maxColumns;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
