package bookdetail;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.VideoDetailRecommendBack;
import com.weltatra.ztdh.app.R;

import android.widget.ImageView;

/** The "more like this" grid of a book or comic detail screen: cover and name of each item. */
public final class RecommendAdapter extends BaseQuickAdapter<VideoDetailRecommendBack, BaseViewHolder> {
    public final Object activity;

    public RecommendAdapter(Object activity) {
        super(R.layout.item_more_like, null);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoDetailRecommendBack item) {
        holder.setText(R.id.tv_name, item.name);
        Glide.with(getContext()).load(item.cover).placeholder(R.drawable.shape_default_6dp)
                .into((ImageView) holder.getView(R.id.iv_cover));
    }
}
