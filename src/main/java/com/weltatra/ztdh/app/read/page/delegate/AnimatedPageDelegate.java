package com.weltatra.ztdh.app.read.page.delegate;

import android.view.View;

/** A page turn drawn as an animation; after a turn it flags that the view must be redrawn from a reset state. */
public abstract class AnimatedPageDelegate extends PageDelegate {
    public boolean needsRedraw;

    protected AnimatedPageDelegate(View view) {
        super(view);
    }

    /** Drops the animation state so the next draw starts still. */
    public void reset() {
        needsRedraw = false;
    }
}
