/*
 * Binds a video card for CheckTypeActivity. The cover loads through Glide with center-crop and 6dp
 * rounded corners, and the name and episode count are filled in. A corner tag, chosen from the
 * label with the highest weight, is shown or hidden.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.search.CheckTypeActivity;
import com.weltatra.ztdh.app.read.ImageLoadHelper;

import io.github.xiaofeidev.round.RoundImageView;

import java.util.ArrayList;
import java.util.Iterator;

public final class VideoCardAdapter extends BaseQuickAdapter {

    public final CheckTypeActivity activity;

    public VideoCardAdapter(CheckTypeActivity activity, ArrayList<VideoBack> list) {
        super(R.layout.item_other_type_video, list);
        this.activity = activity;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        VideoBack item = (VideoBack) obj;
        ImageView ivVideo = baseViewHolder.getView(R.id.iv_video);
        // Caches both the source and the transformed image, and shows a placeholder shape until
        // the image is ready. CenterCrop runs before RoundedCorners, so the corners are cut on the
        // cropped image. The radius is 6dp converted to pixels for the current screen density.
        ImageLoadHelper.loadInto(300, Glide.with(CheckTypeActivity.glideContext(activity)).load(item.cover)
                .override(ivVideo.getWidth(), ivVideo.getHeight())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.shape_default_6dp)
                .transform(new CenterCrop(), new RoundedCorners(com.bumptech.glide.ScreenHelpers.dpToPx(CheckTypeActivity.radiusContext(activity), 6.0f))), ivVideo);
        // Appends 集全 to the episode count; for example, 24 becomes "24集全".
        baseViewHolder.setText(R.id.tv_name, item.name)
                .setText(R.id.count, item.totalEpisode + "集全");
        RoundImageView tag = baseViewHolder.getView(R.id.tag);
        if (item.labelList != null && !item.labelList.isEmpty()) {
            // Show the tag of the label with the highest weight
            VideoBack.LabelListBean weightLabel = item.labelList.get(0);
            // Starts from the first label and replaces it only on a strictly greater weight, so on
            // ties the earliest label wins. For example, weights 2, 5, 5 pick the second label.
            Iterator it = item.labelList.iterator();
            while (it.hasNext()) {
                VideoBack.LabelListBean next = (VideoBack.LabelListBean) it.next();
                if (next.weight > weightLabel.weight) {
                    weightLabel = next;
                }
            }
            tag.setVisibility(View.VISIBLE);
            // Only the flags VIP, NEW and CUSTOMIZE map to tag images. Any other flag hides the
            // tag again right after it was made visible.
            if (weightLabel.flag.equals("VIP")) {
                tag.setImageResource(R.drawable.ic_tag_vip);
            } else if (weightLabel.flag.equals("NEW")) {
                tag.setImageResource(R.drawable.ic_tag_new);
            } else if (weightLabel.flag.equals("CUSTOMIZE")) {
                tag.setImageResource(R.drawable.ic_tag_sf);
            } else {
                tag.setVisibility(View.GONE);
            }
        } else {
            // The tag must be hidden explicitly because holders are recycled. A reused card could
            // otherwise still show the previous item's tag.
            tag.setVisibility(View.GONE);
        }
    }
}
