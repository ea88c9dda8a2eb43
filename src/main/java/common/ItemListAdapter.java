/*
 * Fills each item_collect_video row with the item's name and its cover, loaded by Glide behind a
 * placeholder. When the owner is the edit screen, the row also shows a visible checkbox reflecting
 * that screen's selection.
 */
package common;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.collect.EditCollectActivity;

import java.util.List;

/** One row per collected, watched or liked item: cover and name. */
public final class ItemListAdapter extends BaseQuickAdapter<VideoBack, BaseViewHolder> {
    public final Object owner;

    public ItemListAdapter(Object owner, List<VideoBack> items) {
        super(R.layout.item_collect_video, items);
        this.owner = owner;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoBack item) {
        holder.setText(R.id.tv_name, item.name);
        Glide.with(getContext()).load(item.cover).placeholder(R.drawable.shape_default_6dp)
                .into((ImageView) holder.getView(R.id.iv_cover));
        // On the edit screen each row shows whether it is picked for removal.
        if (owner instanceof EditCollectActivity) {
            // Rows are reused, so the checked state is set again on every bind from
            // selected.contains, which relies on VideoBack's equality.
            holder.setVisible(R.id.cb_select, true);
            ((CheckBox) holder.getView(R.id.cb_select)).setChecked(((EditCollectActivity) owner).selected.contains(item));
        }
    }
}
