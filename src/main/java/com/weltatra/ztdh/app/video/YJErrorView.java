package com.weltatra.ztdh.app.video;

import android.content.Context;

import xyz.doikki.videocontroller.component.ErrorView;

/** The series player's playback error view with its retry button. */
public class YJErrorView extends ErrorView {
    public YJErrorView(Context context) {
        super(context);
    }
}
