package render;

import android.content.Context;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

/**
 * Render views of the short-video pagers: a texture view whose picture fills the page, cropping
 * the edges (scale type 0) or, for any other scale type, the given VideoView scale type.
 */
public final class TikTokRenderViewFactory extends RenderViewFactory {
    public final int scaleType;

    public TikTokRenderViewFactory(int scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public IRenderView createRenderView(Context context) {
        TextureRenderView view = new TextureRenderView(context);
        view.setScaleType(scaleType == 0 ? VideoView.SCREEN_SCALE_CENTER_CROP : scaleType);
        return view;
    }
}
