package com.weltatra.ztdh.app.video;

import android.content.Context;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * The short-video pages' controller: no layout of its own, the page's TikTokView is its control
 * component, and a tap toggles play and pause.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
        setOnClickListener(v -> togglePlay());
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }
}
