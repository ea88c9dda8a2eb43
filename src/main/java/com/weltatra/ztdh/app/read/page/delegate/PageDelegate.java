package com.weltatra.ztdh.app.read.page.delegate;

import android.view.View;

/** Turns the pages of a reading view. */
public abstract class PageDelegate {
    public final View view;

    protected PageDelegate(View view) {
        this.view = view;
    }
}
