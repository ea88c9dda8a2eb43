package v4;

import android.view.View;

import com.weltatra.ztdh.app.ads.AdCreativeLayout;

/** A tap on a creative (mode 0 video, 1 grid tile, 2 image) opens the item's link. */
public final class AdItemClickListener implements View.OnClickListener {
    public final AdCreativeLayout layout;
    public final AdItem item;
    public final int mode;

    public AdItemClickListener(AdCreativeLayout layout, AdItem item, int mode) {
        this.layout = layout;
        this.item = item;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        layout.openLink(item);
    }
}
