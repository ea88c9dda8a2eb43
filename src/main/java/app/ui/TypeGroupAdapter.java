/*
 * Lays out each type group as a horizontal list. Every bind creates a new TypeChildAdapter filled
 * with that group's children.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.CheckTypeBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.search.CheckTypeActivity;

import java.util.List;

public final class TypeGroupAdapter extends BaseQuickAdapter {

    public final CheckTypeActivity activity;

    public TypeGroupAdapter(CheckTypeActivity activity) {
        super(R.layout.layout_type, null);
        this.activity = activity;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        CheckTypeBack.ChildrenDTO item = (CheckTypeBack.ChildrenDTO) o;
        RecyclerView typeRecyvlerview = baseViewHolder.getView(R.id.typeRecyvlerview);
        typeRecyvlerview.setLayoutManager(new LinearLayoutManager(CheckTypeActivity.layoutContext(activity), RecyclerView.HORIZONTAL, false));
        // The children come from activity.typeGroups at this item's adapter position, not from the
        // bound item. typeGroups must therefore hold the same groups in the same order as this
        // adapter's data.
        List<CheckTypeBack.ChildrenDTO.ChildrenBean> items = activity.typeGroups.get(getItemPosition(item)).children;
        // The same children list goes to the constructor, where the chip click listener uses it,
        // and to setList, which displays it.
        TypeChildAdapter adapter = new TypeChildAdapter(activity, items);
        typeRecyvlerview.setAdapter(adapter);
        adapter.setList(items);
    }
}
