package com.weltatra.ztdh.app.util;

import dialog.CoinVideoHost;

import android.widget.ImageView;

import com.bumptech.glide.b;
import com.bumptech.glide.d;
import com.bumptech.glide.load.engine.q_2;
import com.bumptech.glide.load.resource.bitmap.B_2;
import com.bumptech.glide.load.resource.bitmap.h_2;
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

        ImageLoadHelper.loadImage(300, b.e(this.host.context.getApplicationContext())
                .f(bean.cover)
                .h(q_2.a_4)
                .A(
                        new h_2(),
                        new B_2(d.x(this.host.context, 6.0F))
                ), view);
        holder.setText(R.id.tv_name, bean.name);
    }
}
