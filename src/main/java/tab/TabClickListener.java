package tab;

import android.view.View;

import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.OtherTopBean;
import com.weltatra.ztdh.app.activity.search.CheckTypeActivity;

import app.ui.TypeTabAdapter;
import common.ClickHandler;

/**
 * The type filter's tabs, by kind: 1 a sort choice (OtherTopBean), 2 a top type (CheckTypeBack)
 * becomes the only selected one and the results reload.
 */
public final class TabClickListener extends ClickHandler {
    public final int kind;
    public final Object target;
    public final Object item;

    public TabClickListener(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public void handleClick(View v) {
        TypeTabAdapter adapter = (TypeTabAdapter) target;
        CheckTypeActivity activity = adapter.activity;
        if (kind == 1) {
            for (OtherTopBean sort : activity.sortList) {
                sort.setSelected(sort == item);
            }
            adapter.notifyDataSetChanged();
            activity.reload();
        } else {
            activity.selectTopType((CheckTypeBack) item);
        }
    }
}
