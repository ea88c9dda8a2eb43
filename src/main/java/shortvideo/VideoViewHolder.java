package shortvideo;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.library.net.view.DYLoadingView;
import com.weltatra.ztdh.app.video.TikTokView;

/** The views of one short-video page, kept as the page view's tag. */
public final class VideoViewHolder {
    public int position;
    public TikTokView view;
    public FrameLayout container;
    public ImageView coverView;
    public FrameLayout adContainer;
    public DYLoadingView loadingView;
}
