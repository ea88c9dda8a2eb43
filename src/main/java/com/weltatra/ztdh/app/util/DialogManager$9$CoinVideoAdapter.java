package com.weltatra.ztdh.app.util;

import app.common.CoinVideoHost;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.ScreenHelpers;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.WelfareBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.read.ImageLoadHelper;

import java.util.ArrayList;

/**
 * 描述：金币界面内适配器
 */
public  class DialogManager$9$CoinVideoAdapter extends BaseQuickAdapter<WelfareBean.ShortBean, BaseViewHolder> {

    public final CoinVideoHost host;

    public DialogManager$9$CoinVideoAdapter(CoinVideoHost host, ArrayList list) {
        super(R.layout.item_recommend_video, list);
        this.host = host;
    }

    @Override
    public final void convert(BaseViewHolder holder,
                              WelfareBean.ShortBean bean) {
        ImageView view = (ImageView) holder.getView(R.id.iv_video);

        ImageLoadHelper.loadInto(300, Glide.with(this.host.context.getApplicationContext())
                .load(bean.cover)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(
                        new CenterCrop(),
                        new RoundedCorners(ScreenHelpers.dpToPx(this.host.context, 6.0F))
                ), view);
        holder.setText(R.id.tv_name, bean.name);
    }
}
